// Stand-in for a Compose layout scope instance (obfuscated ra0.a: the receiver a layout hands its content lambda); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The shared scope object passed as the content lambda's receiver. */
public final class ra0 {
    public static final ra0 a = new ra0();

    private ra0() {
    }
}

// Stand-in for a Compose foundation scrollable setting object (obfuscated form: the overscroll/bring-into-view options a scrollable is made with); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Scrollable options: their flags, target and kind. */
public final class x40 {
    public final int flags;
    public final Object target;
    public final byte kind;

    public x40(int flags, Object target, byte kind) {
        this.flags = flags;
        this.target = target;
        this.kind = kind;
    }
}

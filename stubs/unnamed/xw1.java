// Stand-in for a Compose pointer-input handler constant (obfuscated form: a surface's handler that consumes touches); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** a: the handler a surface puts on its pointer input (there is no pointer input here). */
public final class xw1 {
    public static final Object a = new Object() {
        @Override
        public String toString() {
            return "SurfaceBlockTouches";
        }
    };

    private xw1() {
    }
}

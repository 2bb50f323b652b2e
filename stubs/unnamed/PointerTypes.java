// Stand-in for androidx.compose.ui.input.pointer.PointerType.toString; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The name of a pointer type value. */
public final class PointerTypes {
    private PointerTypes() {
    }

    public static String nameOf(int type) {
        switch (type) {
            case 1: return "Touch";
            case 2: return "Mouse";
            case 3: return "Stylus";
            case 4: return "Eraser";
            default: return "Unknown";
        }
    }
}

// Stand-in for Compose foundation's text field handle composables (SelectionToolbarAndHandles, TextFieldCursorHandle); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The selection and cursor handles of a text field. There is no pointer here, so no handle is shown. */
public final class SelectionHandles {
    private SelectionHandles() {
    }

    public static void drawHandles(TextFieldStateHolder manager, boolean show, ComposeContext composer, int changed) {
    }

    public static void drawCursor(TextFieldStateHolder manager, ComposeContext composer, int changed) {
    }
}

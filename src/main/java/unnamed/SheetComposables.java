package unnamed;

/**
 * The two content slots (Content, Actions) that ActionCommand kinds 3 and 4 compose. No code in
 * the app builds an ActionCommand of kind 3 or 4, and the first commit does not show what these
 * slots held, so they are not rebuilt: calling one throws.
 */
public final class SheetComposables {
    private SheetComposables() {
    }

    public static void Content(int changed, ComposeContext composer) {
        throw new UnsupportedOperationException("ActionCommand kind 3 has no caller; its sheet content is unknown");
    }

    public static void Actions(int changed, ComposeContext composer) {
        throw new UnsupportedOperationException("ActionCommand kind 4 has no caller; its sheet actions are unknown");
    }
}

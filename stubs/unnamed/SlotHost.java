// Stand-in for a Compose UI layout node handle (the node a layout helper measures for); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A node whose children a layout helper measures; render is a library composable. */
public class SlotHost {

    /** render(slot, key, content, composer, changed): provides slot under key around content (not rebuilt: it throws if called). */
    public static void render(SlotContent slot, Object key, RestartableComposableLambda content, ComposeContext composer, int changed) {
        throw new UnsupportedOperationException("library composable is not rebuilt");
    }
}

// Stand-in for the Compose modifier node SizeValueElement creates; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Holds the element's size (dp) and value. */
public final class SizeValueNode extends ElementNode {
    public float size;
    public Object value;
}

// Stand-in for the layout coordinates of a text field (LayoutCoordinates); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A text field's placed layout: whether it is attached (visible). */
public interface TextLayout {
    boolean isVisible();
}

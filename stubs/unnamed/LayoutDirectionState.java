// Stand-in for the text field's visual transformation result (TransformedText holder); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A text field's transformed text. */
public interface LayoutDirectionState {
}

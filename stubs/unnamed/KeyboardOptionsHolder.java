// Stand-in for the text field's offset mapping (OffsetMapping); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A text field's offset mapping. */
public interface KeyboardOptionsHolder {
}

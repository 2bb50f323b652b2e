// Stand-in for the text field's selection colors (TextSelectionColors); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A text field's selection colors. */
public interface TextColors {
}

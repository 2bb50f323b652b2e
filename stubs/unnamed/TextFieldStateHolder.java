// Stand-in for the text field selection manager (TextFieldSelectionManager); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The selection manager of a text field. */
public interface TextFieldStateHolder {
}

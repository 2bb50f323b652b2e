// Stand-in for androidx.compose.ui.focus.FocusRequester (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A focus requester; a(requester) requests focus (not rebuilt: it throws if called). */
public class gb0 {
    public static void a(gb0 requester) {
        throw new UnsupportedOperationException("requestFocus is not rebuilt");
    }
}

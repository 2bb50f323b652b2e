// Stand-in for androidx.compose.ui.focus.FocusRequester (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A focus requester; a(requester) requests focus (not rebuilt: it throws if called). */
public class FocusRequester {
    public static void a(FocusRequester requester) {
        throw new UnsupportedOperationException("requestFocus is not rebuilt");
    }
}

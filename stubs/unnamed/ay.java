// Stand-in for the Compose foundation text-field context-menu owner (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The selection manager A, the field state w, the focused item B and the focus requester C. */
public class ay {
    public Selection A;
    public ScreenState w;
    public Focused B;
    public FocusRequester C;

    /** Text-field selection actions (copy, cut, paste, select all). */
    public interface Selection {
        void e(boolean cancelSelection);

        void a(boolean cancelSelection);

        void c();

        void o();
    }

    /** The item with focus: its id e. */
    public static class Focused {
        public int e;
    }
}

// Stand-in for androidx.core.view.WindowInsetsCompat (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Compat insets: a is its implementation. */
public class WindowInsetsCompat {
    public Impl a;

    /** The implementation; r() copies its root view visibility data (not rebuilt here). */
    public interface Impl {
        void r();
    }
}

// Stand-in for androidx.core.view.WindowInsetsCompat.BuilderImpl (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An insets builder: made empty or from insets; c and d set values. */
public class ua2 {
    public final WindowInsetsCompat source;

    public ua2() {
        this.source = null;
    }

    public ua2(WindowInsetsCompat insets) {
        this.source = insets;
    }

    public void c(WindowInsetsCompat insets) {
    }

    public void d(int type, sj0 insets) {
    }
}

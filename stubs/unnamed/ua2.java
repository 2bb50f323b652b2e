// Stand-in for androidx.core.view.WindowInsetsCompat.BuilderImpl (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An insets builder: made empty or from insets; c and d set values. */
public class ua2 {
    public final kb2 source;

    public ua2() {
        this.source = null;
    }

    public ua2(kb2 insets) {
        this.source = insets;
    }

    public void c(kb2 insets) {
    }

    public void d(int type, sj0 insets) {
    }
}

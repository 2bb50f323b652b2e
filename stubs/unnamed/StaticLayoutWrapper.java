// Stand-in for androidx.compose.ui.text.android.TextLayout; library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.text.Layout;
import android.text.TextUtils;

/** An Android text Layout and what Compose reads from it. */
public class StaticLayoutWrapper {
    public final Layout layout;
    public final int lineCount;
    public final boolean didExceedMaxLines;
    public final TextUtils.TruncateAt ellipsize;
    public final int topPadding;

    public StaticLayoutWrapper(Layout layout, boolean didExceedMaxLines, TextUtils.TruncateAt ellipsize, int topPadding) {
        this.layout = layout;
        this.lineCount = layout.getLineCount();
        this.didExceedMaxLines = didExceedMaxLines;
        this.ellipsize = ellipsize;
        this.topPadding = topPadding;
    }

    public DataHolder layoutHelper() {
        return new DataHolder(layout, null, null);
    }

    public int getLineEnd(int line) {
        return layout.getLineEnd(line);
    }

    public float getLineLeft(int line) {
        return layout.getLineLeft(line);
    }

    public float getLineRight(int line) {
        return layout.getLineRight(line);
    }

    public int getLineForOffset(int offset) {
        return layout.getLineForOffset(offset);
    }

    /** The horizontal padding of a line (none is added here). */
    public float horizontalPadding(int line) {
        return 0f;
    }
}

// Stand-in for merged Compose text holders (MultiParagraphIntrinsics: annotated string, paragraph infos, placeholders; LayoutHelper: a Layout); library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.text.Layout;

/** value: the held object (the text, or a Layout); items: the paragraph infos; extra: the placeholders. */
public class DataHolder {
    public Object value;
    public Object items;
    public Object extra;

    public DataHolder(Object value, Object items, Object extra) {
        this.value = value;
        this.items = items;
        this.extra = extra;
    }

    /** LayoutHelper: the last offset of a line that is not trailing whitespace. */
    public int lastVisibleOffset(int lineEnd, int lineStart) {
        CharSequence text = ((Layout) value).getText();
        int end = lineEnd;
        while (end > lineStart && Character.isWhitespace(text.charAt(end - 1))) end--;
        return end;
    }
}

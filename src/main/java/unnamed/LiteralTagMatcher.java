/*
 * TextCallback that accepts a text range only when it equals tag exactly; on a match it keeps the
 * low two bits of data.flags and sets the 4 bit.
 */
package unnamed;

import android.text.TextUtils;

public final class LiteralTagMatcher implements TextCallback {
    public final byte kind;
    public final String tag;
    public LiteralTagMatcher(String tag, byte kind) {
        this.kind = kind;
        this.tag = tag;
    }
    @Override
    public Object unwrap() {
        return this;
    }
    @Override
    public boolean matches(CharSequence text, int start, int end, GlyphRasterizer data) {
        boolean mismatch = !TextUtils.equals(text.subSequence(start, end), this.tag);
        // The return value signals a mismatch: a match returns false.
        if (!mismatch) {
            data.flags = (data.flags & 3) | 4;
            return false;
        }
        return true;
    }
    @Override
        public String toString() {
            switch (this.kind) {
                case 1:
                    return "<" + this.tag + ">";
                default:
                    return super.toString();
            }
        }
}

// Stand-in for androidx.compose.foundation.layout.PaddingValues; library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.Objects;

/** Padding on the four sides, in dp. */
public final class ColorHolder {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public ColorHolder(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ColorHolder)) return false;
        ColorHolder o = (ColorHolder) other;
        return start == o.start && top == o.top && end == o.end && bottom == o.bottom;
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, top, end, bottom);
    }

    @Override
    public String toString() {
        return "PaddingValues(start=" + start + ", top=" + top + ", end=" + end + ", bottom=" + bottom + ")";
    }
}

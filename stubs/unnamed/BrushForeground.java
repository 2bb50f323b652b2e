// Stand-in for Compose text's BrushStyle (TextForegroundStyle of a shader brush); library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.Objects;

/** A text foreground drawn with a shader brush at an alpha. */
public final class BrushForeground implements TextForeground {
    public final ShaderBrush brush;
    public final float alpha;

    public BrushForeground(ShaderBrush brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
    }

    @Override
    public long color() {
        return 16L;
    }

    @Override
    public Object brush() {
        return brush;
    }

    @Override
    public float alpha() {
        return alpha;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BrushForeground && Objects.equals(((BrushForeground) other).brush, brush)
                && Float.compare(((BrushForeground) other).alpha, alpha) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(brush) * 31 + Float.hashCode(alpha);
    }
}

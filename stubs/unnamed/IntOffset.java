// Stand-in for a boxed androidx.compose.ui.unit.IntOffset (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A packed int offset (x high, y low). */
public final class IntOffset {
    public final long a;

    public IntOffset(long packed) {
        this.a = packed;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IntOffset && ((IntOffset) other).a == a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }
}

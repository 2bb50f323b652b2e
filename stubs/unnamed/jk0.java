// Stand-in for a boxed androidx.compose.ui.unit.IntOffset (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A packed int offset (x high, y low). */
public final class jk0 {
    public final long a;

    public jk0(long packed) {
        this.a = packed;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof jk0 && ((jk0) other).a == a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }
}

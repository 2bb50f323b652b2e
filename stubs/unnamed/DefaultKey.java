// Stand-in for androidx.compose.foundation.lazy.layout.DefaultLazyKey; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The key an item without its own key gets: its index. */
public final class DefaultKey {
    public final int index;

    public DefaultKey(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DefaultKey && ((DefaultKey) other).index == index;
    }

    @Override
    public int hashCode() {
        return index;
    }
}

// Stand-in for androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The items of a lazy list: how many, and the key of each. */
public interface ItemProvider {
    int getItemCount();

    Object getKey(int index);
}

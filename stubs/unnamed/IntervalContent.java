// Stand-in for androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The intervals of a lazy layout content. */
public class IntervalContent {
    public final IndexedData intervals = new IndexedData();
}

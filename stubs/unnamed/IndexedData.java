// Stand-in for androidx.compose.foundation.lazy.layout NearestRangeKeyIndexMap / MutableIntervalList data; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Keys or intervals: a source, values and a start position (or size). */
public class IndexedData {
    public Object source;
    public Object values;
    public int position;
}

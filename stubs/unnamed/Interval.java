// Stand-in for androidx.compose.foundation.lazy.layout.IntervalList.Interval; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An interval: start index, size and content. */
public class Interval {
    public int startIndex;
    public int size;
    public IntervalItem content;
}

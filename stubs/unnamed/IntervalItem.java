// Stand-in for androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent.Interval; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** One interval content: its key factory (a Function1 of the index, or null). */
public class IntervalItem {
    public Object keyFactory;
}

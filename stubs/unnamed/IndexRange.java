// Stand-in for kotlin.ranges.IntRange as a lazy list nearest range; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** first..last. */
public class IndexRange {
    public final int first;
    public final int last;

    public IndexRange(int first, int last) {
        this.first = first;
        this.last = last;
    }
}

// Stand-in for androidx.compose.foundation.gestures.NestedScrollScope; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** scrollBy(source, offset): scrolls and returns the offset consumed. */
public interface ScrollSink {
    long scrollBy(int source, long offset);
}

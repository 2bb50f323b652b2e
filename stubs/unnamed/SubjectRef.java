// Stand-in for androidx.compose.foundation.gestures.ScrollScope as a fling performs it (scrollBy); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** a(delta): scrolls by delta and returns the amount consumed. */
public interface SubjectRef {
    float a(float delta);
}

// Stand-in for androidx.compose.foundation.gestures.ScrollingLogic; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function0;

/** Scroll direction and axis conversions, and the check whether the scroll is still active. */
public abstract class ScrollHandler {
    public Function0 activeCheck;

    public abstract float reverseInput(float value);

    public abstract float reverseOutput(float value);

    public abstract long toOffset(float value);

    public abstract float toFloat(long offset);
}

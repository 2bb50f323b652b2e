// Stand-in for androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback; library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.view.ScrollCaptureSession;
import kotlin.coroutines.Continuation;

/** Captures a part of a scrollable node for the system scroll capture. */
public interface ScrollCaptureHandler {
    /** Captures the requested bounds; returns the captured IntBounds or COROUTINE_SUSPENDED. */
    Object captureRect(ScrollCaptureSession session, IntBounds requested, Continuation<?> completion);
}

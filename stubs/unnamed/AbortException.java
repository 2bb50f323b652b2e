// Stand-in for androidx.compose.foundation's FlingCancellationException; library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.concurrent.CancellationException;

/** Thrown when a fling is cancelled. */
public final class AbortException extends CancellationException {
    public final byte kind;

    public AbortException(String message, byte kind) {
        super(message);
        this.kind = kind;
    }
}

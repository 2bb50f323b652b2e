/*
 * Pairs a bounds source with a suspended continuation and renders both as text.
 */
package unnamed;

import kotlin.text.CharsKt;
import kotlinx.coroutines.CoroutineName;

public final class BoundsRequest {
    public final BoundsSource boundsSource;
    public final SuspendResult continuation;

    public BoundsRequest(final BoundsSource boundsSource, final SuspendResult continuation) {
        this.boundsSource = boundsSource;
        this.continuation = continuation;
    }

    @Override
    public final String toString() {
        final SuspendResult continuation = this.continuation;
        // Formats only when the continuation's context has no CoroutineName entry.
        // Otherwise it goes to Failures.unexpected.
        if (continuation.context.get(CoroutineName.Key) == null) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Request@");
            // The radix is checked before Integer.toString uses it, so a hash code of 255 prints
            // as Request@ff; currentBounds is queried anew on every call.
            CharsKt.checkRadix(16);
            final String string = Integer.toString(this.hashCode(), 16);
            string.getClass();
            sb.append(string);
            sb.append("(currentBounds()=");
            sb.append(this.boundsSource.currentBounds());
            sb.append(", continuation=");
            sb.append(continuation);
            sb.append(')');
            return sb.toString();
        }
        Failures.unexpected();
        return null;
    }
}

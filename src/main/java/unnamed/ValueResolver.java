/*
 * Coroutine-style resolver producing a value from a ResolveScope receiver and a continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface ValueResolver {
    Object resolve(ResolveScope receiver, ContinuationImpl continuation);
}

// Stand-in for Compose UI text's FontListFontFamilyTypefaceAdapter.DropExceptionHandler; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/** A coroutine exception handler that drops the failures of async font loads. */
public final class ScopeHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public ScopeHandler(CoroutineContext.Key<?> key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
    }
}

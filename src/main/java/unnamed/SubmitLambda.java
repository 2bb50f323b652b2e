/*
 * Keyboard-submit callback for the calculator screen. It holds the screen's coroutine scope and
 * its expression, result and error states, and on invoke hands all four to
 * AiToolScreens.submitExpression, then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/** The calculator field's keyboard submit: evaluates the expression as the "=" key does. */
public final class SubmitLambda implements Function0 {
    public final CoroutineScope scope;
    public final MutableState expression;
    public final MutableState result;
    public final MutableState error;

    public SubmitLambda(CoroutineScope scope, MutableState expression, MutableState result, MutableState error) {
        this.scope = scope;
        this.expression = expression;
        this.result = result;
        this.error = error;
    }

    @Override
    public Object invoke() {
        // The states are the screen's own objects, so the screen sees any value that
        // submitExpression writes into result or error.
        AiToolScreens.submitExpression(scope, expression, result, error);
        return Unit.INSTANCE;
    }
}

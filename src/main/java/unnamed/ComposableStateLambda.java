/*
 * Draws the calculator display from two states. A non-empty error string replaces the result
 * entirely.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The calculator's display box content (BoxScope, composer, changed): the error in the danger
 * colour when there is one, otherwise the result in a large style.
 */
public final class ComposableStateLambda implements Function3 {
    public final MutableState error;
    public final MutableState result;
    public final byte kind;

    public ComposableStateLambda(MutableState error, MutableState result, byte kind) {
        this.error = error;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ComposeContext c = (ComposeContext) composer;
        TypeScale type = (TypeScale) c.consume(TypographyLocal.LOCAL);
        String errorText = (String) error.getValue();
        // An empty error string means there is no error.
        if (errorText.length() > 0) {
            // The two branches use different group keys (-1 and -2), so switching between error
            // and result replaces the content instead of reusing the other branch's slots.
            c.startReplaceGroup(-1);
            LayoutRunner.Text(errorText, null, AgentUiKt.colors(c).danger, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    type.bodyMedium, c, 0, 0, 131066);
        } else {
            c.startReplaceGroup(-2);
            LayoutRunner.Text((String) result.getValue(), null, AgentUiKt.colors(c).text, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, type.headlineMedium, c, 0, 0, 131066);
        }
        // Closes whichever of the two groups was opened above.
        c.end(false);
        return Unit.INSTANCE;
    }
}

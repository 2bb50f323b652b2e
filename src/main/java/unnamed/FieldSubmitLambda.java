package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Submit of a single text field: hands the trimmed text to onSubmit when it is not blank and
 * empties the field, then reports completion through onDone.
 */
public final class FieldSubmitLambda implements Function0 {
    public final Function1 onSubmit;
    public final Function0 onDone;
    public final MutableState text;
    public final byte kind;

    public FieldSubmitLambda(Function1 onSubmit, Function0 onDone, MutableState text, byte kind) {
        this.onSubmit = onSubmit;
        this.onDone = onDone;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        String value = StringsKt.trim((CharSequence) (String) text.getValue()).toString();
        if (value.length() > 0) {
            onSubmit.invoke(value);
            text.setValue("");
        }
        onDone.invoke();
        return Unit.INSTANCE;
    }
}

package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The input field's value change (kind 11): stores the new draft text. */
public final class TextStateSetter implements Function1 {
    public final MutableState draft;
    public final byte kind;

    public TextStateSetter(MutableState draft, byte kind) {
        this.draft = draft;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object text) {
        draft.setValue(text);
        return Unit.INSTANCE;
    }
}

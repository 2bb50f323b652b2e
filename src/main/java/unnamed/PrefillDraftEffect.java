package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Effect (kind 0): moves a draft handed over by another screen into the input field. */
public final class PrefillDraftEffect implements Function2 {
    public final MutableState draft;
    public final byte kind;

    public PrefillDraftEffect(MutableState draft, Continuation completion, byte kind) {
        this.draft = draft;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((Function2) ChatEffects.prefill(draft)).invoke(scope, completion);
    }
}

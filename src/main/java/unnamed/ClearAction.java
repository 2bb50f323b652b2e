package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The search field's Clear button (kind 29): hands "" to the field's onValueChange. */
public final class ClearAction implements Function0 {
    public final Function1 onValueChange;
    public final byte kind;

    public ClearAction(Function1 onValueChange, byte kind) {
        this.onValueChange = onValueChange;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        onValueChange.invoke("");
        return Unit.INSTANCE;
    }
}

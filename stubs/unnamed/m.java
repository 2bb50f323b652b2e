// Stand-in for a merged Compose lambda group (obfuscated form; here the semantics block of a spinner); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A semantics properties block: the state it describes and its kind. Nothing reads semantics here. */
public final class m implements Function1<Object, Unit> {
    public final Object a;
    public final byte b;

    public m(Object a, byte b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public Unit invoke(Object receiver) {
        return Unit.INSTANCE;
    }
}

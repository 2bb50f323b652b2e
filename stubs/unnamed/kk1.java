// Stand-in for a merged Compose lambda group (obfuscated form; here a surface's semantics block); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A semantics properties block of the given kind. Nothing reads semantics here. */
public final class kk1 implements Function1<Object, Unit> {
    public final byte kind;

    public kk1(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object receiver) {
        return Unit.INSTANCE;
    }
}

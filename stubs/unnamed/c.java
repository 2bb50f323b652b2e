// Stand-in for a merged Compose lambda group (obfuscated form; here placement blocks of layout nodes); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function1;

/** A placement block: its node, the placeable and its kind. Nothing is placed here: it throws if called. */
public final class c implements Function1<Object, Object> {
    public final Object a;
    public final Object b;
    public final byte kind;

    public c(Object a, Object b, byte kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        throw new UnsupportedOperationException("placement is not rebuilt");
    }
}

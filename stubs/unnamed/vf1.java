// Stand-in for a merged Compose lambda group (obfuscated form; here the placement block of text with inline content); library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/** A placement block: the placed children and inline children. Nothing is placed here: it throws if called. */
public final class vf1 implements Function1<Object, Object> {
    public final ArrayList a;
    public final ArrayList b;
    public final byte kind;

    public vf1(ArrayList a, ArrayList b, byte kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        throw new UnsupportedOperationException("placement is not rebuilt");
    }
}

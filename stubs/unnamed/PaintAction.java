// Stand-in for a merged Compose draw lambda group (draw blocks picked by kind, with their color); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A draw block with its color. Nothing is drawn here. */
public final class PaintAction implements Function1<Object, Unit> {
    public final long color;
    public final byte kind;

    public PaintAction(long color, byte kind) {
        this.color = color;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object drawScope) {
        return Unit.INSTANCE;
    }
}

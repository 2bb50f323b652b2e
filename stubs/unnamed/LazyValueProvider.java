// Stand-in for a Compose foundation lazy-list lambda group (the derived value ViewStateHolder computes from a LazyListState); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The computation behind ViewStateHolder's derived state, told apart by kind. Its body is not
 * rebuilt (nothing in the stand-in UI makes a ViewStateHolder), so reading it fails plainly.
 */
public final class LazyValueProvider implements Function0 {
    public final ListLayoutState source;
    public final byte kind;

    public LazyValueProvider(ListLayoutState source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        throw new UnsupportedOperationException("LazyValueProvider kind " + kind + " is not rebuilt");
    }
}

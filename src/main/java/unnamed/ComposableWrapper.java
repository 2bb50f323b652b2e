/*
 * Holds a three-argument function in a public field for use as composable content.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class ComposableWrapper implements ComposableSource {
    public final Function3 content;

    public ComposableWrapper(Function3 effect) {
        this.content = effect;
    }
}

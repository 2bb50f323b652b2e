// Stand-in for kotlinx.coroutines.flow.internal.NO_VALUE (internal to kotlinx.coroutines); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Marks a shared flow that has no initial value. */
public final class Sentinels {
    public static final Object NO_VALUE = new Object();

    private Sentinels() {
    }
}

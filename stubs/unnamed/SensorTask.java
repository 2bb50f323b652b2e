// Stand-in for a Compose foundation suspend lambda started from a SensorSource (SwitchTask 6); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** suspend (CoroutineScope) -> Unit over a SensorSource; not rebuilt: it throws when run. */
public final class SensorTask implements kotlin.jvm.functions.Function2 {
    public final SensorSource source;
    public final byte kind;

    public SensorTask(SensorSource source, kotlin.coroutines.Continuation completion, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        throw new UnsupportedOperationException("SensorTask is not rebuilt");
    }
}

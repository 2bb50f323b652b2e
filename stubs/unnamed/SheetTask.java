// Stand-in for a material3 bottom sheet suspend lambda (show / expand); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** suspend (CoroutineScope) -> Unit on a sheet state; not rebuilt: it throws when run. */
public final class SheetTask implements kotlin.jvm.functions.Function2 {
    public final ProcessedResult sheet;
    public final byte kind;

    public SheetTask(ProcessedResult sheet, kotlin.coroutines.Continuation completion, byte kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        throw new UnsupportedOperationException("SheetTask is not rebuilt");
    }
}

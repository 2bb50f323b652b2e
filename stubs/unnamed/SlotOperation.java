// Stand-in for androidx.compose.runtime.changelist.Operation (an older form: apply with the args, applier, writer, remember manager and error context); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A recorded composition change, with its int and object argument counts. The real runtime applies its own. */
public abstract class SlotOperation {
    public final int ints;
    public final int objects;
    public final int kind;

    public SlotOperation(int ints, int objects, int kind) {
        this.ints = ints;
        this.objects = objects;
        this.kind = kind;
    }

    public abstract void apply(OpArgs args, NodeApplier applier, SlotWriter writer, RememberManager rememberManager,
            ErrorContext errorContext);
}

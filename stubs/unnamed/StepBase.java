// Stand-in for the Compose runtime's change-list Operation base class; library code, not rebuilt: only the members the app's files call.
package unnamed;

import androidx.compose.runtime.Applier;

/** One recorded change operation: its int and object argument counts and its id; exitScope runs it. */
public abstract class StepBase {
    public final int ints;
    public final int objects;
    public final int id;

    public StepBase(int ints, int objects, int id) {
        this.ints = ints;
        this.objects = objects;
        this.id = id;
    }

    public abstract void exitScope(Host arguments, Applier applier, Cursor slots, Frame remember, Sink errors);
}

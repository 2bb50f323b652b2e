// Stand-in for androidx.compose.runtime.changelist.FixupList (an older form); library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Node-insert fixups: those still pending, and the recorded operations. */
public class InsertFixups {
    public final List<Object> pending = new ArrayList<>();
    public final Operations operations = new Operations();

    /** The recorded operations (not rebuilt: executing them throws). */
    public static class Operations {
        public void execute(NodeApplier applier, SlotWriter writer, RememberManager rememberManager, Object errorContext) {
            throw new UnsupportedOperationException("the change list is the runtime's own");
        }
    }
}

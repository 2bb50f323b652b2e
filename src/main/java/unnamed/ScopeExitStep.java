/*
 * Exit step for a scope: when the frame's group table holds an entry for the scope taken from the
 * host's first argument, it pops the frame's stack, makes the popped node list current unless it
 * is null, and removes the entry.
 */
package unnamed;

import java.util.ArrayList;

import androidx.collection.MutableScatterMap;
import androidx.compose.runtime.Applier;

public final class ScopeExitStep extends StepBase {
    public static final ScopeExitStep DEFAULT;
    public ScopeExitStep(int effect, int logger, int id) {
        super(effect, logger, id);
    }

    @Override
    public final void exitScope(Host category, Applier position, Cursor task, Frame metadata, Sink publisher) {
        ScopeUpdate scope = (ScopeUpdate) category.argument(0);
        MutableScatterMap groupTable = metadata.table;
        // With no table, or no entry for this scope, nothing changes.
        if (groupTable != null && (ObserverGroup) groupTable.get(scope) != null) {
            ArrayList executionStack = metadata.stack;
            if (executionStack != null) {
                NodeList current = (NodeList) executionStack.remove(executionStack.size() - 1);
                if (current != null) {
                    metadata.current = current;
                }
            }
            groupTable.remove(scope);
        }
    }

    static {
        DEFAULT = new ScopeExitStep(0, 1, 1);
    }
}

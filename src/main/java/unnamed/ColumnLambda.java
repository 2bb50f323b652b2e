/*
 * Builds the entries of the agent model menu. The auto entry comes first, then the models listed
 * in ModelStore. The entry matching the stored agent_model is drawn in the accent colour. Clicking
 * an entry writes the preference and closes the menu through the open state.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The agent start form's model menu (menu content: scope, composer, changed): "Team + fast
 * executor" (auto) and each model the agent can use (ModelStore); picking one stores it as
 * agent_model and closes the menu.
 */
public final class ColumnLambda implements Function3 {
    public final WorkspacePreferences prefs;
    public final MutableState open;
    public final byte kind;

    public ColumnLambda(WorkspacePreferences prefs, MutableState open, byte kind) {
        this.prefs = prefs;
        this.open = open;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ComposeContext c = (ComposeContext) composer;
        // Auto is added first so it always heads the list.
        List ids = new ArrayList();
        ids.add("auto");
        ids.addAll(ModelStore.models.getValue());
        // An empty preference counts as auto, so with nothing stored the auto entry is the one
        // shown as selected.
        String current = prefs.agentModel.get().isEmpty() ? "auto" : prefs.agentModel.get();
        for (Object o : ids) {
            String id = (String) o;
            String label = id.equals("auto") ? I18n.tr("Team + fast executor") : id;
            boolean selected = id.equals(current);
            // A movable group keyed by the model id lets each entry keep its slot state when the
            // model list changes order.
            c.start(-1, 0, id, null);
            Function0 pick = () -> {
                // Auto is stored as "", the same form the line that reads current maps back to
                // auto.
                prefs.agentModel.set(id.equals("auto") ? "" : id);
                open.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            };
            Function2 text = (cc, ch) -> {
                ComposeContext tc = (ComposeContext) cc;
                LayoutRunner.Text(label, null, selected ? AgentUiKt.colors(tc).accent : AgentUiKt.colors(tc).text, 0L, null, 0L, null,
                        null, 0L, 0, false, 0, 0, ((TypeScale) tc.consume(TypographyLocal.LOCAL)).bodyMedium, tc, 0, 0, 131066);
                return Unit.INSTANCE;
            };
            ResultUtils.d(text, pick, null, null, null, true, null, null, c, 0);
            // Closes the movable group opened for this entry.
            c.end(false);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Fills a lazy list with a search row, followed by one row per model whose name, id or provider
 * contains the trimmed, lowercased query. The search text and the selected ids live in state owned
 * by the caller. Typing therefore recomposes the list, and ticking updates the selection in place
 * before saveSelectedModels stores it through prefs.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * The Model Lab's model list (a LazyColumn builder): a search field, then each free model that
 * matches the search (by name, id or provider) as a row with a checkbox. Ticking a row adds its id
 * to the selection, unticking removes it; the selection is saved each time. A model that cannot
 * run says why under its name.
 */
public final class ItemsLambda implements Function1 {
    public final List items;
    public final SnapshotStateList selected;
    public final WorkspacePreferences prefs;
    public final Object clock;
    public final MutableState search;
    public final byte kind;

    public ItemsLambda(List items, SnapshotStateList selected, WorkspacePreferences prefs, Object clock,
                       MutableState search, byte kind) {
        this.items = items;
        this.selected = selected;
        this.prefs = prefs;
        this.clock = clock;
        this.search = search;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        LazyLists.Scope list = (LazyLists.Scope) scope;
        // The search field sits in its own item, keyed search, ahead of the rows. It writes each
        // keystroke into search, which is read below to refilter.
        list.item("search", (itemScope, composer, changed) -> {
            ComposeContext c = (ComposeContext) composer;
            AgentUiKt.TextField((String) search.getValue(), (Function1) text -> {
                search.setValue(text);
                return Unit.INSTANCE;
            }, I18n.tr("Search models"), null, false, false, 0, 0, true, null, null, c, 0, 0, 1944);
            return Unit.INSTANCE;
        });
        // The query is trimmed and lowercased once and matched against a lowercased haystack, so a
        // search for "  Mini " finds a model named Fast Mini. An empty query keeps every model.
        String query = ((String) search.getValue()).trim().toLowerCase();
        List shown = new ArrayList();
        for (Object o : items) {
            JSONObject model = (JSONObject) o;
            String haystack = (JsonUtils.text(model, "name", Integer.MAX_VALUE) + " " + JsonUtils.text(model, "id", Integer.MAX_VALUE)
                    + " " + JsonUtils.text(model, "provider_name", Integer.MAX_VALUE)).toLowerCase();
            if (query.isEmpty() || haystack.contains(query)) shown.add(model);
        }
        // Rows are keyed by model id, so a row keeps its identity while filtering moves it.
        list.items(shown, model -> JsonUtils.text((JSONObject) model, "id", Integer.MAX_VALUE), (itemScope, item, composer, changed) -> {
            row((JSONObject) item, (ComposeContext) composer);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    private void row(JSONObject model, ComposeContext c) {
        String id = JsonUtils.text(model, "id", Integer.MAX_VALUE);
        String name = JsonUtils.text(model, "name", Integer.MAX_VALUE);
        if (name.isEmpty()) name = id;
        boolean checked = selected.contains(id);
        // Adding checks for the id first, so ticking twice leaves one copy. Removing an id that is
        // absent changes nothing. The selection is saved after either case.
        Function1 onCheck = value -> {
            if ((Boolean) value) {
                if (!selected.contains(id)) selected.add(id);
            } else {
                selected.remove(id);
            }
            AiToolScreens.saveSelectedModels(prefs, selected);
            return Unit.INSTANCE;
        };
        // Clicking anywhere on the row flips the current state through the same onCheck path as
        // the checkbox.
        Function0 onClick = () -> onCheck.invoke(!selected.contains(id));
        NodeUpdater.open(c, Rows.policy(Arrangements.START, Alignments.CENTER_VERTICALLY, c, 0),
                Clicks.clickable(Modifiers.FILL_WIDTH, false, null, null, onClick, 15));
        Checkboxes.checkbox(checked, onCheck, null, false, null, c, 0);
        // The weighted column takes the width the checkbox leaves.
        NodeUpdater.open(c, Columns.policy(Arrangements.TOP, Alignments.START, c, 0), new LayoutWeightElement(1.0F, true));
        TypeScale type = (TypeScale) c.consume(TypographyLocal.LOCAL);
        LayoutRunner.Text(name, null, AgentUiKt.colors(c).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                type.bodyMedium, c, 0, 0, 131066);
        String provider = JsonUtils.text(model, "provider_name", Integer.MAX_VALUE);
        String blocked = AiToolScreens.blockedReason(model);
        // A reason the model cannot run takes the place of the provider and is drawn in the warn
        // colour. With neither, no second line is drawn.
        String info = blocked.isEmpty() ? provider : blocked;
        c.startReplaceGroup(info.isEmpty() ? 0 : 1);
        if (!info.isEmpty()) {
            LayoutRunner.Text(info, null, blocked.isEmpty() ? AgentUiKt.colors(c).muted : AgentUiKt.colors(c).warn, 0L, null,
                    0L, null, null, 0L, 0, false, 0, 0, type.bodySmall, c, 0, 0, 131066);
        }
        // Closes the replace group, then the column, then the row, in the reverse of the order
        // they were opened.
        c.end(false);
        c.end(true);
        c.end(true);
    }
}

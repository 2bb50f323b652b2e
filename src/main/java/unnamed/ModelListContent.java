/*
 * Registers one lazy-list item per model each time the list builder runs this. All items share one
 * row renderer built here. Each item's content lambda hands that renderer its own index, so the
 * renderer picks the model by position.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The model picker's list (kind 3, a LazyColumn builder): one row per backend model, drawn by
 * ProviderListItemContent (kind 1), keyed by the model id.
 */
public final class ModelListContent implements Function1 {
    public final List models;
    public final SnapshotStateList selected;
    public final WorkspacePreferences prefs;
    public final Function0 onSelect;
    public final MutableState compareMode;
    public final byte kind;

    public ModelListContent(List models, SnapshotStateList selected, WorkspacePreferences prefs, Function0 onSelect, MutableState compareMode, byte kind) {
        this.models = models;
        this.selected = selected;
        this.prefs = prefs;
        this.onSelect = onSelect;
        this.compareMode = compareMode;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        LazyLists.Scope list = (LazyLists.Scope) scope;
        // The renderer reads from a copy of the list taken now, so index i still points at the
        // same model even if models changes after this pass.
        ProviderListItemContent row = new ProviderListItemContent(new ArrayList(models), selected, prefs, onSelect, compareMode);
        for (int i = 0; i < models.size(); i++) {
            // A fresh local for each pass, because the lambda captures it: with three models the
            // items get indices 0, 1 and 2.
            int index = i;
            list.item(JsonUtils.text((org.json.JSONObject) models.get(i), "id", Integer.MAX_VALUE),
                    (Function3) (itemScope, composer, changed) -> row.invoke(itemScope, index, (ComposeContext) composer, 0));
        }
        return Unit.INSTANCE;
    }
}

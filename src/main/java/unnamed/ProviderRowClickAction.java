package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

/**
 * A row's click in ProviderListItemContent. Kind 1 (a model row): in compare mode it ticks or
 * unticks the model (at most 4); otherwise it chooses the model and closes the picker. Kind 0 (a
 * card row): it makes the item the selected one and opens or closes its details.
 */
public final class ProviderRowClickAction implements Function0 {
    public final byte kind;
    public final Object item;
    public final Object first;
    public final Object second;
    public final Object third;
    public final MutableState flag;

    public ProviderRowClickAction(JSONObject item, MutableState enabled, CoroutineScope scope, MutableState expanded, MutableState selected) {
        this.kind = 0;
        this.item = item;
        this.flag = enabled;
        this.first = scope;
        this.second = expanded;
        this.third = selected;
    }

    public ProviderRowClickAction(SnapshotStateList selected, String id, WorkspacePreferences prefs, Function0 onSelect, MutableState compareMode) {
        this.kind = 1;
        this.first = selected;
        this.item = id;
        this.second = prefs;
        this.third = onSelect;
        this.flag = compareMode;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            SnapshotStateList selected = (SnapshotStateList) first;
            String id = (String) item;
            if ((Boolean) flag.getValue()) {
                if (selected.contains(id)) {
                    selected.remove(id);
                } else if (selected.size() < 4) {
                    selected.add(id);
                }
            } else {
                ((WorkspacePreferences) second).model.set(id);
                ((Function0) third).invoke();
            }
            return Unit.INSTANCE;
        }
        MutableState expanded = (MutableState) second;
        MutableState selected = (MutableState) third;
        boolean same = selected.getValue() == item;
        selected.setValue(item);
        expanded.setValue(!(same && Boolean.TRUE.equals(expanded.getValue())));
        return Unit.INSTANCE;
    }
}

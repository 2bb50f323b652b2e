/*
 * Per-index item content for lists of JSON rows, picked by kind. Kind 0 shows a tappable card per
 * item, whose click action carries the item, a CoroutineScope and three states. Kind 1 builds a
 * selectable row with a label, a subtitle of dot-separated chips and a check state; its click
 * action gets the selection list, the row's id, the preferences and the onSelect callback. Both
 * read the item at the given index and rebuild their cached click action only when its inputs
 * change.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ProviderListItemContent implements Function4 {
    public final byte kind;
    public final List items;
    /**
     * Holds a CoroutineScope in kind 0 and a SnapshotStateList of ids in kind 1.
     */
    public final Object selectedIds;
    /**
     * A MutableState in kind 0 and WorkspacePreferences in kind 1.
     */
    public final Object expandedState;
    /**
     * A MutableState in kind 0 and a Function0 in kind 1.
     */
    public final Object onSelect;
    public final MutableState enabled;

    public ProviderListItemContent(List items, CoroutineScope selectedIds, MutableState enabled, MutableState expandedState, MutableState onSelect) {
        this.kind = 0;
        this.items = items;
        this.selectedIds = selectedIds;
        this.enabled = enabled;
        this.expandedState = expandedState;
        this.onSelect = onSelect;
    }

    /**
     * Kind 1 needs a SnapshotStateList selection, the preferences and a Function0 callback.
     */
    public ProviderListItemContent(ArrayList items, SnapshotStateList selectedIds, WorkspacePreferences expandedState, Function0 onSelect, MutableState enabled) {
        this.kind = 1;
        this.items = items;
        this.selectedIds = selectedIds;
        this.expandedState = expandedState;
        this.onSelect = onSelect;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // Unboxes the index and the changed mask; both must be Numbers, and p3 must be a
        // ComposeContext.
        return invoke(
            p1,
            ((Number) p2).intValue(),
            (ComposeContext) p3,
            ((Number) p4).intValue()
        );
    }

    // Row for the item at the given index
    public final Unit invoke(Object scope, int p2, ComposeContext composer, int p4) {
        switch (kind) {
            case 0: {
                int bitFlag = p4;
                // When the caller left scope's bits unset, 2 marks it unchanged and 4 changed; the
                // index gets 16 or 32 the same way. E.g. both unchanged add 2 and 16, and if the
                // caller also set 128 and not 1, bitFlag & 147 is 146 and shouldExecute receives
                // false as its second argument.
                if ((bitFlag & 6) == 0) {
                    bitFlag |= !composer.changed(scope) ? 2 : 4;
                }
                if ((bitFlag & 48) == 0) {
                    bitFlag |= composer.changed(p2) ? 32 : 16;
                }
                if (composer.shouldExecute((bitFlag & 1), (bitFlag & 147) != 146)) {
                    JSONObject item = (JSONObject) this.items.get(p2);
                    composer.startReplaceGroup(-81917869);
                    UiModifier itemRow = Modifiers.FILL_WIDTH;
                    // The click action is keyed only on the item and scope instances; the three
                    // states are taken as they were at the last rebuild.
                    boolean inputsChanged = composer.changedInstance(item) | composer.changedInstance((CoroutineScope) this.selectedIds);
                    Object rememberContent = composer.rememberedValue();

                    if (inputsChanged || rememberContent == Composer.Companion.getEmpty()) {
                        rememberContent = new ProviderRowClickAction(
                            item,
                            this.enabled,
                            (CoroutineScope) this.selectedIds,
                            (MutableState) this.expandedState,
                            (MutableState) this.onSelect
                        );
                        composer.updateRememberedValue(rememberContent);
                    }

                    // The card's content is an ItemCardContent with byte 2, wrapped in a
                    // restartable lambda remembered under a fixed key.
                    AgentUiKt.Card(itemRow, (Function0) rememberContent, false, RestartableComposableLambda.remember(1437027742, true, new ItemCardContent(item, (byte) 2), composer), composer, 3078, 4);
                    composer.end(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            default: {
                boolean isChecked;
                int bitFlag = p4;
                if ((bitFlag & 6) == 0) {
                    bitFlag |= !composer.changed(scope) ? 2 : 4;
                }
                if ((bitFlag & 48) == 0) {
                    bitFlag |= composer.changed(p2) ? 32 : 16;
                }
                if (composer.shouldExecute((bitFlag & 1), (bitFlag & 147) != 146)) {
                    JSONObject item = (JSONObject) ((ArrayList) this.items).get(p2);
                    composer.startReplaceGroup(-20751567);

                    String id = JsonUtils.text(item, "id", Integer.MAX_VALUE);
                    // A string blocked value is shown as the reason, Boolean true becomes the
                    // translated unavailable, and anything else, including a missing key, means
                    // not blocked.
                    Object blocked = item.opt("blocked");
                    String blockedReason;
                    if (blocked instanceof String) {
                        blockedReason = (String) blocked;
                    } else if (Intrinsics.areEqual(blocked, Boolean.TRUE)) {
                        blockedReason = I18n.tr("unavailable");
                    } else {
                        blockedReason = "";
                    }

                    ArrayList supportingChips = new ArrayList(10);
                    // An empty provider_name falls back to provider. If both are empty, the first
                    // chip is empty and the subtitle starts with the separator, e.g. " · paid".
                    String provider = JsonUtils.text(item, "provider_name", Integer.MAX_VALUE);
                    if (provider.length() == 0) {
                        provider = JsonUtils.text(item, "provider", Integer.MAX_VALUE);
                    }
                    supportingChips.add(provider);
                    if (JsonUtils.flag("local", item)) {
                        supportingChips.add(I18n.tr("on device"));
                    }
                    if (JsonUtils.flag("paid", item)) {
                        supportingChips.add(I18n.tr("paid"));
                    }
                    if (JsonUtils.flag("vision", item)) {
                        supportingChips.add(I18n.tr("images"));
                    }
                    if (blockedReason.length() > 0) {
                        supportingChips.add(blockedReason);
                    }
                    // Chips are joined with " · " and a limit of -1, which means no truncation.
                    String subtitle = CollectionsKt.joinToString(CollectionsKt.filterNotNull(supportingChips), " \u00b7 ", "", "", -1, "...", null);
                    State isEnabled = this.enabled;
                    // While enabled holds true, the check follows membership of id in selectedIds;
                    // otherwise it follows equality with the preferences' current model.
                    if ((Boolean) isEnabled.getValue()) {
                        isChecked = ((SnapshotStateList) this.selectedIds).contains(id);
                    } else {
                        isChecked = Intrinsics.areEqual(((WorkspacePreferences) this.expandedState).model.get(), id);
                    }

                    String label = JsonUtils.text(item, "name", Integer.MAX_VALUE);
                    if (label.length() == 0) {
                        label = JsonUtils.text(item, "label", Integer.MAX_VALUE);
                    }

                    // A blocked row stays clickable only while enabled holds true.
                    boolean isClickable = blockedReason.length() == 0 || ((Boolean) this.enabled.getValue()).booleanValue();
                    // Rebuilt when the id, the preferences instance or onSelect changes; the
                    // selection list and enabled are taken as of that rebuild.
                    boolean changedMask = composer.changed(id) | composer.changedInstance((WorkspacePreferences) this.expandedState) | composer.changed((Function0) this.onSelect);
                    Object rememberContent = composer.rememberedValue();

                    if (changedMask || rememberContent == Composer.Companion.getEmpty()) {
                        rememberContent = new ProviderRowClickAction(
                            (SnapshotStateList) this.selectedIds,
                            id,
                            (WorkspacePreferences) this.expandedState,
                            (Function0) this.onSelect,
                            this.enabled
                        );
                        composer.updateRememberedValue(rememberContent);
                    }

                    ChatComposables.renderCard(label, subtitle, isChecked, null, isClickable, (Function0) rememberContent, composer, 3072, 0);
                    composer.end(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

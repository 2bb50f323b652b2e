package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The kind is set by which constructor ran. The shared Object fields are cast to a different type
 * for each kind.
 */
public final class ProviderListItemContent implements vd0 {
    public final byte kind;
    public final List items;
    public final Object selectedIds;
    public final Object expandedState;
    public final Object onSelect;
    public final z01 enabled;

    public ProviderListItemContent(List items, oy selectedIds, z01 enabled, z01 expandedState, z01 onSelect) {
        this.kind = 0;
        this.items = items;
        this.selectedIds = selectedIds;
        this.enabled = enabled;
        this.expandedState = expandedState;
        this.onSelect = onSelect;
    }

    /**
     * Kind 1 needs a du1 selection, a be1 state and an ed0 callback.
     */
    public ProviderListItemContent(ArrayList items, du1 selectedIds, be1 expandedState, ed0 onSelect, z01 enabled) {
        this.kind = 1;
        this.items = items;
        this.selectedIds = selectedIds;
        this.expandedState = expandedState;
        this.onSelect = onSelect;
        this.enabled = enabled;
    }

    @Override
    public final Object n(Object p1, Object p2, Object p3, Object p4) {
        return invoke(
            (dp0) p1,
            ((Number) p2).intValue(),
            (me0) p3,
            ((Number) p4).intValue()
        );
    }

    // Row for the item at the given index
    public final a72 invoke(dp0 scope, int p2, me0 composer, int p4) {
        switch (kind) {
            case 0: {
                int bitFlag = p4;
                // When the caller leaves bits 1–2 unset, ask the composer: 4 means scope changed,
                // 2 means unchanged. Bits 4–5 do the same for the index: 32 means changed, 16
                // means unchanged.
                if ((bitFlag & 6) == 0) {
                    bitFlag |= !composer.f(scope) ? 2 : 4;
                }
                if ((bitFlag & 48) == 0) {
                    bitFlag |= composer.d(p2) ? 32 : 16;
                }
                // The second argument is false only when the masked flags equal 146 (2 + 16 +
                // 128): scope and index are unchanged, bit 128 is set and bit 1 is clear.
                if (composer.N((bitFlag & 1), (bitFlag & 147) != 146)) {
                    // p2 must be a valid index into items.
                    JSONObject item = (JSONObject) this.items.get(p2);
                    composer.V(-81917869);
                    h90 itemRow = yr1.a;
                    // Only an item or selection change rebuilds the handler. New enabled,
                    // expandedState or onSelect holders do not.
                    boolean inputsChanged = composer.h(item) | composer.h((oy) this.selectedIds);
                    Object rememberContent = composer.K();

                    if (inputsChanged || rememberContent == lv.a) {
                        rememberContent = new aq(
                            item,
                            this.enabled,
                            (oy) this.selectedIds,
                            (z01) this.expandedState,
                            (z01) this.onSelect
                        );
                        composer.e0(rememberContent);
                    }

                    ll0.d(itemRow, (ed0) rememberContent, false, dn.c0(1437027742, new h4(item, (byte) 2), composer), composer, 3078, 4);
                    composer.p(false);
                } else {
                    composer.Q();
                }
                return a72.a;
            }

            default: {
                boolean isChecked;
                int bitFlag = p4;
                if ((bitFlag & 6) == 0) {
                    bitFlag |= !composer.f(scope) ? 2 : 4;
                }
                if ((bitFlag & 48) == 0) {
                    bitFlag |= composer.d(p2) ? 32 : 16;
                }
                if (composer.N((bitFlag & 1), (bitFlag & 147) != 146)) {
                    JSONObject item = (JSONObject) ((ArrayList) this.items).get(p2);
                    composer.V(-20751567);

                    String id = jm0.j(item, "id", Integer.MAX_VALUE);
                    Object blocked = item.opt("blocked");
                    String blockedReason;
                    // A string is shown as the reason. True gives a generic reason. Anything else,
                    // including a missing key, means not blocked.
                    if (blocked instanceof String) {
                        blockedReason = (String) blocked;
                    } else if (ll0.G(blocked, Boolean.TRUE)) {
                        blockedReason = ao.S("unavailable");
                    } else {
                        blockedReason = "";
                    }

                    zs0 supportingChips = new zs0(10);
                    String provider = jm0.j(item, "provider_name", Integer.MAX_VALUE);
                    if (provider.length() == 0) {
                        provider = jm0.j(item, "provider", Integer.MAX_VALUE);
                    }
                    supportingChips.add(provider);
                    if (jm0.b("local", item)) {
                        supportingChips.add(ao.S("on device"));
                    }
                    if (jm0.b("paid", item)) {
                        supportingChips.add(ao.S("paid"));
                    }
                    if (jm0.b("vision", item)) {
                        supportingChips.add(ao.S("images"));
                    }
                    if (blockedReason.length() > 0) {
                        supportingChips.add(blockedReason);
                    }
                    // Joins the chips, for example "Acme · on device · paid".
                    String subtitle = hr.z0(dn.o(supportingChips), " \u00b7 ", null, null, null, 62);
                    iv1 isEnabled = this.enabled;
                    // When enabled is true, the row is checked if its id is in the selection set.
                    // Otherwise it is checked if the id equals the single value held in
                    // expandedState.
                    if ((Boolean) isEnabled.getValue()) {
                        isChecked = ((du1) this.selectedIds).contains(id);
                    } else {
                        isChecked = ll0.G(((be1) this.expandedState).e.h(), id);
                    }

                    String label = jm0.j(item, "name", Integer.MAX_VALUE);
                    if (label.length() == 0) {
                        label = jm0.j(item, "label", Integer.MAX_VALUE);
                    }

                    // A blocked row stays clickable while enabled is true.
                    boolean isClickable = blockedReason.length() == 0 || ((Boolean) this.enabled.getValue()).booleanValue();
                    // Uses | rather than || so every change check runs, even after an earlier one
                    // returns true.
                    boolean changedMask = composer.f(id) | composer.h((be1) this.expandedState) | composer.f((ed0) this.onSelect);
                    Object rememberContent = composer.K();

                    if (changedMask || rememberContent == lv.a) {
                        rememberContent = new aq(
                            (du1) this.selectedIds,
                            id,
                            (be1) this.expandedState,
                            (ed0) this.onSelect,
                            this.enabled
                        );
                        composer.e0(rememberContent);
                    }

                    bq.m(label, subtitle, isChecked, null, isClickable, (ed0) rememberContent, composer, 3072, 0);
                    composer.p(false);
                } else {
                    composer.Q();
                }
                return a72.a;
            }
        }
    }
}

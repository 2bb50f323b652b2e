package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Renders one list item; `kind` picks the element type read from `items` and the type `arg` is
 * cast to. Every case uses the same change-flag handling.
 */
public final class ListItemContent implements vd0 {
    public final byte kind;
    public final List items;
    public final Object arg;

    public ListItemContent(List items, Object arg, byte kind) {
        this.kind = kind;
        this.items = items;
        this.arg = arg;
    }

    @Override
    public final Object n(Object scope, Object item, Object composerObj, Object changedObj) {
        byte kind = this.kind;
        a72 unit = a72.a;

        switch (kind) {
            case 0: {
                dp0 itemScope = (dp0) scope;
                final int node = ((Number) item).intValue();
                final me0 composer = (me0) composerObj;
                int force = ((Number) changedObj).intValue();
                int dirty = force;
                // If the caller left mask 6 at zero, that field is filled from the composer: 4
                // when the scope reports a change, otherwise 2.
                if ((force & 6) == 0) dirty |= composer.f(itemScope) ? 4 : 2;
                // The index field in mask 48 is filled the same way: 32 when the composer reports
                // a change for node, otherwise 16.
                if ((force & 48) == 0) dirty |= composer.d(node) ? 32 : 16;
                // The second argument is false only when bits 2, 16 and 128 are set and bit 1 is
                // clear (for example dirty 146). In every other case the body runs; otherwise Q()
                // runs instead.
                if (composer.N(dirty & 1, (dirty & 147) != 146)) {
                    // node is used as an index, so it must lie within the list.
                    final NoteItem noteItem = (NoteItem) ((ArrayList) items).get(node);
                    // V(...) and p(false) are paired in every branch; keep them together.
                    composer.V(64266272);
                    final h90 modifier = yr1.a;
                    boolean itemChanged = composer.h(noteItem);
                    Object onClick = composer.K();
                    // The click callback is cached in the composer slot. It is rebuilt only when
                    // noteItem changed or the slot still holds lv.a.
                    if (itemChanged || onClick == lv.a) {
                        onClick = new u71(noteItem, (z01) arg, (byte) 0);
                        composer.e0(onClick);
                    }
                    AgentUiKt.d(modifier, (ed0) onClick, false, dn.c0(-1596883590, new MultiSlotContent(noteItem, (byte) 4), composer), composer, 3078, 4);
                    composer.p(false);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 1: {
                dp0 itemScope = (dp0) scope;
                final int node = ((Number) item).intValue();
                final me0 composer = (me0) composerObj;
                int force = ((Number) changedObj).intValue();
                int dirty = force;
                if ((force & 6) == 0) dirty |= composer.f(itemScope) ? 4 : 2;
                if ((force & 48) == 0) dirty |= composer.d(node) ? 32 : 16;
                if (composer.N(dirty & 1, (dirty & 147) != 146)) {
                    final b30 noteItem = (b30) ((c0) items).get(node);
                    composer.V(-1007534086);
                    AgentUiKt.d(yr1.a, null, false, dn.c0(2011349209, new cj((ChatViewModel) arg, noteItem, (byte) 3), composer), composer, 3078, 6);
                    composer.p(false);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 2: {
                dp0 itemScope = (dp0) scope;
                final int node = ((Number) item).intValue();
                final me0 composer = (me0) composerObj;
                int force = ((Number) changedObj).intValue();
                int dirty = force;
                if ((force & 6) == 0) dirty |= composer.f(itemScope) ? 4 : 2;
                if ((force & 48) == 0) dirty |= composer.d(node) ? 32 : 16;
                if (composer.N(dirty & 1, (dirty & 147) != 146)) {
                    final in0 noteItem = (in0) items.get(node);
                    composer.V(216583902);
                    final ChatReply message = noteItem.d;
                    AgentUiKt.d(yr1.a, null, false, dn.c0(-36092431, new zw0(message, noteItem, (ClockState) arg, (byte) 2), composer), composer, 3078, 6);
                    composer.p(false);
                } else {
                    composer.Q();
                }
                return unit;
            }
            // Any kind other than 0 to 2 reads JSONObjects and takes arg as a String.
            default: {
                dp0 itemScope = (dp0) scope;
                final int node = ((Number) item).intValue();
                final me0 composer = (me0) composerObj;
                int force = ((Number) changedObj).intValue();
                int dirty = force;
                if ((force & 6) == 0) dirty |= composer.f(itemScope) ? 4 : 2;
                if ((force & 48) == 0) dirty |= composer.d(node) ? 32 : 16;
                if (composer.N(dirty & 1, (dirty & 147) != 146)) {
                    final JSONObject msg = (JSONObject) items.get(node);
                    composer.V(402442088);
                    AgentUiKt.i(msg, (String) arg, composer, 0);
                    composer.p(false);
                } else {
                    composer.Q();
                }
                return unit;
            }
        }
    }
}

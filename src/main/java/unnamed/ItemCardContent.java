/*
 * Draws a card's title in the title style, taken from the item's name, falling back to label and
 * then id. When the description is not empty, it goes below in the muted body style.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

/** A card's content (kind 2): the item's name and, when present, its description. */
public final class ItemCardContent implements Function2 {
    public final JSONObject item;
    public final byte kind;

    public ItemCardContent(JSONObject item, byte kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        ComposeContext c = (ComposeContext) composer;
        int dirty = (Integer) flags;
        if (c.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            String name = JsonUtils.text(item, "name", Integer.MAX_VALUE);
            if (name.isEmpty()) name = JsonUtils.text(item, "label", Integer.MAX_VALUE);
            if (name.isEmpty()) name = JsonUtils.text(item, "id", Integer.MAX_VALUE);
            String about = JsonUtils.text(item, "description", Integer.MAX_VALUE);
            LayoutRunner.Text(name, null, AgentUiKt.colors(c).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    ((TypeScale) c.consume(TypographyLocal.LOCAL)).titleSmall, c, 0, 0, 131066);
            // The replace group, keyed 0 or 1, keeps cards with and without a description apart in
            // the slot table. A card that gains or loses its description swaps the group instead
            // of mismatching slots; end(false) closes it.
            c.startReplaceGroup(about.isEmpty() ? 0 : 1);
            if (!about.isEmpty()) {
                LayoutRunner.Text(about, null, AgentUiKt.colors(c).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        ((TypeScale) c.consume(TypographyLocal.LOCAL)).bodySmall, c, 0, 0, 131066);
            }
            c.end(false);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

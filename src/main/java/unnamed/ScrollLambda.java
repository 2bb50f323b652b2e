/*
 * Fills a lazy list for a web page: one item keyed "title" with the page title, its address when
 * that is not empty and a spacer, then one item per paragraph of the page text. The paragraphs are
 * split again each time the builder runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The open page in the Reader (a LazyColumn builder): its title, its address, then its text one
 * paragraph per item.
 */
public final class ScrollLambda implements Function1 {
    public final WebPage page;
    public final byte kind;

    public ScrollLambda(WebPage page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        LazyLists.Scope list = (LazyLists.Scope) scope;
        list.item("title", (itemScope, composer, changed) -> {
            ComposeContext c = (ComposeContext) composer;
            TypeScale type = (TypeScale) c.consume(TypographyLocal.LOCAL);
            LayoutRunner.Text(page.title, null, AgentUiKt.colors(c).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    type.titleMedium, c, 0, 0, 131066);
            // Group key 0 or 1 follows whether there is an address, so the slots stay aligned when
            // it appears or disappears.
            c.startReplaceGroup(page.url.isEmpty() ? 0 : 1);
            if (!page.url.isEmpty()) {
                LayoutRunner.Text(page.url, null, AgentUiKt.colors(c).muted, 0L, null, 0L, null, null, 0L, 2, false, 1, 0,
                        type.bodySmall, c, 0, 24960, 110586);
            }
            c.end(false);
            Spacers.spacer(c, Modifiers.height(EmptyModifier.INSTANCE, 10.0F));
            return Unit.INSTANCE;
        });
        java.util.List paragraphs = new java.util.ArrayList();
        // Splits at blank lines that may hold spaces, trims each piece and drops empty ones: "a\n
        // \nb\n\n\n" gives "a" and "b".
        for (String part : page.text.split("\n\\s*\n")) {
            if (!part.trim().isEmpty()) paragraphs.add(part.trim());
        }
        list.items(paragraphs, null, (itemScope, paragraph, composer, changed) -> {
            ComposeContext c = (ComposeContext) composer;
            TypeScale type = (TypeScale) c.consume(TypographyLocal.LOCAL);
            LayoutRunner.Text((String) paragraph, MathUtils.padding(EmptyModifier.INSTANCE, 0.0F, 0.0F, 0.0F, 8.0F, 7),
                    AgentUiKt.colors(c).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, type.bodyMedium, c, 48, 0, 131064);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}

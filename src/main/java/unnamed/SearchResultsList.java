/*
 * Fills a lazy list with one clickable column per search result in WebResults.items. Each row
 * shows the title in the accent colour, or the address when the title is empty, then the address
 * and, when there is one, the snippet. A tap writes the address into link and, unless loading is
 * already true, starts AiToolScreens.sendChatMessage with the saved coroutine scope and the error
 * and loading states.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

/**
 * The Reader's web search results (a LazyColumn builder over WebResults.items): each result shows
 * its title, address and snippet; tapping one puts its address in the field and reads it.
 */
public final class SearchResultsList implements Function1 {
    public final CoroutineScope scope;
    public final MutableState link;
    public final MutableState error;
    public final MutableState loading;
    public final byte kind;

    public SearchResultsList(CoroutineScope scope, MutableState link, MutableState error, MutableState loading, byte kind) {
        this.scope = scope;
        this.link = link;
        this.error = error;
        this.loading = loading;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        LazyLists.Scope list = (LazyLists.Scope) scope;
        // The list builder gets a new ArrayList filled from WebResults.items, not the
        // WebResults.items list object itself.
        list.items(new java.util.ArrayList(WebResults.items), null, (itemScope, item, composer, changed) -> {
            JSONObject result = (JSONObject) item;
            ComposeContext c = (ComposeContext) composer;
            String url = JsonUtils.text(result, "url", Integer.MAX_VALUE);
            Function0 open = () -> {
                link.setValue(url);
                // this.scope is needed because the bare name scope here is the builder's list
                // scope; the loading check keeps a second tap from starting another read while one
                // runs, though link still changes.
                if (!(Boolean) loading.getValue()) AiToolScreens.sendChatMessage(this.scope, error, loading, url);
                return Unit.INSTANCE;
            };
            TypeScale type = (TypeScale) c.consume(TypographyLocal.LOCAL);
            AstroColors colors = AgentUiKt.colors(c);
            NodeUpdater.open(c, Columns.policy(Arrangements.TOP, Alignments.START, c, 0),
                    Clicks.clickable(Modifiers.FILL_WIDTH, false, null, null, open, 15));
            String title = JsonUtils.text(result, "title", Integer.MAX_VALUE);
            // An empty title falls back to the address, so every row has a heading line.
            LayoutRunner.Text(title.isEmpty() ? url : title, null, colors.accent, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    type.titleSmall, c, 0, 0, 131066);
            LayoutRunner.Text(url, null, colors.muted, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, type.labelSmall, c, 0, 24960, 110586);
            String snippet = JsonUtils.text(result, "snippet", Integer.MAX_VALUE);
            // Group key 0 or 1 follows whether the snippet exists, keeping later slots aligned
            // between results with and without one.
            c.startReplaceGroup(snippet.isEmpty() ? 0 : 1);
            if (!snippet.isEmpty()) {
                LayoutRunner.Text(snippet, null, colors.text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, type.bodySmall, c, 0, 0, 131066);
            }
            c.end(false);
            // Closes the result's column opened by NodeUpdater.open.
            c.end(true);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}

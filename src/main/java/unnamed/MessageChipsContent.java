/*
 * Draws one chip per string of the turn's files list or sources list. Each chip sits in a replace
 * group keyed by its string's hash, so chips keep their slots when the list changes. Kind 1
 * selects files, and any other kind selects sources.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Chips under a message: 0 an answer's web sources (a tap opens the page), 1 a user message's attached files. */
public final class MessageChipsContent implements Function3 {
    public final ChatTurn turn;
    public final byte kind;

    public MessageChipsContent(ChatTurn turn, byte kind) {
        this.turn = turn;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object flags) {
        ComposeContext c = (ComposeContext) composer;
        int dirty = (Integer) flags;
        // When shouldExecute returns false, the whole group is skipped and nothing is drawn again.
        if (!c.shouldExecute(dirty & 1, (dirty & 0x11) != 16)) {
            c.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (kind == 1) {
            for (String name : turn.files) {
                c.startReplaceGroup(name.hashCode());
                // File chips get a click handler that does nothing.
                AgentUiKt.Chip(0, 16, () -> Unit.INSTANCE, c, ChatIcons.file(), null, name, false);
                c.end(false);
            }
            return Unit.INSTANCE;
        }
        int number = 1;
        for (String url : turn.sources) {
            c.startReplaceGroup(url.hashCode());
            // getHost returns null when the parsed URL has no host, and then the full URL becomes
            // the label. Otherwise the second source, for example, is labelled "[2] " followed by
            // its host.
            String host = Uri.parse(url).getHost();
            AgentUiKt.Chip(0, 16, () -> {
                try {
                    AstroApp.instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception e) {
                    AstroApp.instance.getUi().showMessage(I18n.tr("No app can open this link"));
                }
                return Unit.INSTANCE;
            }, c, ChatIcons.web.getValue(), null, "[" + number + "] " + (host == null ? url : host), false);
            c.end(false);
            number++;
        }
        return Unit.INSTANCE;
    }
}

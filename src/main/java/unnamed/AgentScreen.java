/*
 * Screen keeps the form's and the list's states, lays out a top bar over a lazy list, and re-reads
 * the sessions through syncSessions. It does this whenever the starting flag or the size of the
 * shared AgentSession event list changes. sessionCard keeps separate states for each card
 * (expansion, fetched diff, undo confirmation) and hands the id and those states to
 * ItemActionsContent. Confirming the undo dialog sends the "undo" agent action for that session id
 * through AgentUiKt.submitAction.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import io.github.dranelin.astroai.AstroApp;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Agent screen (route "agent"), made of the app's agent parts: the start form (PanelLambda 0),
 * the "Sessions" header with the running count (TaskFilterContent 0) and the current project's
 * sessions (op list through syncSessions), each with its prompt, status and events, its actions
 * (ItemActionsContent 0), its changes and the "Undo everything" confirmation. The list is read
 * again when a start ends and when a reply brings new events.
 */
public final class AgentScreen {
    /**
     * Only static members; no instance is made.
     */
    private AgentScreen() {
    }

    public static void Screen(Function0 onMenu, ComposeContext $composer, int $changed) {
        ComposeContext c = $composer.startRestartGroup(-1455128331);
        if (c.shouldExecute($changed & 1, true)) {
            WorkspacePreferences prefs = AstroApp.instance.getPrefs();
            // Each rememberState call takes the next remembered slot, so these calls must run in
            // the same order on every composition.
            MutableState prompt = AgentUiKt.rememberState(c, ""), menuOpen = AgentUiKt.rememberState(c, false);
            MutableState copy = AgentUiKt.rememberState(c, false), review = AgentUiKt.rememberState(c, false);
            MutableState starting = AgentUiKt.rememberState(c, false), status = AgentUiKt.rememberState(c, "");
            MutableState sessions = AgentUiKt.rememberState(c, CollectionsKt.emptyList());
            // The two values are the effect's keys: a start ending flips starting, and
            // AgentApi.applyEvents grows AgentSession.events. Either change restarts the effect,
            // which writes fresh results into status and sessions.
            MathUtils.launchedEffect(starting.getValue(), AgentSession.events.size(),
                    (Function2) (scope, cont) -> ProjectSyncJobKt.syncSessions(status, sessions, (Continuation) cont), c);
            // The column fills the screen inside the system bars and above the keyboard; the
            // c.end(true) after the list closes it.
            NodeUpdater.open(c, Columns.policy(Arrangements.TOP, Alignments.START, c, 0), SnapshotLock.imePadding(SnapshotLock.systemBarsPadding(Modifiers.FILL_SIZE)));
            AgentUiKt.TopBar(I18n.tr("Agent"), ProjectManager.currentProject(), onMenu, null, null, c, 0, 8);
            // The list is read here and captured by the items lambda, so a new sessions value
            // reaches the list when Screen recomposes.
            List list = (List) sessions.getValue();
            // The list takes the height left under the top bar (weight 1) and puts 10 dp between
            // items.
            LazyLists.column(new LayoutWeightElement(1.0F, true).then(Modifiers.FILL_WIDTH), null, new ColorHolder(12.0F, 12.0F, 12.0F, 12.0F),
                    new SpacedArrangement(10.0F, new ArrangementAlign((byte) 0)), null, null, false, null, (Function1) scope -> {
                        LazyLists.Scope items = (LazyLists.Scope) scope;
                        items.item("start", new PanelLambda(prefs, prompt, menuOpen, copy, review, starting));
                        items.item("sessions", new TaskFilterContent(status, (byte) 0));
                        // After the two fixed items, each session gets a key from ValueConverter
                        // kind 14 and is drawn by sessionCard.
                        items.items(list, new ValueConverter((byte) 14), (Function4) (item, session, ic, ch) -> {
                            sessionCard((JSONObject) session, (ComposeContext) ic);
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    }, c, 0, 0);
            c.end(true);
        } else {
            c.skipToGroupEnd();
        }
        // When the group can restart on its own, the block calls Screen again with the same
        // arguments and the low changed bit set.
        ScopeUpdate scope = c.endRestartGroup();
        if (scope != null) {
            scope.block = (Function2) (cc, f) -> {
                Screen(onMenu, (ComposeContext) cc, $changed | 1);
                return Unit.INSTANCE;
            };
        }
    }

    /** One session: prompt, status and mode, Stop/More, its events, its changes once shown, the undo confirmation. */
    static void sessionCard(JSONObject session, ComposeContext c) {
        // The id is captured by the undo confirmation below and passed to ItemActionsContent.
        String id = JsonUtils.text(session, "id", Integer.MAX_VALUE);
        // These states live at this card's place in the composition, so each session card keeps
        // its own expansion flag, diff text and confirmation flag.
        MutableState expanded = AgentUiKt.rememberState(c, false), diff = AgentUiKt.rememberState(c, "");
        MutableState confirmUndo = AgentUiKt.rememberState(c, false);
        AgentUiKt.Card(Modifiers.FILL_WIDTH, null, false, (Function2) (cc, ch) -> {
            ComposeContext k = (ComposeContext) cc;
            AstroColors colors = AgentUiKt.colors(k);
            TypeScale type = (TypeScale) k.consume(TypographyLocal.LOCAL);
            // Header: a row with a weighted column holding the prompt and a "status · mode" line,
            // then the actions; the two end(true) calls close the column and then the row.
            NodeUpdater.open(k, Rows.policy(Arrangements.START, Alignments.CENTER_VERTICALLY, k, 48), Modifiers.FILL_WIDTH);
            NodeUpdater.open(k, Columns.policy(Arrangements.TOP, Alignments.START, k, 0), new LayoutWeightElement(1.0F, true));
            WorkspaceUi.line(JsonUtils.text(session, "prompt", Integer.MAX_VALUE), colors.text, type.bodyMedium, null, k);
            WorkspaceUi.line(JsonUtils.text(session, "status", Integer.MAX_VALUE) + " \u00b7 " + JsonUtils.text(session, "mode", Integer.MAX_VALUE),
                    colors.muted, type.labelSmall, null, k);
            k.end(true);
            new ItemActionsContent(id, expanded, session, diff, confirmUndo).invoke(FlowRows.SCOPE, k, 0);
            k.end(true);
            JSONArray events = session.optJSONArray("events");
            // A missing "events" array draws no event lines.
            for (int i = 0; events != null && i < events.length(); i++) {
                JSONObject event = events.optJSONObject(i);
                String text = event == null ? "" : JsonUtils.text(event, "text", Integer.MAX_VALUE);
                // An event with empty text shows its type instead; a null entry in the array gives
                // an empty line.
                WorkspaceUi.line(text.isEmpty() && event != null ? JsonUtils.text(event, "type", Integer.MAX_VALUE) : text, colors.muted, type.bodySmall, null, k);
            }
            String changes = (String) diff.getValue();
            // The replace-group key follows the branch (1 when changes exist), so showing or
            // hiding the diff swaps the group instead of misaligning the slots after it.
            k.startReplaceGroup(changes.isEmpty() ? 0 : 1);
            if (!changes.isEmpty()) {
                new ActionCommand((byte) 12).invoke(k, 0);
                WorkspaceUi.line(changes, colors.text, TextFormat.copy(type.bodySmall, 0L, 0L, null, w22.c, 0L, 0L, null, 16777183), null, k);
            }
            k.end(false);
            // Same keyed-group pattern as the diff: 1 while the confirmation is shown.
            k.startReplaceGroup((Boolean) confirmUndo.getValue() ? 1 : 0);
            if ((Boolean) confirmUndo.getValue()) {
                AgentUiKt.ConfirmDialog(I18n.tr("Undo everything?"), I18n.tr("The project goes back to how it was before this session."), I18n.tr("Undo"),
                        () -> {
                            // ConfirmDialog runs this and then its dismiss function, so the flag
                            // is reset to false right after the undo is sent.
                            AgentUiKt.submitAction("undo", id, "");
                            return Unit.INSTANCE;
                        }, WorkspaceUi.setter(confirmUndo, false), true, k, 0, 0);
            }
            k.end(false);
            return Unit.INSTANCE;
        }, c, 0, 6);
    }
}

package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

/**
 * The connect / sign-in screen. [required] is true when the app cannot go on without it (the
 * computer needs a sign-in or a password set up, or cannot be reached); false when it was opened
 * for a pair offer, which "Not now" (onDismiss) drops. It shows the pending pair offer (ui.error)
 * with "Pair"; the computer's address with "Connect"; once the computer asks for one, the password
 * with "Sign in" or "Set up"; and "Use the built-in engine". The work runs in ConnectActions.
 * Defaults bit 2 = onDismiss left out.
 */
public final class ConnectScreen {
    private ConnectScreen() {
    }

    private static MutableState remember(ComposeContext c, Object initial) {
        Object state = c.rememberedValue();
        if (state == Composer.Companion.getEmpty()) {
            state = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
            c.updateRememberedValue(state);
        }
        return (MutableState) state;
    }

    private static Function1 setter(MutableState state) {
        return v -> {
            state.setValue(v);
            return Unit.INSTANCE;
        };
    }

    private static void text(ComposeContext c, String s, long color, TextFormat style) {
        LayoutRunner.Text(s, null, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style, c, 0, 0, 131066);
    }

    public static void Content(boolean required, Function0 onDismiss, ComposeContext c0, int $changed, int $default) {
        ComposeContext c = c0.startRestartGroup(1447915290);
        if (c.shouldExecute($changed & 1, true)) {
            AstroApp app = AstroApp.instance;
            ComputerConnection be = app.getBackend();
            WorkspacePreferences prefs = app.getPrefs();
            Function0 dismiss = ($default & 2) != 0 ? null : onDismiss;
            MutableState address = remember(c, prefs.pcUrl.get());
            MutableState password = remember(c, "");
            MutableState found = remember(c, null);
            MutableState error = remember(c, null);
            MutableState busy = remember(c, Boolean.FALSE);
            AstroColors colors = AgentUiKt.colors(c);
            TypeScale type = (TypeScale) c.consume(TypographyLocal.LOCAL);
            ConnectionPhase phase = be.getPhase();
            Object pending = app.getUi().error.getValue();
            PairRequest offer = pending instanceof PairRequest ? (PairRequest) pending : null;
            boolean working = (Boolean) busy.getValue();

            NodeUpdater.open(c, Columns.policy(new SpacedArrangement(10.0F, new ArrangementAlign((byte) 0)), Alignments.START, c, 0),
                    MathUtils.padding(SnapshotLock.imePadding(SnapshotLock.systemBarsPadding(SnapshotLock.background(Modifiers.FILL_SIZE, colors.bg))), 24.0F));
            AgentUiKt.Logo(56.0F, false, null, c, 6, 6);
            String title;
            if (offer != null) {
                title = I18n.tr("Pair with your computer");
            } else if (phase == ConnectionPhase.NeedsSetup) {
                title = I18n.tr("Set up your computer");
            } else if (phase == ConnectionPhase.NeedsLogin) {
                title = I18n.tr("Sign in to your computer");
            } else {
                title = I18n.tr("Connect to your computer");
            }
            text(c, title, colors.text, type.headlineSmall);
            // What went wrong with the connection so far (the backend's message), when there is one.
            String problem = required ? (String) be.errorMessage.getValue() : "";
            if (pending instanceof String) problem = (String) pending;
            c.startReplaceGroup(problem.isEmpty() ? 0 : 1);
            if (!problem.isEmpty()) text(c, problem, colors.muted, type.bodyMedium);
            c.end(false);

            // The pair offer from an astroai://pair link.
            c.startReplaceGroup(offer != null ? 1 : 0);
            if (offer != null) {
                String who = offer.name.isEmpty() ? I18n.tr("your computer") : offer.name;
                text(c, I18n.tr("Pair this phone with #? Code: #", who, offer.code), colors.text, type.bodyLarge);
                AgentUiKt.PrimaryButton(0, 4, () -> {
                    ConnectActions.pair(offer, error, busy);
                    return Unit.INSTANCE;
                }, c, IconLibrary.computer(), null, I18n.tr("Pair"), !working);
            }
            c.end(false);

            // The computer's address.
            Function0 connect = () -> {
                ConnectActions.probe((String) address.getValue(), found, error, busy);
                return Unit.INSTANCE;
            };
            AgentUiKt.TextField((String) address.getValue(), setter(address), I18n.tr("Computer address"), Modifiers.FILL_WIDTH, false, false, 1, 0, true,
                    connect, "192.168.1.20:4173", c, 0, 0, 0);
            AgentUiKt.SecondaryButton(I18n.tr("Connect"), connect, null, !working, null, false, c, 0, 20);

            // The password, once the computer asks for one: the one just checked, or the stored
            // computer when the connection needs a sign-in or a set-up.
            JSONObject checked = (JSONObject) found.getValue();
            boolean asks = checked != null
                    || (phase == ConnectionPhase.NeedsLogin || phase == ConnectionPhase.NeedsSetup) && !prefs.pcUrl.get().isEmpty();
            c.startReplaceGroup(asks ? 1 : 0);
            if (asks) {
                boolean setup = checked != null ? JsonUtils.flag("setup", checked) : phase == ConnectionPhase.NeedsSetup;
                String url = checked != null ? JsonUtils.text(checked, "_url", Integer.MAX_VALUE) : prefs.pcUrl.get();
                Function0 signIn = () -> {
                    ConnectActions.signIn(url, (String) password.getValue(), setup, error, busy);
                    return Unit.INSTANCE;
                };
                text(c, setup ? I18n.tr("Choose a password for the computer at #", url) : I18n.tr("The computer at # asks for its password", url),
                        colors.muted, type.bodySmall);
                AgentUiKt.TextField((String) password.getValue(), setter(password), I18n.tr("Password"), Modifiers.FILL_WIDTH, false, true, 1, 0, true,
                        signIn, null, c, 0, 0, 1024);
                AgentUiKt.PrimaryButton(0, 20, signIn, c, null, null, setup ? I18n.tr("Set up") : I18n.tr("Sign in"),
                        !working && !((String) password.getValue()).isEmpty());
            }
            c.end(false);

            String failure = (String) error.getValue();
            c.startReplaceGroup(failure != null ? 1 : 0);
            if (failure != null) text(c, failure, colors.danger, type.bodyMedium);
            c.end(false);
            c.startReplaceGroup(working ? 1 : 0);
            if (working) AgentUiKt.ThreeDots(0, 1, 0L, c);
            c.end(false);

            NodeUpdater.open(c, Rows.policy(new SpacedArrangement(10.0F, new ArrangementAlign((byte) 0)), Alignments.CENTER_VERTICALLY, c, 0),
                    EmptyModifier.INSTANCE);
            AgentUiKt.SecondaryButton(I18n.tr("Use the built-in engine"), () -> {
                ConnectActions.useBuiltin(error, busy);
                return Unit.INSTANCE;
            }, null, !working, null, false, c, 0, 20);
            c.startReplaceGroup(dismiss != null ? 1 : 0);
            if (dismiss != null) AgentUiKt.SecondaryButton(I18n.tr("Not now"), dismiss, null, true, null, false, c, 0, 60);
            c.end(false);
            c.end(true);
            c.end(true);
        } else {
            c.skipToGroupEnd();
        }
        ScopeUpdate scope = c.endRestartGroup();
        if (scope != null) {
            scope.block = (Function2) (cc, f) -> {
                Content(required, onDismiss, ComposeContext.of(cc), $changed | 1, $default);
                return Unit.INSTANCE;
            };
        }
    }
}

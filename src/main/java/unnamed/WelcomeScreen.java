package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The first-run welcome, shown until welcome_done is set: three steps (what the app is, the
 * user's name, ready). Continue runs SwitchTask 22, which stores the name when leaving step 1 and,
 * after the last step, sets welcome_done and opens the chat.
 */
public final class WelcomeScreen {
    private WelcomeScreen() {
    }

    private static MutableState remember(ComposeContext c, Object initial) {
        Object state = c.rememberedValue();
        if (state == Composer.Companion.getEmpty()) {
            state = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
            c.updateRememberedValue(state);
        }
        return (MutableState) state;
    }

    public static void Content(int $changed, ComposeContext c0) {
        ComposeContext c = c0.startRestartGroup(-1306652113);
        if (c.shouldExecute($changed & 1, $changed != 0)) {
            WorkspacePreferences prefs = AstroApp.instance.getPrefs();
            MutableState step = remember(c, 0);
            MutableState name = remember(c, prefs.workspaceName.get());
            Object next = c.rememberedValue();
            if (next == Composer.Companion.getEmpty()) {
                next = new SwitchTask(prefs, step, name, (byte) 22);
                c.updateRememberedValue(next);
            }
            AstroColors colors = AgentUiKt.colors(c);
            TypeScale type = (TypeScale) c.consume(TypographyLocal.LOCAL);
            int at = ((Number) step.getValue()).intValue();
            NodeUpdater.open(c, Columns.policy(Arrangements.CENTER, Alignments.CENTER_HORIZONTALLY, c, 54),
                    MathUtils.padding(SnapshotLock.systemBarsPadding(SnapshotLock.background(Modifiers.FILL_SIZE, colors.bg)), 32.0F));
            AgentUiKt.Logo(72.0F, false, null, c, 6, 6);
            Spacers.spacer(c, Modifiers.height(EmptyModifier.INSTANCE, 20.0F));
            LayoutRunner.Text(I18n.tr("Step # of 3", at + 1), null, colors.muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, type.labelMedium, c, 0, 0, 131066);
            Spacers.spacer(c, Modifiers.height(EmptyModifier.INSTANCE, 8.0F));
            c.startReplaceGroup(at);
            if (at == 0) {
                LayoutRunner.Text(I18n.tr("Welcome to A.S.T.R.O AI"), null, colors.text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, type.headlineSmall, c, 0, 0, 131066);
                Spacers.spacer(c, Modifiers.height(EmptyModifier.INSTANCE, 8.0F));
                LayoutRunner.Text(I18n.tr("Your assistant for chat, notes, tasks, reminders and reading. It runs on this phone, or on your computer."),
                        null, colors.muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, type.bodyMedium, c, 0, 0, 131066);
            } else if (at == 1) {
                LayoutRunner.Text(I18n.tr("What should I call you?"), null, colors.text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, type.headlineSmall, c, 0, 0, 131066);
                Spacers.spacer(c, Modifiers.height(EmptyModifier.INSTANCE, 12.0F));
                Function1 onName = v -> {
                    name.setValue(v);
                    return Unit.INSTANCE;
                };
                AgentUiKt.TextField((String) name.getValue(), onName, I18n.tr("Your name"), Modifiers.FILL_WIDTH, false, false, 1, 0, true,
                        (Function0) next, I18n.tr("Optional"), c, 0, 0, 0);
            } else {
                LayoutRunner.Text(I18n.tr("You're all set"), null, colors.text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, type.headlineSmall, c, 0, 0, 131066);
                Spacers.spacer(c, Modifiers.height(EmptyModifier.INSTANCE, 8.0F));
                LayoutRunner.Text(I18n.tr("Ask anything in the chat. The menu holds notes, tasks, the reader, the workspace and settings."),
                        null, colors.muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, type.bodyMedium, c, 0, 0, 131066);
            }
            c.end(false);
            Spacers.spacer(c, Modifiers.height(EmptyModifier.INSTANCE, 24.0F));
            NodeUpdater.open(c, Rows.policy(new SpacedArrangement(10.0F, new ArrangementAlign((byte) 0)), Alignments.CENTER_VERTICALLY, c, 0),
                    EmptyModifier.INSTANCE);
            c.startReplaceGroup(at > 0 ? 1 : 0);
            if (at > 0) {
                AgentUiKt.SecondaryButton(I18n.tr("Back"), () -> {
                    step.setValue(Math.max(0, ((Number) step.getValue()).intValue() - 1));
                    return Unit.INSTANCE;
                }, null, true, null, false, c, 0, 60);
            }
            c.end(false);
            AgentUiKt.PrimaryButton(0, 20, (Function0) next, c, null, null, at < 2 ? I18n.tr("Continue") : I18n.tr("Start chatting"), true);
            c.end(true);
            c.end(true);
        } else {
            c.skipToGroupEnd();
        }
        ScopeUpdate scope = c.endRestartGroup();
        if (scope != null) {
            scope.block = (Function2) (cc, f) -> {
                Content($changed | 1, ComposeContext.of(cc));
                return Unit.INSTANCE;
            };
        }
    }
}

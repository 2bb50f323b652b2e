/*
 * Composes a settings screen frame: an outer column that fills the screen on the theme background,
 * a header row with a back icon button, a weighted title and optional actions, then the content
 * inside the column. The restart group and its saved block let the frame recompose alone with the
 * same arguments.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** The settings screen's frame: a full-size column with a back button and the title, then the content. */
public final class Scaffolds {
    private Scaffolds() {
    }

    /**
     * SettingsScaffold(title, onBack, modifier, actions, content), compiled form; defaults bit 4 =
     * modifier left out, 8 = actions left out. content is a Function3 (ColumnScope, composer,
     * changed) or a Function2 (composer, changed).
     */
    public static void SettingsScaffold(String title, Function0 onBack, UiModifier modifier, Object actions, Object content,
                                        ComposeContext composer, int changed, int defaults) {
        ComposeContext c = composer.startRestartGroup(-1650913455);
        AstroColors colors = AgentUiKt.colors(c);
        // Bit 4 of defaults and a null modifier both fall back to the empty modifier; defaults 4
        // with a real modifier still drops that modifier.
        UiModifier m = (defaults & 4) != 0 || modifier == null ? EmptyModifier.INSTANCE : modifier;
        NodeUpdater.open(c, Columns.policy(Arrangements.TOP, Alignments.START, c, 0),
                SnapshotLock.background(Modifiers.fillMaxSize(m), colors.bg));
        NodeUpdater.open(c, Rows.policy(Arrangements.START, Alignments.CENTER_VERTICALLY, c, 0),
                MathUtils.paddingSymmetric(Modifiers.FILL_WIDTH, 8.0F, 6.0F));
        AgentUiKt.IconButton(null, I18n.tr("Back"), onBack, null, colors.text, true, 22.0F, c, 0, 24);
        AgentUiKt.ScreenTitle(title, new LayoutWeightElement(1.0F, true), c, 0, 0);
        // Replace group key 1 or 0 follows whether actions are shown, so showing or hiding them
        // swaps the group instead of shifting later slots.
        c.startReplaceGroup(actions != null && (defaults & 8) == 0 ? 1 : 0);
        if (actions != null && (defaults & 8) == 0) invoke(actions, c);
        c.end(false);
        // Closes the header row; the second end(true) after the content closes the outer column.
        c.end(true);
        invoke(content, c);
        c.end(true);
        ScopeUpdate scope = c.endRestartGroup();
        if (scope != null) {
            scope.block = (cc, ignored) -> {
                SettingsScaffold(title, onBack, modifier, actions, content, (ComposeContext) cc, changed | 1, defaults);
                return Unit.INSTANCE;
            };
        }
    }

    private static void invoke(Object content, ComposeContext c) {
        // A RestartableComposableLambda implements both Function2 and Function3, so its stored
        // block decides which call to make; any other content is tested directly.
        boolean three = content instanceof RestartableComposableLambda ? ((RestartableComposableLambda) content).block instanceof Function3 : content instanceof Function3;
        if (three) ((Function3) content).invoke(FlowRows.SCOPE, c, 6);
        else ((Function2) content).invoke(c, 6);
    }
}

package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The app's toggle switch: a pill whose knob sits right (accent) when on and left when off;
 * clicking it runs onClick. Defaults bit 2 = onClick left out
 * (a switch that only shows the state).
 */
public final class ToggleComposables {
    private ToggleComposables() {
    }

    public static void Toggle(boolean checked, Function0 onClick, ComposeContext c0, int $changed, int $default) {
        ComposeContext c = c0.startRestartGroup(-1113048167);
        int dirty = $changed | (c.changed(checked) ? 4 : 2) | (c.changedInstance(onClick) ? 32 : 16);
        if (c.shouldExecute(dirty & 1, (dirty & 0x13) != 0x12)) {
            AstroColors colors = AgentUiKt.colors(c);
            Function0 click = ($default & 2) != 0 ? null : onClick;
            UiModifier track = SnapshotLock.background(Clipping.clip(Modifiers.size(EmptyModifier.INSTANCE, 44.0F, 24.0F), Shapes.rounded(12.0F)),
                    checked ? colors.accent : colors.surface2);
            if (click != null) track = Clicks.clickable(track, true, null, "Switch", click, 0);
            NodeUpdater.open(c, Boxes.policy(checked ? Alignments.CENTER_END : Alignments.CENTER_START, false), MathUtils.padding(track, 3.0F));
            NodeUpdater.set(UiNode.SET_ROLE, c, "Switch");
            NodeUpdater.set(UiNode.SET_VALUE, c, checked);
            Spacers.spacer(c, SnapshotLock.background(Clipping.clip(Modifiers.size(EmptyModifier.INSTANCE, 18.0F), Shapes.rounded(9.0F)),
                    checked ? colors.onAccent : colors.muted));
            c.end(true);
        } else {
            c.skipToGroupEnd();
        }
        ScopeUpdate scope = c.endRestartGroup();
        if (scope != null) {
            // (RenderStep is this restart block in the first commit; it is written as a lambda here
            // so that this file builds while RenderStep.java is still left out of the build.)
            scope.block = (Function2) (cc, f) -> {
                Toggle(checked, onClick, ComposeContext.of(cc), $changed | 1, $default);
                return Unit.INSTANCE;
            };
        }
    }
}

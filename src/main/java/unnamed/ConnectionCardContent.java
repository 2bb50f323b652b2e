/*
 * Draws the connection card from ComputerConnection and the saved computer preferences. It shows a
 * title and detail line, a state line coloured by the connection phase, and one button whose label
 * and action depend on the mode. The button is either "Use built-in", which switches the backend,
 * or "Connect to my computer", which navigates to the connect screen.
 */
package unnamed;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The Connection section's card (kind 22): which mode the phone uses (built-in engine or the
 * computer, with the computer's name and address), the connection state, and the button that
 * switches: "Use built-in" in computer mode, "Connect to my computer" (the connect screen) otherwise.
 */
public final class ConnectionCardContent implements Function3 {
    public final ComputerConnection backend;
    public final WorkspacePreferences prefs;
    public final byte kind;

    public ConnectionCardContent(ComputerConnection backend, WorkspacePreferences prefs, byte kind) {
        this.backend = backend;
        this.prefs = prefs;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ComposeContext c = (ComposeContext) composer;
        AstroColors colors = AgentUiKt.colors(c);
        TypeScale type = (TypeScale) c.consume(TypographyLocal.LOCAL);
        // The mode chosen here decides the title, the detail line and which button appears.
        boolean pc = backend.isPcMode();
        String title = pc ? I18n.tr("Computer") : I18n.tr("Built-in");
        String detail;
        if (pc) {
            String name = prefs.pcName.get();
            String url = prefs.pcUrl.get();
            // Without a saved name only the address shows. A name "Desk" gives "Desk · " followed
            // by the address.
            detail = name.isEmpty() ? url : name + " \u00b7 " + url;
        } else {
            detail = I18n.tr("Everything runs inside the app");
        }
        LayoutRunner.Text(title, null, colors.text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, type.titleMedium, c, 0, 0, 131066);
        LayoutRunner.Text(detail, null, colors.muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, type.bodySmall, c, 0, 0, 131066);
        ConnectionPhase phase = backend.getPhase();
        // Ready shows Connected and Starting shows Starting…. Every other phase (NeedsLogin,
        // NeedsSetup, Unreachable, Failed) shows Not connected.
        String state = phase == ConnectionPhase.Ready ? I18n.tr("Connected") : phase == ConnectionPhase.Starting
                ? I18n.tr("Starting…") : I18n.tr("Not connected");
        LayoutRunner.Text(state, MathUtils.padding(EmptyModifier.INSTANCE, 0.0F, 4.0F, 0.0F, 8.0F, 5),
                phase == ConnectionPhase.Ready ? colors.ok : colors.warn, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                type.labelMedium, c, 0, 0, 131064);
        // Each mode gets its own group key, so switching modes replaces the button.
        // ComposeContext.startReplaceGroup swaps key 0 for a non-zero key.
        c.startReplaceGroup(pc ? 1 : 0);
        if (pc) {
            Function0 useBuiltin = () -> {
                backend.useBuiltinMode();
                return Unit.INSTANCE;
            };
            AgentUiKt.SecondaryButton(I18n.tr("Use built-in"), useBuiltin, null, true, null, false, c, 0, 60);
        } else {
            Function0 connect = () -> {
                // Opens the "connect" route through the app's UI object.
                ShareHelper.navigate(AstroApp.instance.getUi(), "connect");
                return Unit.INSTANCE;
            };
            AgentUiKt.SecondaryButton(I18n.tr("Connect to my computer"), connect, null, true, null, false, c, 0, 60);
        }
        c.end(false);
        return Unit.INSTANCE;
    }
}

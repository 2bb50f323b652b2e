/*
 * Composes the settings screen from the UI's shared tab state. A scrolling row shows one chip per
 * entry in SettingsScreens.sections, and tapping a chip writes that section's key into ui.tab.
 * Below it, a weighted scrolling column shows the section for that key. Reading tab during
 * composition means a tap recomposes this and swaps the section.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The settings screen's content: a row of tab chips (SettingsScreens.sections) bound to the UI's
 * settings tab, then the chosen tab's section in a scrolling column.
 */
public final class SettingsContent implements Function3 {
    public final ShareHelper ui;
    public final byte kind;

    public SettingsContent(ShareHelper ui, byte kind) {
        this.ui = ui;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ComposeContext c = (ComposeContext) composer;
        MutableState tab = ui.tab;
        // Read once per composition, so every chip compares against the same key to decide which
        // chip is selected.
        String current = (String) tab.getValue();
        NodeUpdater.open(c, Rows.policy(new SpacedArrangement(6.0F, new ArrangementAlign((byte) 0)), Alignments.TOP, c, 6),
                Scrolling.scrollable(MathUtils.paddingSymmetric(EmptyModifier.INSTANCE, 12.0F, 6.0F),
                        Scrolling.rememberScroll(c), false));
        for (Object o : SettingsScreens.sections) {
            Pair section = (Pair) o;
            String key = (String) section.getFirst();
            // Each lambda captures its own key, so every chip writes the key it was built for.
            AgentUiKt.Chip(0, 20, () -> {
                tab.setValue(key);
                return Unit.INSTANCE;
            }, c, null, null, I18n.tr((String) section.getSecond()), key.equals(current));
        }
        // Closes the row opened above; the opens and ends must stay paired.
        c.end(true);
        NodeUpdater.open(c, Columns.policy(Arrangements.TOP, Alignments.START, c, 0),
                MathUtils.padding(Scrolling.scrollable(new LayoutWeightElement(1.0F, true), Scrolling.rememberScroll(c), true), 16.0F));
        // Keying the group by the tab key makes a tab switch replace the old section's group
        // rather than reuse its slots.
        c.startReplaceGroup(current.hashCode());
        switch (current) {
            case "chat": SettingsScreens.AnswerSettings(0, c); break;
            case "brain": SettingsScreens.BrainSettings(0, c); break;
            case "voice": SettingsScreens.VoiceSettings(0, c); break;
            case "providers": SettingsScreens.ProvidersSection(0, c); break;
            case "connection": SettingsScreens.ConnectionSection(0, c); break;
            case "data": SettingsScreens.DataSection(0, c); break;
            case "about": SettingsScreens.AboutScreen(0, c); break;
            // The initial "general" tab, and any key not listed above, lands here.
            default: SettingsScreens.GeneralSettings(0, c);
        }
        // Ends the replace group before the column, in the reverse order of opening.
        c.end(false);
        c.end(true);
        return Unit.INSTANCE;
    }
}

package unnamed;

import io.github.dranelin.astroai.AstroApp;

/**
 * How One Brain is described under the chat title and in the model picker: its name and how many
 * minds answer (the "brain_minds" setting, 0 = every free model); the long form also tells how it
 * waits (for all minds, or the first answer plus the grace time).
 */
public final class BrainNames {
    private BrainNames() {
    }

    public static String describe(AstroApp app, boolean detailed) {
        WorkspacePreferences prefs = app.getPrefs();
        int minds = (int) prefs.minds.getFloat();
        String count = minds == 0 ? I18n.tr("all free models") : I18n.tr("# minds", minds);
        String text = I18n.tr("One Brain") + " \u00b7 " + count;
        if (!detailed) {
            return text;
        }
        String wait = prefs.waitAll.get() ? I18n.tr("waits for every mind") : I18n.tr("# s grace after the first answer", prefs.getGrace());
        return text + " \u00b7 " + wait;
    }
}

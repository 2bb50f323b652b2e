package unnamed;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The settings screens' change handlers: each kind stores the new value (a Boolean from a switch
 * row, a String key from a choice chip, a Float from a slider) in one setting.
 */
public final class PrefToggle implements Function1 {
    public final WorkspacePreferences prefs;
    public final byte kind;

    public PrefToggle(WorkspacePreferences prefs, byte kind) {
        this.prefs = prefs;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        WorkspacePreferences p = prefs;
        switch (kind) {
            case 0: p.voiceRate.set(((Number) value).floatValue()); break;
            case 1: p.voicePitch.set(((Number) value).floatValue()); break;
            case 2: p.mode.set((String) value); break;
            case 3: p.agentEnabled.set((Boolean) value); break;
            case 4: p.webEnabled.set((Boolean) value); break;
            case 5: p.bgCheck.set((Boolean) value); break;
            case 6: p.voiceAutoSpeak.set((Boolean) value); break;
            case 7: p.enterSends.set((Boolean) value); break;
            case 8: p.syncOn.set((Boolean) value); break;
            case 9:
                // The interface language applies at once.
                p.uiLang.set((String) value);
                AstroApp.instance.applyLanguage();
                break;
            case 10: p.language.set((String) value); break;
            case 11: p.theme.set((String) value); break;
            case 12: p.density.set((String) value); break;
            case 13: p.motion.set((Boolean) value); break;
            // The minds chips give "0" (all), "3", "5", "8" or "12".
            case 14: p.minds.set(Float.parseFloat((String) value)); break;
            case 15: p.waitAll.set((Boolean) value); break;
            case 16: p.fastFirst.set((Boolean) value); break;
            // The grace slider stops on whole seconds.
            case 17: p.grace.set((float) Math.round(((Number) value).floatValue())); break;
            case 18: p.allowTrain.set((Boolean) value); break;
            case 19: p.localOnly.set((Boolean) value); break;
            case 20: p.crashReports.set((Boolean) value); break;
            default: throw new IllegalStateException("PrefToggle kind " + kind);
        }
        return Unit.INSTANCE;
    }
}

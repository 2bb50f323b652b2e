package unnamed;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** "Test the voice" (kind 29): speaks a sample sentence with the voice settings. */
public final class SimpleAction implements Function0 {
    public final byte kind;

    public SimpleAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        AstroApp.instance.getSpeech().speak(I18n.tr("This is how I sound."), null, null);
        return Unit.INSTANCE;
    }
}

package unnamed;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The About screen's chips open the website's Support (0), Pro (1), Limits (2) and Beta (3)
 * sections; kind 5 (the Data section's feedback link) opens the feedback screen.
 */
public final class SupportAction implements Function0 {
    public final byte kind;

    public SupportAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: UrlOpener.open("https://astro-ai.example/#support"); break;
            case 1: UrlOpener.open("https://astro-ai.example/#pro"); break;
            case 2: UrlOpener.open("https://astro-ai.example/#limits"); break;
            case 3: UrlOpener.open("https://astro-ai.example/#beta"); break;
            default: ShareHelper.navigate(AstroApp.instance.getUi(), "feedback");
        }
        return Unit.INSTANCE;
    }
}

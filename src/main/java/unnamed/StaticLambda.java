package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The feedback screen's "Elsewhere" links: 9 opens the project's GitHub issues, 10 the beta page
 * of the website (both on the addresses the About screen lists).
 */
public final class StaticLambda implements Function0 {
    public final byte kind;

    public StaticLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        UrlOpener.open(kind == 9 ? "https://github.com/example-dev/astro-ai/issues" : "https://astro-ai.example/#beta");
        return Unit.INSTANCE;
    }
}

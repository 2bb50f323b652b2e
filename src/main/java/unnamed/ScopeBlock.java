package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of the AI tool screens: recomposes the screen picked by kind (16 reader,
 * 17 calculator, 18 Model Lab, 19 knowledge) with the same back action and the caller's flags.
 */
public final class ScopeBlock implements Function2 {
    public final Function0 onBack;
    public final int changed;
    public final byte kind;

    public ScopeBlock(Function0 onBack, int changed, byte kind) {
        this.onBack = onBack;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        ComposeContext c = (ComposeContext) composer;
        int flags = changed | 1;
        switch (kind) {
            case 16: AiToolScreens.readerScreen(onBack, c, flags); break;
            case 17: AiToolScreens.calculatorScreen(onBack, c, flags); break;
            case 18: AiToolScreens.modelLabScreen(onBack, c, flags); break;
            default: AiToolScreens.knowledgeScreen(onBack, c, flags); break;
        }
        return Unit.INSTANCE;
    }
}

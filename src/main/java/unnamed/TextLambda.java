package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambdas that show one text, told apart by kind. Kind 2 is ScreenHeader's tooltip:
 * the tooltip text. Other kinds are added by the files that build them.
 */
public final class TextLambda implements Function2 {
    public final String text;
    public final byte kind;

    public TextLambda(String text, byte kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        ComposeContext composer = (ComposeContext) composerArg;
        int changed = (Integer) changedArg;
        switch (this.kind) {
            case 2:
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    LayoutRunner.Text(this.text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("TextLambda kind " + this.kind + " is not written yet");
        }
    }
}

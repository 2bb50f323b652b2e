package unnamed;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Copy code (kind 5): puts a code block's code on the clipboard. */
public final class CopyAction implements Function0 {
    public final String text;
    public final byte kind;

    public CopyAction(String text, byte kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ShareHelper.copyToClipboard(AstroApp.instance.getUi(), text);
        return Unit.INSTANCE;
    }
}

package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * Asks the typed question about the open page (the Ask button, kind 0, and the question field's
 * submit, kind 1): a new chat with the question and the page, then the field is emptied.
 */
public final class AskLambda implements Function0 {
    public final WebPage page;
    public final MutableState question;
    public final byte kind;

    public AskLambda(WebPage page, MutableState question, byte kind) {
        this.page = page;
        this.question = question;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        String text = StringsKt.trim((CharSequence) question.getValue()).toString();
        if (!text.isEmpty()) {
            AiToolScreens.sendToChat(page, text);
            question.setValue("");
        }
        return Unit.INSTANCE;
    }
}

package unnamed;

import android.net.Uri;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The suspend block (compiled form: receiver, continuation) that loads a photo for the chat, run
 * on the IO dispatcher: ChatComposables.readImageAttachment gives its display name and a JPEG data
 * URI as a Pair, or null when the photo could not be opened (the reader has told the user). It
 * never suspends.
 */
public final class UriLoadTask implements Function2<Object, Object, Object> {
    private final Uri uri;

    public UriLoadTask(Uri uri, Continuation<?> completion, byte caseIndex) {
        this.uri = uri;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ChatComposables.readImageAttachment(uri);
    }
}

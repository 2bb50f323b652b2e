package unnamed;

import android.net.Uri;

/**
 * Reads a file the user shared or picked (a content uri) as a document for the chat, through
 * ChatComposables.readDocumentText: its display name and text, or null when it could not be read
 * (the reader has already told the user why). Blocking: call it off the main thread.
 */
public final class UriLoader {
    private UriLoader() {
    }

    public static Object read(Uri uri) {
        return ChatComposables.readDocumentText(uri);
    }
}

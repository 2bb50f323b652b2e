package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * The document pickers of the AI tools (ACTION_OPEN_DOCUMENT): kind 0 picks one file (the Reader;
 * answer: the Uri or null), kind 1 picks several (Knowledge; answer: a List of Uris, maybe empty).
 * The input is the accepted MIME types (a String[]), or null for any file.
 */
public final class PickerContract implements ResultContract {
    public final byte kind;

    public PickerContract(byte kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        if (input instanceof String[]) intent.putExtra(Intent.EXTRA_MIME_TYPES, (String[]) input);
        if (kind == 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return intent;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        boolean ok = resultCode == Activity.RESULT_OK && intent != null;
        if (kind == 0) return ok ? intent.getData() : null;
        ArrayList<Uri> uris = new ArrayList<>();
        if (ok) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null && !uris.contains(uri)) uris.add(uri);
                }
            }
            if (intent.getData() != null && !uris.contains(intent.getData())) uris.add(intent.getData());
        }
        return uris;
    }
}

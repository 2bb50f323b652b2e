// Stand-in for androidx.activity's result contracts; library code, not rebuilt: only what the app's files call.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * The result contracts the app registers: 3 asks for one runtime permission (input: the permission,
 * answer: Boolean), 2 picks an image and 1 picks a document (input: a MIME type, answer: the Uri or null).
 */
public final class o2 implements ResultContract {
    public final byte kind;

    public o2(byte kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        if (kind == 3) {
            return new Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, new String[] {(String) input});
        }
        String type = input instanceof String ? (String) input : (kind == 2 ? "image/*" : "*/*");
        return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        if (kind == 3) {
            int[] results = intent == null ? null : intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS);
            return results != null && results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED;
        }
        Uri uri = resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
        return uri;
    }
}

// Stand-in for androidx.activity.result.ActivityResult; library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.content.Intent;

/** A raw activity result: its result code and data. */
public final class SavedEntry {
    public final int resultCode;
    public final Intent payload;

    public SavedEntry(int resultCode, Intent payload) {
        this.resultCode = resultCode;
        this.payload = payload;
    }
}

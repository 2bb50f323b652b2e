// Stand-in for the Compose UI toolkit (a renderer, not rebuilt): an activity result contract.
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Compose UI toolkit (a renderer, not rebuilt): ActivityResultContract, the
 * request an activity result launcher sends (an Intent) and how its answer reads back. A contract
 * whose Intent has the action {@link #ACTION_REQUEST_PERMISSIONS} asks for runtime permissions.
 */
public interface ResultContract {
    String ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS";
    String EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
    String EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";

    Intent createIntent(Context context, Object input);

    Object parseResult(int resultCode, Intent intent);
}

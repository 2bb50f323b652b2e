// Stand-in for androidx.lifecycle.ReportFragment; library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.app.Fragment;

/** The fragment that reports an activity's lifecycle to a listener. */
@SuppressWarnings("deprecation")
public class ReportingFragment extends Fragment {
    public static final int INIT_FLAG = 0;
    public Object listener;
}

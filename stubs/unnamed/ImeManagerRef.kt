// Stand-in for a Compose UI input-method manager wrapper; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.view.View

/** The input-method manager bound to [view]. */
class ImeManagerRef(@JvmField val view: View)

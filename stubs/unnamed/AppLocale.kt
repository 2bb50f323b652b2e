// Stand-in for androidx.compose.ui.text.intl.Locale; library code, not rebuilt: only the members the app's files call.
package unnamed

import java.util.Locale

/** A text locale over its platform [java.util.Locale]. */
class AppLocale(@JvmField val platformLocale: Locale)

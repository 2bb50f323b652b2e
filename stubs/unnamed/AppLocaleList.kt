// Stand-in for androidx.compose.ui.text.intl.LocaleList; library code, not rebuilt: only the members the app's files call.
package unnamed

/** An ordered list of text locales. */
class AppLocaleList(@JvmField val items: List<AppLocale>)

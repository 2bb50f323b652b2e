package unnamed

import androidx.compose.runtime.mutableStateOf

/**
 * The app's UI language and its translations. Texts are written in English; [strings] maps an
 * English text to its French and Arabic forms, and [rules] rewrites texts that hold variable parts
 * (a regex, then the French and Arabic replacements). '#' marks where an argument goes.
 */
object I18n {
  /** The UI language in use ("en", "fr" or "ar"); composables read it, so a change redraws them. */
  @JvmField val model = mutableStateOf("en")

  @JvmField val languages: Map<String, String> = linkedMapOf("en" to "English", "fr" to "Français", "ar" to "العربية")

  @JvmField var strings: Map<String, Array<String>> = emptyMap()

  @JvmField var rules: List<Triple<Regex, String, String>> = emptyList()

  /** The text in the UI language, with each '#' replaced by the next argument. */
  @JvmStatic fun tr(text: String, vararg args: Any?): String {
    val lang = model.value
    var out = text
    if (lang != "en") {
      val index = if (lang == "fr") 0 else 1
      val known = strings[text]
      if (known != null) {
        out = known[index]
      } else {
        for (rule in rules) {
          if (rule.first.matches(text)) {
            out = rule.first.replace(text, if (index == 0) rule.second else rule.third)
            break
          }
        }
      }
    }
    if (args.isEmpty()) return out
    val sb = StringBuilder()
    var next = 0
    for (c in out) {
      if (c == '#' && next < args.size) sb.append(args[next++]) else sb.append(c)
    }
    return sb.toString()
  }
}

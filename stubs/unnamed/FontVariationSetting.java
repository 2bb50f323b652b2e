// Stand-in for androidx.compose.ui.text.font.FontVariation.Setting (obfuscated FontVariationSetting); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** One font variation setting (an axis and its value). */
public interface FontVariationSetting {
}

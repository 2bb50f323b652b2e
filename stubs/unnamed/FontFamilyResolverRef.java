// Stand-in for androidx.compose.ui.text.font.FontFamily.Resolver; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A font family resolver. */
public interface FontFamilyResolverRef {
}

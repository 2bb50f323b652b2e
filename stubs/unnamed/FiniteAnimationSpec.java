// Stand-in for androidx.compose.animation.core.FiniteAnimationSpec (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An animation spec. */
public interface FiniteAnimationSpec {
}

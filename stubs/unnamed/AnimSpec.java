// Stand-in for androidx.compose.animation.core.AnimationSpec; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An animation spec (tween, spring): kept as values; the stand-in UI does not animate. */
public interface AnimSpec {
}

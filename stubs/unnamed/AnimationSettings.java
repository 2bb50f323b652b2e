// Stand-in for androidx.compose.animation.core.AnimationSpec; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** How an animation runs (duration, easing). */
public interface AnimationSettings {
}

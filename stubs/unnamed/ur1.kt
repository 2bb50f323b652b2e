// Stand-in for a Compose animation holder (an Animatable held by a node); library code, not rebuilt: only the members the app's files call.
package unnamed

/** Holds the animatable [a]. */
class ur1(@JvmField val a: Animated) {
    /** An animatable value: [a] animates to a target with a spec (animateTo). */
    interface Animated {
        suspend fun a(target: Any?, spec: Any?): Outcome
    }

    /** What an animation ended with: its end reason [a] and end state [b] (AnimationResult). */
    class Outcome(@JvmField val a: Any?, @JvmField val b: Any?)
}

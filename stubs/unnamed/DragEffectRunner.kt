// Stand-in for a Compose foundation drag state run through restartable(); library code, not rebuilt: only the members the app's files call.
package unnamed

/** [setup] gives the inputs a run depends on; [runEffect] runs the drag block. */
interface DragEffectRunner {
    fun setup(): Any?

    suspend fun runEffect(effect: Function3<Any?, Any?, Any?, Any?>)
}

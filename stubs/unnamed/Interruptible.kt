// Stand-in for a Compose foundation state whose running gesture/animation can be stopped; library code, not rebuilt: only the members the app's files call.
package unnamed

interface Interruptible {
    suspend fun stop(priority: InputPriority)
    fun isRunning(): Boolean
}

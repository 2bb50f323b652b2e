// Stand-in for androidx.lifecycle Lifecycle.State; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Lifecycle states, in order. */
enum class LifecycleStage { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

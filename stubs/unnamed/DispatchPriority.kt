// Stand-in for androidx.compose.foundation.MutatePriority; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The priority a scroll runs under. */
enum class DispatchPriority {
    Default,
}

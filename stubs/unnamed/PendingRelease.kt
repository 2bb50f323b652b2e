// Stand-in for androidx.compose.foundation.interaction.HoverInteraction.Exit; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The end of the hover [enter]. */
class PendingRelease(@JvmField val enter: PendingEntry)

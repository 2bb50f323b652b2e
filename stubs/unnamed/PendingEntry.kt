// Stand-in for androidx.compose.foundation.interaction.HoverInteraction.Enter; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A hover that started (an interaction published to an interaction source). */
class PendingEntry

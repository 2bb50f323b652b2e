// Stand-in for Compose's uninitialized-requester marker; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Marks a requester not yet set up. */
enum class RequesterState { Uninitialized }

// Stand-in for a Compose foundation drag event; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A drag event (the type only). */
interface CancelEvent

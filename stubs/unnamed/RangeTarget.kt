// Stand-in for a Compose text range receiver; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Something a text range can be set on. */
interface RangeTarget

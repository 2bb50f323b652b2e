// Stand-in for a Compose foundation gesture handler type (the click step); library code, not rebuilt: only the members the app's files call.
package unnamed

/** What single and repeated presses are handed to. */
interface wz1

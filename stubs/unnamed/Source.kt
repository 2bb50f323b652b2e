// Stand-in for a Compose library state source type; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A source a combined state reads from. */
interface Source

// Stand-in for a Compose foundation animation/scroll spec type; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The spec a bring-into-view update runs with. */
interface kl

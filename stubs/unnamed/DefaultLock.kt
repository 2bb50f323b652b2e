// Stand-in for a Compose foundation shared default object (a lock); library code, not rebuilt: only the members the app's files call.
package unnamed

/** The shared default lock object. */
class DefaultLock

// Stand-in for Compose UI's composition-local read scope; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The scope a local value is read in. */
interface LocalScope

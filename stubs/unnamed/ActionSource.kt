// Stand-in for the Compose text toolbar's menu source; library code, not rebuilt: only the members the app's files call.
package unnamed

/** What the text toolbar menu is built from. */
interface ActionSource

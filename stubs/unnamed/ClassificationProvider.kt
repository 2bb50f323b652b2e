// Stand-in for the Compose foundation text classification provider type; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Something that classifies selected text for the context menu. */
interface ClassificationProvider

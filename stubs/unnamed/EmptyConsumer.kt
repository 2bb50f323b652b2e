// Stand-in for a Compose foundation no-op default (a shared empty consumer object); library code, not rebuilt: only the members the app's files call.
package unnamed

/** The shared empty consumer: it holds nothing. */
class EmptyConsumer

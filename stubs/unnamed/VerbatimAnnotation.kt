// Stand-in for Compose text's VerbatimTtsAnnotation; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Text to be read out verbatim. */
class VerbatimAnnotation(@JvmField val verbatim: String)

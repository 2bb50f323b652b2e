// Stand-in for a Compose foundation scale input component; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The input whose current [value] is mapped and sent to a scale state. */
interface ScaleInput {
    val value: Any?
}

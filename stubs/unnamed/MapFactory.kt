// Stand-in for androidx.collection's map factory; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Makes empty label maps. */
object MapFactory {
    @JvmStatic
    fun create(): LabelMap = LabelMap()
}

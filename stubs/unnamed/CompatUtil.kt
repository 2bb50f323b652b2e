// Stand-in for Compose UI's API 29 node-info additions; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Extra API 29 node-info fields (page actions); none here. */
object CompatUtil {
    @JvmStatic fun applyApi29(info: NodeInfo, node: SemNode) {
    }
}

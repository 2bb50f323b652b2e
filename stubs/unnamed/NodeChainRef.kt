// Stand-in for Compose UI's NodeChain; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The coordinators of a layout node; [outer] is the outermost one. */
class NodeChainRef {
    @JvmField var outer: HitTestCoordinator = HitTestCoordinator()
}

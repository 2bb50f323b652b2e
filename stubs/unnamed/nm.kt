// Stand-in for shrunk Compose UI node helpers (DelegatableNode functions, a merged static holder); library code, not rebuilt: only the members the app's files call.
package unnamed

/**
 * Node helpers. [K] pops the last node of a vector. The ones that walk the layout tree or reach
 * the owner are not rebuilt (no layout tree is kept): they throw if called.
 */
object nm {
    @JvmStatic
    fun K(vector: MutableVector?): ky0? = if (vector == null || vector.g == 0) null else vector.k(vector.g - 1)

    @JvmStatic
    fun l(stack: MutableVector, node: ky0): Unit = throw UnsupportedOperationException("layout children walk is not rebuilt")

    @JvmStatic
    fun S(node: Any?): Owner = throw UnsupportedOperationException("requireOwner is not rebuilt")

    @JvmStatic
    fun R(node: Any?): UiNode = throw UnsupportedOperationException("requireLayoutNode is not rebuilt")
}

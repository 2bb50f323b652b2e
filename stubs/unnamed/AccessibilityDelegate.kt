// Stand-in for Compose UI's AndroidComposeViewAccessibilityDelegateCompat (its state); library code, not rebuilt: only the members the app's files call.
package unnamed

import android.graphics.Rect
import android.os.Bundle
import android.view.accessibility.AccessibilityManager
import androidx.collection.IntObjectMap
import androidx.collection.MutableIntIntMap
import androidx.collection.MutableIntObjectMap

/** The accessibility delegate's state; ViewBridge.createNodeInfo builds the node infos. */
class AccessibilityDelegate(@JvmField val view: SemanticsHost) {
    @JvmField val accessibilityManager = view.context.getSystemService(AccessibilityManager::class.java)!!
    @JvmField val nodes = MutableIntObjectMap<NodeEntry>()
    @JvmField var focusedId = Int.MIN_VALUE
    @JvmField var inputFocusedId = Int.MIN_VALUE
    @JvmField val drawingOrders = MutableIntIntMap()
    @JvmField val labelToAction = LabelArray()
    @JvmField val actionToLabel = LabelArray()
    @JvmField val spanCache = SpanCache()
    @JvmField val beforeMap = MutableIntIntMap()
    @JvmField val afterMap = MutableIntIntMap()
    @JvmField val beforeExtraKey = "android.view.accessibility.extra.EXTRA_DATA_TEST_TRAVERSALBEFORE_VAL"
    @JvmField var cachingEnabled = false
    @JvmField var cachedFocusedInfo: NodeInfo? = null
    @JvmField var cachedInputInfo: NodeInfo? = null

    fun currentNodes(): IntObjectMap<NodeEntry> = nodes

    fun boundsOf(entry: NodeEntry): Rect = entry.bounds

    /**
     * The two selection getters give -1 here for any node; Compose reads the node's text selection
     * range or cursor position.
     */
    fun selectionStartOf(node: SemNode): Int = -1

    fun selectionEndOf(node: SemNode): Int = -1

    fun addExtraData(virtualId: Int, info: NodeInfo, key: String, arguments: Bundle?) {
        info.info.extras.putInt(key, virtualId)
    }

    companion object {
        @JvmField val customActionIds = IdPool(IntArray(32) { 2131099700 + it })

        /**
         * Reverse scrolling is ignored here; Compose swaps these checks for a reversed range.
         */
        @JvmStatic fun canScrollForward(range: ScrollRange): Boolean =
            (range.value() as Number).toFloat() < (range.maxValue() as Number).toFloat()

        @JvmStatic fun canScrollBackward(range: ScrollRange): Boolean = (range.value() as Number).toFloat() > 0f

        /** Text is cut to 100000 characters. */
        @JvmStatic fun trimText(text: CharSequence?): CharSequence? =
            if (text == null || text.length <= 100000) text else text.subSequence(0, 100000)

        @JvmStatic fun iterableTextOf(node: SemNode): String? = SemUtil.textOf(node)?.text
    }
}

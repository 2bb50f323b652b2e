// Stand-in for Compose UI's SemanticsActions (the keys); library code, not rebuilt: only the members the app's files call.
package unnamed

/** Semantics action keys. */
object SemActions {
    @JvmField val TextLayout = "GetTextLayoutResult"
    @JvmField val OnClick = "OnClick"
    @JvmField val OnLongClick = "OnLongClick"
    @JvmField val CopyText = "CopyText"
    @JvmField val SetText = "SetText"
    @JvmField val ImeAction = "PerformImeAction"
    @JvmField val CutText = "CutText"
    @JvmField val PasteText = "PasteText"
    @JvmField val SetSelection = "SetSelection"
    @JvmField val SetProgress = "SetProgress"
    @JvmField val ScrollBy = "ScrollBy"
    @JvmField val Expand = "Expand"
    @JvmField val Collapse = "Collapse"
    @JvmField val Dismiss = "Dismiss"
    @JvmField val CustomActions = "CustomActions"
}

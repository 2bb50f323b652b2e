// Stand-in for Compose UI's SemanticsProperties (the keys); library code, not rebuilt: only the members the app's files call.
package unnamed

/** Semantics property keys. */
object SemProps {
    /**
     * Keys here are plain Strings that compare by text, while Compose's keys are
     * SemanticsPropertyKey objects that carry a name and a merge policy.
     */
    @JvmField val EditableText = "EditableText"
    @JvmField val Selected = "Selected"
    @JvmField val CollectionInfo = "CollectionInfo"
    @JvmField val SelectableGroup = "SelectableGroup"
    @JvmField val HideFromAccessibility = "HideFromAccessibility"
    @JvmField val ContentDescription = "ContentDescription"
    @JvmField val TestTag = "TestTag"
    @JvmField val Focused = "Focused"
    @JvmField val Text = "Text"
    @JvmField val Role = "Role"
    @JvmField val Error = "Error"
    @JvmField val ToggleableState = "ToggleableState"
    @JvmField val Heading = "Heading"
    @JvmField val TextEntryKey = "TextEntryKey"
    @JvmField val Password = "Password"
    @JvmField val IsEditable = "IsEditable"
    @JvmField val MaxTextLength = "MaxTextLength"
    @JvmField val LiveRegion = "LiveRegion"
    @JvmField val Shape = "Shape"
    @JvmField val ProgressRange = "ProgressBarRangeInfo"
    @JvmField val HorizontalScroll = "HorizontalScrollAxisRange"
    @JvmField val VerticalScroll = "VerticalScrollAxisRange"
    @JvmField val PaneTitle = "PaneTitle"
}

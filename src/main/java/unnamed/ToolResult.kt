package unnamed

/**
 * What one assistant tool call did (ViewBridge.executeTool): the card's title and detail, an undo
 * or a confirmation to offer, a link, and the text fed back to the model ([output], null when the
 * tool read nothing).
 */
class ToolResult(
    @JvmField val title: String,
    @JvmField val detail: String = "",
    @JvmField val undo: Any? = null,
    @JvmField val confirm: Any? = null,
    @JvmField val confirmLabel: String = "",
    @JvmField val link: String = "",
    @JvmField val extra: Any? = null,
    @JvmField val output: String? = null,
)

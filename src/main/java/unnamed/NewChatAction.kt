package unnamed

/** The confirmed new_chat tool call: starts a new chat and returns the card's new title. */
class NewChatAction(@JvmField val bridge: ViewBridge, @JvmField val kind: Byte) : () -> Any {
    override fun invoke(): Any {
        (bridge.state as ChatViewModel).newChat()
        return I18n.tr("Started a new chat")
    }
}

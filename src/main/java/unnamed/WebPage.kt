package unnamed

/** A page the Reader opened: its title, address and text. */
class WebPage(@JvmField val title: String, @JvmField val url: String, @JvmField val text: String)

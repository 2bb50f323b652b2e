package unnamed

/**
 * A pairing offer from an astroai://pair link: up to three "host:port" [candidates], the 8-digit
 * [code] and the computer's [name]; the connect screen pairs with it.
 */
class PairRequest(@JvmField val candidates: List<String>, @JvmField val code: String, @JvmField val name: String) {
    companion object {
        /** "host:port": group 1 is the host (a name, an IPv4 or a bracketed IPv6), group 2 the port. */
        @JvmField
        val CANDIDATE_PATTERN = Regex("^([A-Za-z0-9.\\-]+|\\[[0-9A-Fa-f:.]+\\]):(\\d{1,5})$")
    }
}

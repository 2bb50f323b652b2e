package unnamed

import java.net.InetAddress

/** Which addresses a pairing link may point at: only this phone or the local network. */
object AddressFilter {
    /** Loopback, site-local, link-local, 100.64/10 or fc00::/7. */
    @JvmStatic
    fun isAllowed(address: InetAddress): Boolean = AstroApiClient.isLocalAddress(address)
}

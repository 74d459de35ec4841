package okhttp3.internal.connection

import java.net.Proxy
import java.util.Collections
import dalvivan.me.lightbookkeeping.HttpUrl

internal class ProxyListLambda(
        private val routeSelector: RouteSelector,
        private val proxy: Proxy?,
        private val url: HttpUrl)
    : () -> List<Proxy> {
    override fun invoke() : List<Proxy> {
        // If the user specifies a proxy, try that and only that.
        if (proxy != null) return Collections.singletonList(proxy)

        // Otherwise try the proxy selector's selections.
        val uri = url.toUri()
        // A URI without a host is never passed to the proxy selector; it connects directly.
        if (uri.host == null) return listOf<Proxy>(Proxy.NO_PROXY)
        val proxiesOrNull = routeSelector.address.proxySelector.select(uri)
        // A null or empty selection also falls back to a direct connection.
        return if (proxiesOrNull.isNullOrEmpty()) {
            listOf<Proxy>(Proxy.NO_PROXY)
        } else {
            // Copies the selector's list into a new one.
            proxiesOrNull.toList()
        }
    }
}

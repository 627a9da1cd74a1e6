/*
 * Answers WebView HTTP authentication requests for a proxy. When the requesting host equals the
 * host in the delegate's saved proxy info and a user name is saved, the handler proceeds with
 * those credentials at once. Otherwise the URL is run through the default ProxySelector to find an
 * HTTP proxy address. If none is found, the handler is cancelled. If one is found, the handler is
 * first given to the delegate to keep, and then the delegate is asked to prompt for credentials
 * for that proxy address.
 */
package us.zoom.unifywebview

import android.webkit.HttpAuthHandler
import android.webkit.WebView
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.URI
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils

class ProxyAuthHandler(private val delegate: ProxyDelegate) {
    data class UnifyWebViewProxyInfo(
        val host: String?,
        val port: Int,
        val userName: String?,
        val password: String?
    )

    /**
     * Supplies saved proxy settings and keeps the pending HttpAuthHandler; storeAuthHandler is
     * always called before promptCredentials.
     */
    interface ProxyDelegate {
        fun getProxyInfo(): UnifyWebViewProxyInfo?
        fun getAuthHandler(): HttpAuthHandler?
        fun storeAuthHandler(handler: HttpAuthHandler)
        fun promptCredentials(host: String, port: Int, desc: String)
    }

    fun onReceivedHttpAuthRequest(
        webView: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?,
        url: String
    ): Boolean {
        Logger2.info(TAG, "onReceivedHttpAuthRequest: proceed, host($host), realm($realm)")

        if (handler == null) {
            Logger2.error(TAG, "onReceivedHttpAuthRequest: handler is null")
            return false
        }

        val storedProxy = delegate.getProxyInfo()

        if (storedProxy != null) {
            val hostAlias = storedProxy.host
            // A null host never matches, so such requests always fall through to the prompt path.
            if (host != null && host == hostAlias) {
                val userName = storedProxy.userName

                // Saved credentials are used only when the user name is non-empty and the handler
                // allows reusing saved credentials; the password may still be null.
                if (!StringUtils.isEmptyOrNull(userName) && handler.useHttpAuthUsernamePassword()) {
                    handler.proceed(userName, storedProxy.password)
                    Logger2.info(TAG, "authenticated, handler.proceed")
                    return true
                }
            }
        }

        Logger2.info(TAG, "prompt to input proxy authentication info")

        // The prompt shows the proxy address resolved for the URL, not the host WebView passed in.
        val proxyInfo = findProxyAddress(url)

        if (proxyInfo == null) {
            // With no HTTP proxy for this URL there is nothing to prompt for, so the request is
            // cancelled and false is returned.
            handler.cancel()
            return false
        } else {
            delegate.storeAuthHandler(handler)

            delegate.promptCredentials(
                host = proxyInfo.hostString,
                port = proxyInfo.port,
                desc = realm ?: ""
            )
        }

        Logger2.info(TAG, "Proxy Info: host(${proxyInfo.hostString}), port(${proxyInfo.port})")

        return true
    }

    private fun findProxyAddress(urlString: String): InetSocketAddress? {
        val proxy = findHttpProxy(urlString) ?: return null

        val socketAddress = proxy.address()

        if (socketAddress is InetSocketAddress) {
            val hostString = socketAddress.hostString
            if (StringUtils.isEmptyOrNull(hostString)) {
                Logger2.error(TAG, "Proxy host is empty or null")
                return null
            } else {
                return socketAddress
            }
        } else {
            Logger2.error(TAG, "Proxy address is invalid")
            return null
        }
    }

    private fun findHttpProxy(urlString: String): Proxy? {
        val proxies = ProxySelector.getDefault().select(URI.create(urlString))

        if (proxies != null && proxies.isNotEmpty()) {
            // Picks the first HTTP-type entry and skips DIRECT and SOCKS ones, e.g. for [SOCKS,
            // HTTP proxy:8080] the HTTP entry is returned; with no such entry the result is null.
            proxies.firstOrNull { it != Proxy.NO_PROXY && it.type() == Proxy.Type.HTTP }
                ?.let { return it }
        }

        return null
    }

    companion object {
        private const val TAG = "UnifyWebViewProxyHandler"
    }
}

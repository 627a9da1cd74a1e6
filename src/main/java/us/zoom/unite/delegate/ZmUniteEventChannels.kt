/*
 * Keeps one buffered Boolean channel per web view id. sendCloseEvent can then deliver a close
 * signal to the window collecting getEventFlow for that id, even when the signal is sent before
 * collection starts.
 */
package us.zoom.unite.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import us.zoom.unifywebview.UnifyWebViewManager

internal object ZmUniteEventChannels {

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val channels = mutableMapOf<String, Channel<Boolean>>()

    // Channels are only created for web views that are still registered.
    private fun getOrCreateChannel(webViewId: String): Channel<Boolean>? {
        UnifyWebViewManager.getSettings().getWebView(webViewId) ?: return null
        // Repeated calls for the same id return the same channel, so sender and collector share it
        // until removeChannel drops it.
        return channels[webViewId] ?: Channel<Boolean>(Channel.BUFFERED).also {
            channels[webViewId] = it
        }
    }

    fun getEventFlow(webViewId: String): Flow<Boolean>? {
        return getOrCreateChannel(webViewId)?.receiveAsFlow()
    }

    fun removeChannel(webViewId: String) {
        channels.remove(webViewId)
    }

    fun sendCloseEvent(webViewId: String) {
        val channel = getOrCreateChannel(webViewId)
        // The send runs on the main dispatcher; for an unregistered id the channel is null and
        // nothing is sent.
        scope.launch {
            channel?.send(true)
        }
    }
}

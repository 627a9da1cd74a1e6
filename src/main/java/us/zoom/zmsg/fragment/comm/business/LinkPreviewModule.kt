/*
 * Requests link previews for messages and redraws them as crawler callbacks arrive.
 * trackMessageLinks stores each request ID returned by LinkPreviewHelper against its message, and
 * the image and favicon callbacks use that ID to find the message. Crawl results instead locate
 * the message through its session and call refreshMessage. The crawler listener is added to the
 * shared CrawlerLinkPreviewUI in onBindOwner and removed in onDestroy, so those two calls must be
 * paired.
 */
package us.zoom.zmsg.fragment.comm.business

import androidx.fragment.app.Fragment

import com.belrozo.videobox.ptapp.IMProtos

import us.zoom.zmsg.dataflow.MMViewOwner
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.callback.CrawlerLinkPreviewUI
import us.zoom.zmsg.util.LinkPreviewHelper
import us.zoom.zmsg.view.mm.MessageItem

open class LinkPreviewModule(private val messenger: MessengerInstance) :
    BaseMessageModule() {

    /**
     * Maps each preview request ID to the message that issued it; a reused ID points to the
     * message tracked last.
     */
    private val messagesByReqId = HashMap<String, MessageItem>()

    private val crawlerListener = object : CrawlerLinkPreviewUI.SimpleCrawlerLinkPreviewUIListener() {
        override fun OnDownloadFavicon(result: Int, reqId: String?) {
            onFaviconDownloaded(result, reqId)
        }

        override fun OnDownloadImage(result: Int, reqId: String?) {
            onImageDownloaded(result, reqId)
        }

        override fun OnLinkCrawlResult(resp: IMProtos.CrawlLinkResponse?) {
            handleCrawlResult(resp)
        }
    }

    /**
     * The listener is held in a field because onDestroy must remove the same object from the shared
     * instance.
     */
    override fun onBindOwner(fragment: Fragment, owner: MMViewOwner) {
        CrawlerLinkPreviewUI.getInstance().addListener(crawlerListener)
    }

    fun trackMessageLinks(message: MessageItem) {
        val reqIds = LinkPreviewHelper.requestLinkPreviews(message, messenger)
        // A null or empty ID list means no preview was requested, so nothing is tracked.
        if (reqIds.isNullOrEmpty()) {
            return
        }
        for (reqId in reqIds) {
            messagesByReqId[reqId] = message
        }
    }

    /**
     * 解绑
     */
    override fun onDestroy() {
        CrawlerLinkPreviewUI.getInstance().removeListener(crawlerListener)
    }

    /**
     * crawler 处理完毕之后，本地刷新消息
     */
    private fun handleCrawlResult(resp: IMProtos.CrawlLinkResponse?) {
        if (resp == null) {
            return
        }
        val zoomMessenger = messenger.getZoomMessenger()
        if (zoomMessenger != null) {
            // A refresh happens only when the messenger, the session and the message all exist;
            // refreshMessage then reloads the item, falling back to getMessage if none is held.
            val session = zoomMessenger.getSessionById(resp.getSessionId())
            val msg = session?.getMessageByXMPPGuid(resp.getMsgGuid())
            if (msg != null) {
                refreshMessage(resp.getSessionId(), resp.getMsgGuid())
            }
        }
    }

    protected open fun onImageDownloaded(result: Int, reqId: String?) {
        // Failed downloads and empty IDs are ignored, and an ID never passed through
        // trackMessageLinks yields no update.
        if (result == 0 && !reqId.isNullOrEmpty()) {
            messagesByReqId[reqId]?.let { message ->
                dispatchMessageUpdate(message)
            }
        }
    }

    protected open fun onFaviconDownloaded(result: Int, reqId: String?) {
        if (result == 0 && !reqId.isNullOrEmpty()) {
            messagesByReqId[reqId]?.let { message ->
                dispatchMessageUpdate(message)
            }
        }
    }
}

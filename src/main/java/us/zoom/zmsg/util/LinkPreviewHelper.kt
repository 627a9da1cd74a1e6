package us.zoom.zmsg.util

import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.view.mm.MessageItem

/** Downloads of the images behind a message's link previews. */
object LinkPreviewHelper {

    /**
     * Requests the preview image and favicon of every link preview of [message]; returns the
     * request ids the crawler reports back with, or null when link previews are off.
     */
    @JvmStatic
    fun requestLinkPreviews(message: MessageItem, messenger: MessengerInstance?): List<String>? {
        val inst = messenger ?: return null
        val crawler = inst.getCrawlerLinkPreview() ?: return null
        if (!crawler.isLinkPreviewEnable()) {
            return null
        }
        val reqIds = ArrayList<String>()
        for (url in LinkMessageUtils.collectLinkIds(message, inst)) {
            val imgUrl = crawler.FuzzyGetLinkMetaInfo(url)?.imgUrl
            if (!StringUtils.isEmptyOrNull(imgUrl)) {
                crawler.DownloadImage(imgUrl)?.takeIf { it.isNotEmpty() }?.let { reqIds.add(it) }
            }
            crawler.DownloadFavicon(url)?.takeIf { it.isNotEmpty() }?.let { reqIds.add(it) }
        }
        return reqIds
    }
}

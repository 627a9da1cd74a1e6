/*
 * Loads one emoji file into an ImageViewTarget by fileId, joining an existing loader from
 * jobManager or starting one backed by WebEmojiDataSource. setRequest is the entry point.
 * Repeating the current fileId only notifies the download callback, while a new fileId detaches
 * from the old loader, clears the target's result flag and calls begin.
 */
package us.zoom.zmsg.util.customemoji

import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.util.ZoomCustomEmojiHelper

class EmojiLoadRequest(
    private val jobManager: ZoomCustomEmojiHelper.EmojiRequestManager,
    private val msgManager: MessengerInstance,
    private val activityHolder: ZoomCustomEmojiHelper.ActivityHolder,
    private val viewTarget: EmojiLoadListener
) : CustomEmojiConverters.HolderHandler(activityHolder) {

    private var fileId: String = ""
    private var emojiName: String = ""

    override fun begin() {
        // A listener that is not an ImageViewTarget makes begin a no-op, and a target whose
        // resultSet is true is not loaded again.
        val target = viewTarget as? ImageViewTarget ?: return
        if (fileId.isEmpty() || target.isResultSet()) {
            return
        }
        val existingLoader = jobManager.findLoader(fileId, true)
        if (existingLoader != null) {
            viewTarget.onLoadStarted(fileId)
            existingLoader.addListener(viewTarget)
            return
        }
        jobManager.startLoad(
            ZoomCustomEmojiHelper.EmojiLoader(
                WebEmojiDataSource(msgManager, fileId),
                fileId,
                emojiName
            ).addListener(viewTarget)
        )
    }

    override fun cancel() {
        jobManager.findLoader(fileId, false)
            ?.removeListener(viewTarget)
    }

    fun getFileId(): String = fileId

    fun setRequest(fileId: String, emojiName: String) {
        // Same fileId means no reload and emojiName is left unchanged; only onSameRequest is
        // reported.
        if (StringUtils.isSameString(fileId, this.fileId)) {
            val target = viewTarget as? ImageViewTarget ?: return
            val listener = target.getListener()
            listener?.onSameRequest()
            return
        }
        jobManager.findLoader(this.fileId, false)?.removeListener(viewTarget)
        this.fileId = fileId
        this.emojiName = emojiName

        val target = viewTarget as? ImageViewTarget ?: return
        // Clearing resultSet is required, since begin returns early while it is true.
        target.setResultSet(false)
        begin()
    }

    fun setListener(listener: ZoomCustomEmojiHelper.EmojiDownloadCallback?) {
        val target = viewTarget as? ImageViewTarget ?: return
        target.setListener(listener)
    }
}

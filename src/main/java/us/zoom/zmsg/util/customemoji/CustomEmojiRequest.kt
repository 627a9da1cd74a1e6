/*
 * Drives one emoji file load by fileId for an EmojiLoadListener. It joins a loader jobManager
 * already has, or starts a new one backed by WebEmojiDataSource. Events pass through the inner
 * RequestTarget, which registers with activityHolder while a load runs and forwards each event to
 * target. updateRequest detaches from the previous fileId's loader and then calls begin for the
 * new one.
 */
package us.zoom.zmsg.util.customemoji

import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.util.ZoomCustomEmojiHelper

class CustomEmojiRequest(
    private val jobManager: ZoomCustomEmojiHelper.EmojiRequestManager,
    private val msgManager: MessengerInstance,
    private var activityHolder: ZoomCustomEmojiHelper.ActivityHolder,
    private val target: EmojiLoadListener
) : CustomEmojiConverters.HolderHandler(activityHolder) {

    private var fileId: String = ""
    private var emojiName: String = ""

    private val proxyTarget = RequestTarget()

    override fun begin() {
        // fileId starts empty, so begin does nothing until updateRequest has supplied one.
        if (fileId.isEmpty()) {
            return
        }
        val existingLoader = jobManager.findLoader(fileId, true)
        if (existingLoader != null) {
            // A joined loader is already running, so onLoadStarted is fired here by hand to
            // register with activityHolder and show loading before attaching.
            proxyTarget.onLoadStarted(fileId)
            existingLoader.addListener(proxyTarget)
            return
        }
        jobManager.startLoad(
            ZoomCustomEmojiHelper.EmojiLoader(
                WebEmojiDataSource(msgManager, fileId),
                fileId,
                emojiName
            ).addListener(proxyTarget)
        )
    }

    override fun cancel() {
        jobManager.findLoader(fileId, false)
            ?.removeListener(proxyTarget)
    }

    fun updateRequest(fileId: String, emojiName: String) {
        // Detach from the old fileId's loader first; otherwise it would still deliver its result
        // to this request after the switch.
        jobManager.findLoader(this.fileId, false)
            ?.removeListener(proxyTarget)

        this.fileId = fileId
        this.emojiName = emojiName
        begin()
    }

    private inner class RequestTarget : EmojiLoadListener {
        override fun onLoadStarted(fileId: String) {
            activityHolder.register(this)
            target.onLoadStarted(fileId)
        }

        override fun onResult(fileId: String, localPath: String) {
            activityHolder.unregister(this)
            target.onResult(fileId, localPath)
        }

        override fun onError(fileId: String, resultCode: Int) {
            activityHolder.unregister(this)
            target.onError(fileId, resultCode)
        }

        override fun onDestroy() {
            // Detaches from the current loader before passing the destroy on, so no later result
            // reaches target.
            cancel()

            target.onDestroy()
        }
    }
}

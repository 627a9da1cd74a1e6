package us.zoom.feature.shareout.helper

import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.repository.SharePresenerCommandRepository

/**
 * The share presenter's screen as the meeting drives it from outside the share-out UI (the meeting
 * closes its dialogs, a presentation to a room starts), over the command repository.
 */
class SharePresenterUiMgr(private val commandRepository: SharePresenerCommandRepository) {

    companion object {
        private const val TAG = "SharePresenterUiMgr"
    }

    /**
     * Dismisses the share sheet, then the share's related alerts.
     */
    fun dismissAll() {
        Logger2.info(TAG, "[dismissAll]")
        commandRepository.dismissShareSheet()
        commandRepository.dismissShareRelativeAlert()
    }

    /**
     * My share started: the share-out is marked as sending, its inside scene shows and the capture
     * object is matched.
     */
    fun onSharingStarted() {
        Logger2.info(TAG, "[onSharingStarted]")
        commandRepository.updateShareOutCurrentStatus(isSendingShare = true)
        commandRepository.showShareOutInsideScene()
        commandRepository.setMatchedCaptureObject()
    }
}

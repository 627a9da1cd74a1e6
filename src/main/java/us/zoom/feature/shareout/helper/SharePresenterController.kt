package us.zoom.feature.shareout.helper

import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.repository.SharePresenerCommandRepository

/**
 * The share presenter's own controls (the toolbar's share camera button, the end of my share), over the
 * command repository.
 */
class SharePresenterController(private val commandRepository: SharePresenerCommandRepository) {

    companion object {
        private const val TAG = "SharePresenterController"
    }

    /**
     * Pauses the camera share when it runs, resumes it when it is paused.
     */
    fun togglePauseResume() {
        Logger2.info(TAG, "[togglePauseResume]")
        commandRepository.switchCameraSharePauseResumeStatus()
    }

    /**
     * My share ended on the meeting's side: the share-out is no longer sending, its capture object
     * is released and its UI is left.
     */
    fun onMyShareEnded() {
        Logger2.info(TAG, "[onMyShareEnded]")
        commandRepository.updateShareOutCurrentStatus(false)
        commandRepository.releaseCaptureObject()
        commandRepository.leaveShareOutUi()
    }
}

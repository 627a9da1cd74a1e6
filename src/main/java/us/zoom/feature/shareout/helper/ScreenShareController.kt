package us.zoom.feature.shareout.helper

import android.content.Intent
import androidx.lifecycle.Lifecycle
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.listener.ShareOutListener
import us.zoom.feature.shareout.repository.SharePresenerCommandRepository

/**
 * Screen share driven from outside the share-out UI (the SDK starts and stops the native share
 * itself): the projection grant, the capture and the status listener, over the command repository.
 */
class ScreenShareController(private val commandRepository: SharePresenerCommandRepository) {

    companion object {
        private const val TAG = "ScreenShareController"
    }

    fun addStatusChangedListener(listener: ShareOutListener, lifecycle: Lifecycle) {
        commandRepository.setScreenShareStatusChangedListener(listener, lifecycle)
    }

    /**
     * Records the screen as the shared content and prepares the capture with the grant, before the
     * native share starts.
     */
    fun setProjectionIntent(intent: Intent) {
        Logger2.info(TAG, "[setProjectionIntent]")
        commandRepository.startScreenShare(intent)
    }

    /**
     * Starts the capture once it is prepared; a capture already running is kept.
     */
    fun refreshShareState() {
        Logger2.info(TAG, "[refreshShareState]")
        commandRepository.setMatchedCaptureObject()
    }

    fun stopScreenShare() {
        Logger2.info(TAG, "[stopScreenShare]")
        commandRepository.releaseCaptureObject()
    }

    /**
     * Stops the share-out content that is on now, before a share that the meeting starts itself
     * (the proctoring-mode screen share).
     */
    fun prepareShare() {
        Logger2.info(TAG, "[prepareShare]")
        commandRepository.stopCurrentShareOutInternally()
    }
}

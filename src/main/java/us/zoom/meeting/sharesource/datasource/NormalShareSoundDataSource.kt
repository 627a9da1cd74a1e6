/*
 * Starts, stops and queries the camera controller's share sources for NormalShare values, each
 * keyed by instance type and share source id. Starting is refused while a share is being sent, and
 * in that case every source is reset. Starting is also skipped while api reports screen sharing.
 * Members of IShareSourceMgrHost are forwarded to the host passed in.
 */
package us.zoom.meeting.sharesource.datasource

import us.zoom.core.helper.Logger2
import us.zoom.meeting.sharesource.ShareSourceMgr
import us.zoom.meeting.sharesource.base.IShareSourceMgrHost
import us.zoom.meeting.sharesource.data.ShareSourceData.NormalShare
import us.zoom.share.base.ShareBaseSingleton

class NormalShareSoundDataSource(
    private val host: IShareSourceMgrHost
) : IShareSourceMgrHost by host {
    companion object {
        private const val LOG_TAG = "NormalShareSoundDataSource"
    }

    fun stopAllShareContentListeners() {
        Logger2.info(LOG_TAG, "[stopAllShareContentListener]")
        ShareBaseSingleton.di.cameraController.resetShareSources()
    }

    fun startShareListener(normalShare: NormalShare) {
        val isSending: Boolean = ShareBaseSingleton.di.whiteboardController.isShareInProgress()
        Logger2.info(LOG_TAG, "[startShareListener] normal share:$normalShare, sharing:$isSending")
        // When sending, this does more than skip the start: it resets all share sources before
        // returning.
        if (isSending) {
            Logger2.warn(LOG_TAG, "[startShareContentListener] block by sending share")
            stopAllShareContentListeners()
            return
        }
        // A null api makes the comparison false, so the source is started.
        if (ShareSourceMgr.api?.isSharingScreen() == true) {
            Logger2.debug(LOG_TAG, "[startShareListener] block by PSL in design")
        } else {
            ShareBaseSingleton.di.cameraController.startShareSource(normalShare.instanceType, normalShare.shareSourceId)
        }
    }

    fun stopShareListener(normalShare: NormalShare) {
        Logger2.info(LOG_TAG, "[stopShareListener] normal share:$normalShare")
        ShareBaseSingleton.di.cameraController.stopShareSource(normalShare.instanceType, normalShare.shareSourceId)
    }

    fun hasShareContentListener(normalShare: NormalShare): Boolean {
        // The controller's answer is returned unchanged and only logged here.
        val hasListener = ShareBaseSingleton.di.cameraController.isShareSourceStarting(normalShare.instanceType, normalShare.shareSourceId)
        Logger2.info(LOG_TAG, "[hasShareContentListener] type:$normalShare, result:$hasListener")
        return hasListener
    }
}

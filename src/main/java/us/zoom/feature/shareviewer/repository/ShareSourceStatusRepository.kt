/*
 * Answers share-viewer questions by calling a ShareSourceStatusDataSource and logging each outcome
 * under TAG. The remote-control privilege check runs a fixed series of local-state gates first. It
 * asks the data source for the real privilege, passing the self node id, only when every gate
 * passes. The layout lookup and the stop action are single pass-through calls.
 */
package us.zoom.feature.shareviewer.repository

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.feature.datasource.ShareSourceStatusDataSource

class ShareSourceStatusRepository(
    private val shareSourceStatusDataSource: ShareSourceStatusDataSource
) {
    companion object {
        private const val TAG = "ShareSourceStatusRepository"
    }

    fun getCurrentMatchedConfInstType(confInstType: Int, shareSourceId: Long): ConfAppProtos.PresentLayoutProto? {
        val result = shareSourceStatusDataSource.getPresentLayout(confInstType, shareSourceId)
        Logger.info(TAG, "[getCurrentMatchedConfInstType] confInstType:$confInstType, shareSourceId:$shareSourceId, result:$result")
        return result
    }

    /**
     * Gates in order: viewer enabled, sharing while share is not enabled, sharing self, share
     * started, no viewable share source for confInstType. Any one of them returns false at once,
     * so true comes only when all five pass and the data source grants the privilege.
     */
    fun hasRemoteControlPrivilege(confInstType: Int, shareSourceId: Long): Boolean {
        if (shareSourceStatusDataSource.isViewerEnabled()) {
            Logger.info(TAG, "[hasRemoteControlPrivilege] in GR")
            return false
        }
        if (shareSourceStatusDataSource.isSharing() && !shareSourceStatusDataSource.isShareEnabled()) {
            Logger.info(TAG, "[hasRemoteControlPrivilege] in proctoring mode, but not in full share screen")
            return false
        }
        if (shareSourceStatusDataSource.isSharingSelf()) {
            Logger.info(TAG, "[hasRemoteControlPrivilege] immersive on")
            return false
        }
        if (shareSourceStatusDataSource.isShareStarted()) {
            Logger.info(TAG, "[hasRemoteControlPrivilege] is sending share")
            return false
        }
        if (!shareSourceStatusDataSource.hasViewableShareSource(confInstType)) {
            Logger.info(TAG, "[hasRemoteControlPrivilege] not has others viewable AS share source")
            return false
        }
        val result = shareSourceStatusDataSource.hasRemoteControlPrivilege(confInstType, shareSourceId, shareSourceStatusDataSource.getSelfNodeId())
        Logger.info(TAG, "[hasRemoteControlPrivilege] checkHasRemoteControlPrivilege result:$result")
        return result
    }

    /**
     * Stopping remote control is done by the data source's stopShare; nothing else is reset here.
     */
    fun stopRemoteControl() {
        Logger.info(TAG, "[stopRemoteControl]")
        shareSourceStatusDataSource.stopShare()
    }
}

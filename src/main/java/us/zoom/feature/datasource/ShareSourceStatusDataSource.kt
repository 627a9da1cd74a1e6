package us.zoom.feature.datasource

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareviewer.base.ShareViewerHost
import us.zoom.share.base.ShareBaseSingleton

/**
 * State comes from either ShareBaseSingleton.di or getApi()?.getApi(). Calls on the second
 * path fall back to null or false when getApi() is null.
 */
class ShareSourceStatusDataSource(
    private val host: ShareViewerHost
) : ShareViewerHost by host {
    companion object {
        private const val TAG = "ShareSourceStatusDataSource"
    }

    /**
     * get self node id
     *
     * @return self node id
     */
    fun getSelfNodeId(): Long {
        // The instance type is read on every call, not cached, so the node id follows the
        // conference currently active.
        val currentConfInstType = ShareBaseSingleton.di.pollController.getConfInstType()
        val result = ShareBaseSingleton.di.subscriptionController.getShareSourceTimestamp(currentConfInstType)
        Logger2.e(TAG, "[getSelfNodeId] currentConfInstType:$currentConfInstType, result:$result")
        return result
    }

    fun isShareEnabled(): Boolean {
        return ShareBaseSingleton.di.sessionController.isFullScreenModeEnterFullShareScreen()
    }

    fun isViewerEnabled(): Boolean {
        return ShareBaseSingleton.di.pollController.isPresenterMode()
    }

    /**
     * check if there is any viewable share source
     *
     * @param confInstType current conference instance type
     * @return true = at least one viewable share source, false = none
     */
    fun hasViewableShareSource(confInstType: Int): Boolean {
        // Any count of zero or below yields false.
        val result = ShareBaseSingleton.di.oneDriveController.getActiveShareId(confInstType) > 0
        Logger2.e(TAG, "[hasViewableASShareSource] confInstType:$confInstType, result:$result")
        return result
    }


    /**
     * check whether remote control privilege is held on the target user
     *
     * @param confInstType current conference instance type
     * @param shareSourceId current share source id
     * @param targetUserId target user id
     * @return true if the privilege is held, false otherwise or when unavailable
     */
    fun hasRemoteControlPrivilege(confInstType: Int, shareSourceId: Long, targetUserId: Long): Boolean {
        val result = getApi()?.getApi()?.isPresenting(
            confInstType, shareSourceId,
            targetUserId
        )
        Logger2.e(
            TAG, "[checkHasRemoteControlPrivilege] confInstType:$confInstType, " +
                    "shareSourceId:$shareSourceId, targetUserId:$targetUserId, result:$result"
        )
        // A missing api or proto also gives false, so callers cannot tell "not held" from
        // "unavailable".
        return result ?: false
    }

    /**
     * get share present layout result
     *
     * @param confInstType current conference instance type
     * @param shareSourceId current share source id
     * @return present layout result
     */
    fun getPresentLayout(confInstType: Int, shareSourceId: Long): ConfAppProtos.PresentLayoutProto? {
        // Null when getApi() is null.
        return getApi()?.getApi()?.getPresentLayout(confInstType, shareSourceId)
    }


    fun isSharingSelf(): Boolean {
        return ShareBaseSingleton.di.whiteboardController.isShareInProgress()
    }

    fun isShareStarted(): Boolean {
        return ShareBaseSingleton.di.whiteboardController.isShareInProgress()
    }

    fun isSharing(): Boolean {
        return ShareBaseSingleton.di.sessionController.isFullScreenModeStarted()
    }

    /**
     * Returns Unit? rather than Unit, so a null result means reset() was never called.
     */
    fun stopShare(): Unit? {
        return getApi()?.getApi()?.reset()
    }
}

/*
 * Decides whether a share-out attempt must be blocked and, if so, which ShareOutBlockedAlertState
 * to show; a null result means nothing blocks. getNormalBlockAlertState checks causes in a fixed
 * order: info barrier, external limit, main-session subscription, grab maximum, share lock, then
 * other active shares, and the first hit wins. Conditions come from the permission data source,
 * from permissionUseCase and nativeUseCase on SharePresenterMgrFacade.di, and from conference
 * state on ShareBaseSingleton.di. Most alerts carry the isShareRestricted flag and a callback that
 * calls stopPresentToRoomInDirectShareClient.
 */
package us.zoom.feature.shareout.helper

import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.datasource.SharePresenterPermissionDataSource
import us.zoom.feature.shareout.state.ShareOutBlockedAlertState
import us.zoom.share.base.ShareBaseSingleton

class ShareOutBlockChecker(
    private val dataSource: SharePresenterPermissionDataSource
) {
    companion object {
        private const val TAG = "ShareOutBlockChecker"
    }

    /**
     * Evaluated fresh for every alert, so it reflects the client state at the moment the alert is
     * built.
     */
    private fun isShareRestricted(): Boolean = !dataSource.isDirectShareClient()

    /**
     * Returns true for conf type 2, isMultiShareEnabled for type 1, and false for any other or
     * null type.
     */
    private fun shouldSubscribeMainSession(): Boolean {
        // 2: old subscribe mode, 1: new subscribe mode
        // getSharingConfType: 1 in new BO, 2 in MBO, null otherwise.
        val result = when (ShareBaseSingleton.di.pollController.getSharingConfType()) {
            2 -> {
                val result = true
                Logger2.e(TAG, "[shouldSubscribeMainSessionFromBo] $result (old)")
                result
            }

            1 -> {
                val result = ShareBaseSingleton.di.pollController.isMultiShareEnabled()
                if (result) {
                    Logger2.e(TAG, "[shouldSubscribeMainSessionFromBo] $result (new)")
                } else {
                    Logger2.e(TAG, "[shouldSubscribeMainSessionFromBo] $result")
                }
                result
            }

            else -> {
                val result = false
                Logger2.e(TAG, "[shouldSubscribeMainSessionFromBo] $result")
                result
            }
        }
        return result
    }

    /**
     * The flag is passed into the alert unchanged; getNormalBlockAlertState always passes false.
     */
    fun getBlockByExternalLimitAlertState(
        afterSendingShareInterrupted: Boolean
    ): ShareOutBlockedAlertState? {
        Logger2.e(TAG, "[getBlockByExternalLimitAlertState] afterSendingShareInterrupted:$afterSendingShareInterrupted")
        return if (SharePresenterMgrFacade.di.permissionUseCase.isShareDisabledByExternalLimit()) {
            Logger2.e(TAG, "[getBlockByExternalLimitAlertState] blcok by info external limit")
            ShareOutBlockedAlertState.ExternalLimitBlockedAlert(afterSendingShareInterrupted, isShareRestricted(), { dataSource.stopPresentToRoomInDirectShareClient(false) })
        } else {
            null
        }
    }

    /**
     * When the tip applies, the alert holds the caller's shareFileBlock plus a callback that
     * deletes a temp file through deleteShareTmp.
     */
    fun getBlockByPtShareFileAlertState(tempFilePath: String, shareFileBlock: (String) -> Unit): ShareOutBlockedAlertState.PtShareFileTipBlockedAlert? {
        Logger2.e(TAG, "[getBlockByPtShareFileAlertState] tempFilePath:$tempFilePath")
        return if (dataSource.shouldShowShareFileFromPtTip()) {
            Logger2.e(TAG, "[getBlockByPtShareFileAlertState] blcok by PT share file")
            ShareOutBlockedAlertState.PtShareFileTipBlockedAlert(tempFilePath, isShareRestricted(), shareFileBlock, { dataSource.deleteShareTmp(it) })
        } else {
            null
        }
    }

    fun getNormalBlockAlertState(
        onOtherSharegrabedBlock: (() -> Unit)? = null
    ): ShareOutBlockedAlertState? {
        // Info barrier is checked first, so it wins over every other cause.
        return if (dataSource.isShareDisabledByInfoBarrier()) {
            Logger2.e(TAG, "[getNormalBlockAlertState] blcok by info barrier")
            ShareOutBlockedAlertState.InfoBarrierBlockedAlert(isShareRestricted(), { dataSource.stopPresentToRoomInDirectShareClient(false) })
        } else {
            // The elvis operator returns the external-limit alert when present and falls through
            // to the remaining checks only on null.
            getBlockByExternalLimitAlertState(false)?.let {
                Logger2.e(TAG, "[getNormalBlockAlertState] blcok by info external limit")
                it
            } ?: if (shouldSubscribeMainSession()) {
                Logger2.e(TAG, "[getNormalBlockAlertState] blcok by main session share")
                ShareOutBlockedAlertState.MainSessionShareSourceBlockedAlert(isShareRestricted())
            } else {
                if (SharePresenterMgrFacade.di.permissionUseCase.isGrabOthersReachedMaximum()) {
                    Logger2.e(TAG, "[getNormalBlockAlertState] blcok by reached maximum when grab others")
                    ShareOutBlockedAlertState.GrabWhenReachMaximumBlockedAlert(isShareRestricted())
                } else {
                    val isHostOrCoHost = dataSource.isHostOrCoHost()
                    // Host and co-host count as moderators too, so the lock and other-share checks
                    // below treat all three roles alike.
                    val isBoModerator = isHostOrCoHost || dataSource.isBoModerator()
                    // Despite the variable name this holds isShareLocked, and the lock blocks only
                    // non-moderators.
                    val isShareOptionEnable = SharePresenterMgrFacade.di.permissionUseCase.isShareLocked()
                    if (!isBoModerator && isShareOptionEnable) {
                        Logger2.e(TAG, "[getNormalBlockAlertState] blcok by share locked")
                        ShareOutBlockedAlertState.ShareLockedBlockedAlert(isShareRestricted(), { dataSource.stopPresentToRoomInDirectShareClient(false) })
                    } else {
                        val shareType = ShareBaseSingleton.di.shareTypeInfo().getShareType()
                        // Type 3 is the one this code calls screen share and type 2 camera share;
                        // other values set neither flag.
                        val isScreenShareType = shareType == 3
                        val isCameraShareType = shareType == 2
                        val isGrabCurrentShareType = ShareBaseSingleton.di.shareTypeInfo().isGrabCurrentShare(ShareBaseSingleton.di.pollController.getConfInstType())
                        val isOtherClientSharing = isOtherShareActive()
                        // Precedence gives (!screen && otherSharing) || grabCurrent. Only
                        // non-moderators sharing a non-camera type are blocked here.
                        if (!isBoModerator && !isCameraShareType && (!isScreenShareType && isOtherClientSharing || isGrabCurrentShareType)) {
                            Logger2.e(TAG, "[getNormalBlockAlertState] blcok by other share")
                            ShareOutBlockedAlertState.OthersSharingBlockedAlert(isShareRestricted(), { dataSource.stopPresentToRoomInDirectShareClient(false) })
                        } else if (!isBoModerator && !isCameraShareType || (isScreenShareType || !isOtherClientSharing) && !isGrabCurrentShareType) {
                            Logger2.e(TAG, "[getNormalBlockAlertState] no alter")
                            null
                        } else {
                            Logger2.e(TAG, "[getNormalBlockAlertState] blcok by grab other share")
                            // Unlike the other alerts, the stop callback here passes true, and the
                            // alert carries isGrabCurrentShareType and the optional caller
                            // callback.
                            ShareOutBlockedAlertState.GrabOtherShareBlockedAlert(isGrabCurrentShareType, isShareRestricted(), onOtherSharegrabedBlock, { dataSource.stopPresentToRoomInDirectShareClient(true) })
                        }
                    }
                }
            }
        }
    }

    /**
     * Focus mode switches the source of truth: a subscribable share source count above zero from
     * the native use case, otherwise the whiteboard controller's answer for the current conf
     * instance type.
     */
    private fun isOtherShareActive(): Boolean {
        return if (dataSource.isFocusModeOn()) {
            SharePresenterMgrFacade.di.nativeUseCase.getSubscribableShareSourceCount() > 0
        } else {
            ShareBaseSingleton.di.whiteboardController.hasShareSource(ShareBaseSingleton.di.pollController.getConfInstType())
        }
    }

}

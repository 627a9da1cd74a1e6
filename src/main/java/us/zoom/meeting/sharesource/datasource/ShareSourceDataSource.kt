/*
 * Sits between callers and both a private ShareSourceSubscriptionHandler and api plus the
 * ShareBaseSingleton controllers. Subscription calls are forwarded to the handler unchanged, and
 * state queries ask api or a controller. Most queries return false when api is null. Three
 * ShareTypeParcel slots are kept. currentInfo pushes an enabled flag to api on each change.
 * recommendedInfo is frozen while api reports paused and replayed only while paused. storedInfo
 * feeds hasActiveShare.
 */
package us.zoom.meeting.sharesource.datasource

import us.zoom.core.helper.Logger2
import us.zoom.meeting.sharesource.base.IShareSourceMgrHost
import us.zoom.meeting.sharesource.data.ShareSourceData.ApplicationShare
import us.zoom.meeting.sharesource.data.ShareSourceData.DirectShare
import us.zoom.meeting.sharesource.data.ShareSourceData.NormalShare
import us.zoom.meeting.sharesource.data.ShareSourceType
import us.zoom.meeting.sharesource.data.ShareTypeParcel
import us.zoom.meeting.sharesource.helper.ShareSourceChangedListener
import us.zoom.meeting.sharesource.helper.ShareSourceSubscriptionHandler
import us.zoom.meeting.sharesource.helper.ShareSourceSubscriptionHandlerApi
import us.zoom.share.base.ShareBaseSingleton
import us.zoom.share.base.data.ShareSource

class ShareSourceDataSource(
    private val host: IShareSourceMgrHost
) : IShareSourceMgrHost by host, ShareSourceSubscriptionHandlerApi {

    companion object {
        private const val LOG_TAG = "ShareSourceDataSource"
    }

    /**
     * Each instance owns its own handler, and reset and onCleared clear only this handler.
     */
    private val subscriptionHandler = ShareSourceSubscriptionHandler()

    // Notifies the api only when the value actually changes
    var currentInfo: ShareTypeParcel? = null
        set(value) {
            // Compares with ShareTypeParcel equals, so assigning the same value twice makes one
            // api call, not two.
            if (field != value) {
                field = value
                onProctoringPrescribedChanged(value)
            }
        }

    override fun getSelectedInfo(): ShareTypeParcel? = subscriptionHandler.getSelectedInfo()

    override fun setSelectedInfo(info: ShareTypeParcel?) = subscriptionHandler.setSelectedInfo(info)

    /**
     * Written only by updateRecommendedShareSourceInStorage and read only by
     * synchronizeRecommendedShareSource.
     */
    private var recommendedInfo: ShareTypeParcel? = null

    private fun onProctoringPrescribedChanged(info: ShareTypeParcel?) {
        // Any non-null info enables sharing and null disables it, so clearing currentInfo sends
        // false.
        val isOn = info != null
        Logger2.info(LOG_TAG, "[onPrescribedShareSourceInProctoringModeChanged] isOn:$isOn, info:$info")
        api?.setShareEnabled(isOn)
    }

    /**
     * Set from outside this class and read by hasActiveShare.
     */
    var storedInfo: ShareTypeParcel? = null

    override fun isShareSessionCompleted(instanceType: Int) = subscriptionHandler.isShareSessionCompleted(instanceType)

    override fun registerListener(listener: ShareSourceChangedListener) = subscriptionHandler.registerListener(listener)

    override fun unregisterListener(listener: ShareSourceChangedListener) = subscriptionHandler.unregisterListener(listener)

    override fun reset() = subscriptionHandler.reset()

    override fun notifyRequiredAutoChanged(newInfo: ShareTypeParcel?) = subscriptionHandler.notifyRequiredAutoChanged(newInfo)

    override fun findShareSourceInfo(instanceType: Int, shareSourceId: Long): ShareTypeParcel? {
        return subscriptionHandler.findShareSourceInfo(instanceType, shareSourceId)
    }

    override fun isSubscriptionInfoValid(info: ShareTypeParcel): Boolean {
        return subscriptionHandler.isSubscriptionInfoValid(info)
    }

    fun isSharingAllowed() = ShareBaseSingleton.di.pollController.isShareAllowed()

    fun isProctoringModeStarted(): Boolean {
        val isProctoringStarted = api?.isAnnotationEnabled()
        Logger2.info(LOG_TAG, "[isProctoringModeStarted] result:$isProctoringStarted")
        return isProctoringStarted ?: false
    }

    fun isSendingShare() = ShareBaseSingleton.di.whiteboardController.isShareInProgress()

    fun isSharingOut(): Boolean {
        val isSharing = ShareBaseSingleton.di.whiteboardController.isShareInProgress()
        Logger2.info(LOG_TAG, "[isSharingOut] result:$isSharing")
        return isSharing
    }

    fun isViewingPureComputerAudio(): Boolean {
        // Asks whether the whiteboard controller has a share source for the conference instance
        // type from the poll controller.
        val isDynamicAS = ShareBaseSingleton.di.whiteboardController
            .hasShareSource(ShareBaseSingleton.di.pollController.getConfInstType())
        Logger2.info(LOG_TAG, "[isViewingPureComputerAudio] result:$isDynamicAS")
        return isDynamicAS
    }

    fun onCleared() {
        Logger2.info(LOG_TAG, "[onCleard]")
        // Only the handler is reset, so currentInfo, storedInfo and recommendedInfo keep their
        // values.
        reset()
    }

    fun refreshMultiShareLabel() {
        Logger2.info(LOG_TAG, "[refreshMultiShareLabel]")
        api?.resumeShare()
    }

    fun returnToConfInScreenSharing() {
        val needReturnToConf =
            api?.isAnyShareActive() == true && !ShareBaseSingleton.di.recordController.isDirectShareClient()
        Logger2.info(LOG_TAG, "[returnToConfInScreenSharing] needReturnToConf:$needReturnToConf")
        if (needReturnToConf) {
            api?.reset()
        }
    }

    fun showTipForShareDisabledByBarrier() {
        Logger2.info(LOG_TAG, "[showTipForShareDisabledByBarrier]")
        api?.pauseShare()
    }

    fun stopShare() {
        Logger2.info(LOG_TAG, "[stopShare]")
        // clearState is sent only while the whiteboard controller reports a share in progress, so
        // otherwise this only logs.
        if (ShareBaseSingleton.di.whiteboardController.isShareInProgress()) {
            api?.clearState()
        }
    }

    fun synchronizeRecommendedShareSource() {
        val isInPIP = api?.isPaused() ?: false
        Logger2.info(LOG_TAG, "[synchronizeRecommendedShareSource] is in pip:$isInPIP")
        // Replays the saved recommendation only while paused, and does nothing when none is saved.
        recommendedInfo?.takeIf { isInPIP }?.let { info ->
            synchronizeSpecificShareSource(info)
        }
    }

    override fun onShareSourceTypeChanged(reason: ShareSourceType) {
        subscriptionHandler.onShareSourceTypeChanged(reason)
    }

    override fun synchronizeSpecificShareSource(info: ShareTypeParcel) {
        subscriptionHandler.synchronizeSpecificShareSource(info)
    }

    fun isInRemoteControlMode(shareSourceInfo: ShareTypeParcel?): Boolean {
        // Only a NormalShare is checked. A DirectShare, an ApplicationShare or null info yields
        // false.
        return (shareSourceInfo?.shareTypeValue as? NormalShare)?.let { normalShare ->
            isShareSourceInRemoteControllingStatus(normalShare.shareSourceId)
        }.also {
            Logger2.info(LOG_TAG, "[isInRemoteControlMode] result:$it")
        } ?: false
    }

    fun isShareSourceActive(shareSourceInfo: ShareTypeParcel?): Boolean {
        return shareSourceInfo?.shareTypeValue?.let { shareType ->
            val instanceType = shareType.instanceType
            val shareSourceId = shareType.shareSourceId
            // The when covers every sealed subclass, and each kind asks api a different question.
            // A null api gives null, which becomes false.
            when (shareType) {
                is NormalShare -> {
                    api?.isShareSourceSelected(instanceType, shareSourceId)
                }

                is DirectShare -> {
                    api?.isShareSourceShared(instanceType, shareSourceId)
                }

                is ApplicationShare -> {
                    api?.isShareSourcePaused(instanceType, shareSourceId)
                }
            }
        } ?: false
    }

    fun hasActiveShare(): Boolean {
        // True if the stored info is active or if a focused share id resolves to a known
        // subscription.
        return isShareSourceActive(storedInfo) || getSpotlightedShareSubscriptionInfo() != null
    }

    fun isImmersiveEnabled(): Boolean {
        val remoteControlling = api?.isRemoteControlled()
        Logger2.info(LOG_TAG, "[isImmersiveEnabled] result:$remoteControlling")
        return remoteControlling ?: false
    }

    fun updateRecommendedShareSourceInStorage(info: ShareTypeParcel?) {
        val isInPIP = api?.isPaused() ?: false
        Logger2.info(LOG_TAG, "[updateRecommendedShareSourceInStorage] is in pip:$isInPIP, info:$info")
        // While paused, the last recommendation from before the pause is kept, so
        // synchronizeRecommendedShareSource replays that one.
        if (!isInPIP) {
            recommendedInfo = info
        }
    }

    private fun getFocusedShareSourceId(): Long {
        val focusedInstType = ShareBaseSingleton.di.oneDriveController.getActiveConfInstType()
        // A null api gives 0, which getSpotlightedShareSubscriptionInfo treats as no focused
        // share.
        return api?.getActiveShareSourceId(focusedInstType) ?: 0L
    }

    fun getActiveASShareSource(): ShareSource? {
        // The local copy means the null check and the isPaused call use the same reference.
        val currentApi = api
        if (currentApi != null) {
            val isInPIP = currentApi.isPaused()
            return ShareBaseSingleton.di.oneDriveController.getActiveASShareSource(isInPIP)
        }
        Logger2.error(LOG_TAG, "[getActiveASShareSource] api is null")
        return null
    }

    fun isInAnnotationMode(): Boolean {
        val isAnnotationOn = api?.isSharingInBackground()
        Logger2.info(LOG_TAG, "[isInAnnotationMode] result:$isAnnotationOn")
        return isAnnotationOn ?: false
    }

    fun updateNormalShareInStorage(normalShare: NormalShare?) {
        val isInPip = api?.isPaused() ?: false
        Logger2.info(LOG_TAG, "[updateNormalShareSoureInStorage] info: $normalShare, isInPip:$isInPip")
        // The share source pair changes only when not paused, but the pending pair is always set.
        // A null share clears both as null.
        if (!isInPip) {
            ShareBaseSingleton.di.viewController.setShareSourcePair(
                normalShare?.let { it.instanceType to it.shareSourceId }
            )
        }
        ShareBaseSingleton.di.viewController.setPendingSharePair(
            normalShare?.let { it.instanceType to it.shareSourceId }
        )
    }

    fun isAutoSwitchEnabled(): Boolean {
        val isAutoSwitchToNewShareEnabled = api?.isAutoSwitchToNewestShareEnabled()
        Logger2.info(LOG_TAG, "[isAutoSwitchEnabled] result:$isAutoSwitchToNewShareEnabled")
        return isAutoSwitchToNewShareEnabled ?: false
    }

    fun showNewNormalShareTip(normalShareType: NormalShare) {
        Logger2.info(LOG_TAG, "[showNewNoramalShareTip]")
        api?.setNormalShareType(normalShareType)
    }

    fun shouldDisableShareByBarrier(ret: Long): Boolean {
        val isSending = ShareBaseSingleton.di.whiteboardController.isShareInProgress()
        if (!isSending) {
            Logger2.info(LOG_TAG, "[shouldDisableShareByBarrier] not sending share")
            return false
        } else if ((ret and 1.toLong()) == 1.toLong()) {
            return api?.isShareDisabledByInfoBarrier().also {
                Logger2.info(LOG_TAG, "[shouldDisableShareByBarrier] ret:$ret, result:$it")
            } ?: false
        }

        Logger2.info(LOG_TAG, "[shouldDisableShareByBarrier] false, ret:$ret")
        return false
    }

    /**
     * The default id is computed at each call from the focused instance type, and passing 0
     * returns null without a lookup.
     */
    fun getSpotlightedShareSubscriptionInfo(spotlightShareSourceId: Long = getFocusedShareSourceId()): ShareTypeParcel? {
        if (spotlightShareSourceId == 0L) {
            Logger2.info(LOG_TAG, "[getSpotlightedShareSubscriptionInfo] not exist")
            return null
        } else {
            // Even with an explicit id, the instance type comes from the active conference
            // instance type.
            val spotlightInstanceType = ShareBaseSingleton.di.oneDriveController.getActiveConfInstType()
            val info: ShareTypeParcel? = findShareSourceInfo(spotlightInstanceType, spotlightShareSourceId)
            Logger2.info(LOG_TAG, "[getSpotlightedShareSubscriptionInfo] info:$info")
            return info
        }
    }

    private fun isShareSourceInRemoteControllingStatus(shareSourceId: Long): Boolean {
        val result = api?.isShareSourceActive(shareSourceId)
        Logger2.info(
            LOG_TAG,
            "[isShareSourceInRemoteControllingStatus] shareSourceId:$shareSourceId, result:$result"
        )
        // A null api yields false.
        return result ?: false
    }
}

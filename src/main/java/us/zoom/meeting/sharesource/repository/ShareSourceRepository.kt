/*
 * Decides which share source is selected and when to switch automatically, and leaves storage and
 * platform checks to the share source data source. At construction it registers itself as that
 * data source's change listener, and onCleared unregisters it; calls such as
 * onHighestPriorityChanged and onAutoSelected arrive through that registration. Switch requests
 * made here go through notifyRequiredAutoChanged and are gated by shouldAutoSwitchShareSource and
 * checkToBlockAutoSwitch. storedInfo holds the spotlighted source, which is preferred when it is
 * still active. A second data source runs content listeners for normal shares, starting and
 * stopping them as the selection moves between normal and other share kinds.
 */
package us.zoom.meeting.sharesource.repository

import us.zoom.core.helper.Logger2
import us.zoom.meeting.sharesource.data.ShareSourceData
import us.zoom.meeting.sharesource.data.ShareSourceType
import us.zoom.meeting.sharesource.data.ShareTypeParcel
import us.zoom.meeting.sharesource.datasource.NormalShareSoundDataSource
import us.zoom.meeting.sharesource.datasource.ShareSourceDataSource
import us.zoom.meeting.sharesource.helper.ShareSourceChangedListener
import us.zoom.meeting.sharesource.helper.ShareSourceSubscriptionHandlerApi
import us.zoom.share.base.data.ShareSource

class ShareSourceRepository(
    private val shareSourceDataSource: ShareSourceDataSource,
    private val normalShareSoundDataSource: NormalShareSoundDataSource
) : ShareSourceSubscriptionHandlerApi, ShareSourceChangedListener {

    companion object {
        private const val TAG = "ShareSourceRepository"
    }

    init {
        // Registering here means data source change callbacks reach this repository from
        // construction on; onCleared must undo it.
        registerListener(this)
    }

    override fun isShareSessionCompleted(instanceType: Int): Boolean {
        return shareSourceDataSource.isShareSessionCompleted(instanceType)
    }

    override fun registerListener(listener: ShareSourceChangedListener) {
        shareSourceDataSource.registerListener(listener)
    }

    override fun reset() {
        shareSourceDataSource.reset()
    }

    fun recoverNormalShareContent(displayShareSource: ShareTypeParcel?) {
        Logger2.e(TAG, "[recoverShareContentListener] display share source:$displayShareSource")
        (displayShareSource?.shareTypeValue as? ShareSourceData.NormalShare)?.let {
            if (!normalShareSoundDataSource.hasShareContentListener(it)) {
                normalShareSoundDataSource.stopAllShareContentListeners()
                normalShareSoundDataSource.startShareListener(it)
            }
        }
    }

    fun onCleared() {
        Logger2.e(TAG, "[onCleard]")
        // This reverses the registration made in init.
        unregisterListener(this)
        shareSourceDataSource.onCleared()
    }

    /** Reads the share source list again, so the selection and the count are current. */
    fun refreshShareSources() {
        onShareSourceTypeChanged(ShareSourceType.ShareSourcesRefreshed)
    }

    /** Reads the share source list again after the share status changed. */
    fun refreshShareSource(hasUserShared: Boolean) {
        Logger2.e(TAG, "[refreshShareSource] hasUserShared:$hasUserShared")
        // true maps to NewShareSourceViewable and false maps to ShareSourceClosed.
        onShareSourceTypeChanged(if (hasUserShared) ShareSourceType.NewShareSourceViewable else ShareSourceType.ShareSourceClosed)
    }

    /**
     * This is null when nothing is selected.
     */
    fun getSelectedShareSource(): ShareSourceData? = getSelectedInfo()?.shareTypeValue

    fun refreshMultiShareLabel() {
        Logger2.e(TAG, "[refreshMultiShareLabel]")
        shareSourceDataSource.refreshMultiShareLabel()
    }

    override fun notifyRequiredAutoChanged(newInfo: ShareTypeParcel?) {
        shareSourceDataSource.notifyRequiredAutoChanged(newInfo)
    }

    override fun findShareSourceInfo(instanceType: Int, shareSourceId: Long): ShareTypeParcel? {
        return shareSourceDataSource.findShareSourceInfo(instanceType, shareSourceId)
    }

    override fun getSelectedInfo(): ShareTypeParcel? {
        return shareSourceDataSource.getSelectedInfo()
    }

    fun updateNormalShareSourceInStorage(newInfo: ShareTypeParcel?) {
        val normalShareSource = newInfo?.shareTypeValue as? ShareSourceData.NormalShare
        Logger2.e(TAG, "[updateNormalShareSoureInStorage] normal share source: $normalShareSource")
        shareSourceDataSource.updateNormalShareInStorage(normalShareSource)
    }

    fun updatePrescribedShareSource(info: ShareTypeParcel?) {
        // An invalid info is stored as null instead of being kept, so currentInfo set here only
        // ever holds info that passed isSubscriptionInfoValid when it was set.
        val tmpInfo = info?.takeIf { isSubscriptionInfoValid(it) }
        Logger2.e(TAG, "[updatePrescribedShareSourceInProctoringMode] info:$info, valid info:$tmpInfo")
        shareSourceDataSource.currentInfo = tmpInfo
    }

    fun updateRecommendedShareSourceInStorage(info: ShareTypeParcel?) {
        Logger2.e(TAG, "[updateRecommendedShareSourceInStorage] info:$info")
        shareSourceDataSource.updateRecommendedShareSourceInStorage(info)
    }

    override fun onShareSourceTypeChanged(reason: ShareSourceType) {
        shareSourceDataSource.onShareSourceTypeChanged(reason)
    }

    override fun setSelectedInfo(info: ShareTypeParcel?) {
        shareSourceDataSource.setSelectedInfo(info)
    }

    override fun onHighestPriorityChanged(newInfo: ShareTypeParcel?) {
        Logger2.e(TAG, "[onHighestPriorityShareSourceChanged] new info:$newInfo")
        // With nothing selected, a spotlighted share wins over the new highest-priority source. It
        // is stored and requested directly, which bypasses shouldAutoSwitchShareSource and every
        // block check.
        if (getSelectedInfo() == null) {
            shareSourceDataSource.getSpotlightedShareSubscriptionInfo()?.let { info ->
                Logger2.e(TAG, "[onHighestPriorityShareSourceChanged] should select spotlighted share first, info:$info")
                shareSourceDataSource.storedInfo = info
                notifyRequiredAutoChanged(info)
                // Returning here skips the normal path, so only one switch request is sent.
                return
            }
        }
        // Example: selection A, new info B, auto switch enabled, nothing blocking and no active
        // share gives true, so B is requested.
        if (shouldAutoSwitchShareSource(newInfo)) {
            notifyRequiredAutoChanged(newInfo)
        }
    }

    fun synchronizeRecommendedShareSource() {
        Logger2.e(TAG, "[synchronizeRecommendedShareSource]")
        shareSourceDataSource.synchronizeRecommendedShareSource()
    }

    override fun isSubscriptionInfoValid(info: ShareTypeParcel): Boolean {
        return shareSourceDataSource.isSubscriptionInfoValid(info)
    }

    override fun synchronizeSpecificShareSource(info: ShareTypeParcel) {
        shareSourceDataSource.synchronizeSpecificShareSource(info)
    }

    fun getPrescribedShareSourceInProctoringMode(): ShareTypeParcel? {
        // currentInfo is cleared whenever proctoring is off or the stored info no longer
        // validates, so later calls return null until updatePrescribedShareSource sets it again.
        val info = if (shareSourceDataSource.isProctoringModeStarted()) {
            shareSourceDataSource.currentInfo?.takeIf { isSubscriptionInfoValid(it) } ?: run {
                Logger2.f(TAG, "[getPrescribedShareSourceInProctoringMode] invalid share source")
                shareSourceDataSource.currentInfo = null
                null
            }
        } else {
            shareSourceDataSource.currentInfo = null
            null
        }
        Logger2.e(TAG, "[getPrescribedShareSourceInProctoringMode] info:$info")
        return info
    }

    override fun unregisterListener(listener: ShareSourceChangedListener) {
        shareSourceDataSource.unregisterListener(listener)
    }

    override fun onAutoSelected(highestPriorityShareSource: ShareTypeParcel?) {
        Logger2.e(TAG, "[onSelectedShareSourceInvalid]")
        // The stored info is preferred while the data source still reports it active. Otherwise
        // the highest-priority source is requested, even when it is null.
        var shouldHandleStoredInfo = false
        shareSourceDataSource.storedInfo?.let { storedInfo ->
            val activeInfo = storedInfo.takeIf { shareSourceDataSource.isShareSourceActive(it) }
            activeInfo?.let {
                shouldHandleStoredInfo = true
                notifyRequiredAutoChanged(it)
            }
        }
        if (!shouldHandleStoredInfo) {
            notifyRequiredAutoChanged(highestPriorityShareSource)
        }
    }

    fun tryShowNewNoramalShareTip(normalShareType: ShareSourceData.NormalShare) {
        // The tip shows only when something is selected and it differs from this normal share.
        // With no selection, or with the same share, the multi-share label is refreshed instead.
        val shouldShow = getSelectedInfo()?.let { info ->
            info.shareTypeValue != normalShareType
        } ?: false
        Logger2.e(TAG, "[tryShowNewNoramalShareTip] should show:$shouldShow")
        if (shouldShow) {
            shareSourceDataSource.showNewNormalShareTip(normalShareType)
        } else {
            refreshMultiShareLabel()
        }
    }

    fun isSendingShareAndEditing(): Boolean {
        // This is true only while this user is sending a share and annotation mode is on.
        val shouldShow = shareSourceDataSource.isSendingShare() && shareSourceDataSource.isInAnnotationMode()
        Logger2.e(TAG, "[isSendingShareAndEditing] result:$shouldShow")
        return shouldShow
    }

    fun notifyNormalShareSourceChanged(oldInfo: ShareTypeParcel?, newInfo: ShareTypeParcel?) {
        Logger2.e(TAG, "[notifyNormalShareSourceChanged] old:$oldInfo -> new:$newInfo")
        val oldShareSource = oldInfo?.shareTypeValue
        val newShareSource = newInfo?.shareTypeValue

        val isOldNormalShare = oldShareSource is ShareSourceData.NormalShare
        val isNewNormalShare = newShareSource is ShareSourceData.NormalShare

        // The branch depends on whether old and new are normal shares. Normal X to a non-normal
        // source stops all listeners; a non-normal source to X starts X; X to Y stops X and then
        // starts Y. X to X does nothing, and so does a change between two non-normal sources.
        when {
            isOldNormalShare && !isNewNormalShare -> {
                Logger2.e(TAG, "[notifyNormalShareSourceChanged] close normal share")
                normalShareSoundDataSource.stopAllShareContentListeners()
            }

            !isOldNormalShare && isNewNormalShare -> {
                Logger2.e(TAG, "[notifyNormalShareSourceChanged] start normal share")
                (newShareSource as? ShareSourceData.NormalShare)?.let {
                    normalShareSoundDataSource.startShareListener(it)
                }
            }

            // This branch is reached only when both are normal shares, because the first branch
            // already took every case where old is normal and new is not.
            isOldNormalShare && oldShareSource != newShareSource -> {
                Logger2.e(TAG, "[notifyNormalShareSourceChanged] change normal share")
                (oldShareSource as? ShareSourceData.NormalShare)?.let {
                    normalShareSoundDataSource.stopShareListener(it)
                }
                (newShareSource as? ShareSourceData.NormalShare)?.let {
                    normalShareSoundDataSource.startShareListener(it)
                }
            }
        }
    }

    fun onDataSourceResult(ret: Long): Boolean {
        // This turns a data source result code into whether the barrier should disable sharing.
        val result = shareSourceDataSource.shouldDisableShareByBarrier(ret)
        Logger2.e(TAG, "[shareSourceDataSource] ret:$ret, result:$result")
        return result
    }

    fun disableShareByBarrier() {
        Logger2.e(TAG, "[disableShareByBarrier]")
        // These steps run in order: return to the conference, stop the share, then show the
        // barrier tip.
        shareSourceDataSource.apply {
            returnToConfInScreenSharing()
            stopShare()
            showTipForShareDisabledByBarrier()
        }
    }

    fun handleShareSpotlightChanged(shareSourceId: Long) {
        var spotlightedInfo = shareSourceDataSource.getSpotlightedShareSubscriptionInfo(shareSourceId)
        Logger2.e(
            TAG,
            "[handleShareSpotlightChanged] shareSourceId:$shareSourceId, info:$spotlightedInfo"
        )
        // Only a change against storedInfo has any effect; a repeated notification for the same
        // spotlight is logged and ignored.
        if (spotlightedInfo != shareSourceDataSource.storedInfo) {
            shareSourceDataSource.storedInfo = spotlightedInfo
            Logger2.e(
                TAG,
                "[handleShareSpotlightChanged] spotlight share source changed"
            )
            // A null spotlight clears storedInfo without a switch request. When a block condition
            // holds, the new spotlight is recorded but no switch to it is requested.
            spotlightedInfo?.takeIf { !checkToBlockAutoSwitch() }?.let {
                notifyRequiredAutoChanged(it)
            }
        } else {
            Logger2.e(
                TAG,
                "[handleShareSpotlightChanged] spotlight share source not changed"
            )
        }
    }

    /**
     * The rules apply in order. A null new info, or no current selection, always switches, and a
     * new info equal to the selection never does. Otherwise, disabled auto switch or any block
     * condition vetoes the switch, and an active share is checked only if nothing has vetoed yet.
     */
    private fun shouldAutoSwitchShareSource(newInfo: ShareTypeParcel?): Boolean {
        if (newInfo == null) {
            Logger2.e(
                TAG,
                "[shouldAutoSwitchShareSource] should switch when no share source exist"
            )
            return true
        }
        val selectedInfo = getSelectedInfo()
        if (selectedInfo == null) {
            Logger2.e(
                TAG,
                "[shouldAutoSwitchShareSource] should switch when first share source appear"
            )
            return true
        }
        if (newInfo == selectedInfo) {
            Logger2.e(
                TAG,
                "[shouldAutoSwitchShareSource] same as selected item"
            )
            return false
        }
        var result = true
        if (!shareSourceDataSource.isAutoSwitchEnabled()) {
            Logger2.e(
                TAG,
                "[shouldAutoSwitchShareSource] auto switch op is disabled"
            )
            result = false
        }
        if (checkToBlockAutoSwitch()) {
            Logger2.e(
                TAG,
                "[shouldAutoSwitchShareSource] block"
            )
            result = false
        }
        // Example: with auto switch disabled, result is already false, so hasActiveShare is never
        // queried.
        if (result && shareSourceDataSource.hasActiveShare()) {
            Logger2.e(
                TAG,
                "[shouldAutoSwitchShareSource] has spotlighted share source"
            )
            result = false
        }
        Logger2.e(
            TAG,
            "[shouldAutoSwitchShareSource] result:$result"
        )
        return result
    }

    private fun checkToBlockAutoSwitch(): Boolean {
        // Any one of five conditions blocks the switch. They are tested in order, and the first
        // true one decides which reason is logged.
        return if (shareSourceDataSource.isViewingPureComputerAudio()) {
            Logger2.e(
                TAG,
                "[shouldBlockAutoSwitchShareSource] view pure computer audio"
            )
            true
        } else if (shareSourceDataSource.isImmersiveEnabled()) {
            Logger2.e(
                TAG,
                "[shouldBlockAutoSwitchShareSource] immesive is enabled"
            )
            true
        } else if (shareSourceDataSource.isProctoringModeStarted()) {
            Logger2.e(
                TAG,
                "[shouldBlockAutoSwitchShareSource] protoring mode is started"
            )
            true
        } else if (shareSourceDataSource.isInRemoteControlMode(getSelectedInfo())) {
            Logger2.e(
                TAG,
                "[shouldBlockAutoSwitchShareSource] in remote control mode"
            )
            true
        } else if (shareSourceDataSource.isInAnnotationMode()) {
            Logger2.e(
                TAG,
                "[shouldBlockAutoSwitchShareSource] in annotation mode"
            )
            true
        } else {
            false
        }
    }

    fun isSubscribedOthersShareSource(instType: Int, shareSourceId: Long): Boolean {
        // This returns true only if the source from getActiveASShareSource is a normal share
        // source whose instance type and id both match. Any other kind, including null, gives
        // false.
        return shareSourceDataSource.getActiveASShareSource().let {
            if (it is ShareSource.NormalShareSource) {
                (instType == it.instanceType && shareSourceId == it.shareSourceId).also {result ->
                    Logger2.e(TAG, "[isSubscribedOthersShareSource] result:$result")
                }
            } else {
                Logger2.e(TAG, "[isSubscribedOthersShareSource] not has active normal share source")
                false
            }
        }
    }
}

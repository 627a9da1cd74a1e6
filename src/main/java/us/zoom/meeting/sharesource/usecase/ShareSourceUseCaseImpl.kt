/*
 * Decides which share source is displayed and keeps a repository, the host's shared states and a
 * cached notification in step. Requests come from the use-case calls, from repository listener
 * callbacks for auto changes and list changes, and from switchShareSource. Those paths go through
 * setCurrentInfo or straight into updateDisplayInfo. updateDisplayInfo lets a prescribed
 * proctoring source win over any requested one, then writes the result to storage, listeners and
 * host states, clears a matching cached content-size notification and refreshes the multi-share
 * label. Each instance registers itself as a repository listener when it is constructed, and reset
 * undoes that registration.
 */
package us.zoom.meeting.sharesource.usecase

import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2
import us.zoom.meeting.sharesource.base.IShareSourceMgrHost
import us.zoom.meeting.sharesource.data.ShareSourceData
import us.zoom.meeting.sharesource.data.ShareSourceType
import us.zoom.meeting.sharesource.data.ShareSubscriptionList
import us.zoom.meeting.sharesource.data.ShareTypeParcel
import us.zoom.meeting.sharesource.helper.ShareSourceChangedListener
import us.zoom.meeting.sharesource.helper.ShareSourceSubscriptionHandlerApi
import us.zoom.meeting.sharesource.repository.ShareSourceRepository

/**
 * Members of IShareSourceMgrHost that this class does not override are forwarded to host.
 */
class ShareSourceUseCaseImpl(
    private val repository: ShareSourceRepository,
    private val host: IShareSourceMgrHost,
) : ShareSourceUseCase,
    ShareSourceChangedListener,
    ShareSourceSubscriptionHandlerApi,
    IShareSourceMgrHost by host {

    companion object {
        private const val TAG = "ShareSourceUseCaseImpl"
    }

    // Share source last required by an auto change or a switch
    private var currentInfo: ShareTypeParcel? = null

    /**
     * Registration happens during construction, so the repository can call back into this instance
     * before any use-case method runs; reset is the matching unregister.
     */
    init {
        registerListener(this)
    }

    // Unregisters this listener and resets the repository
    override fun reset() {
        unregisterListener(this)
        repository.reset()
    }

    /**
     * Reads the host's displayed info, not the currentInfo field; the two differ while a
     * prescribed proctoring source is displayed.
     */
    private fun getCurrentInfo(): ShareTypeParcel? {
        return host.states.displayedShareInfo
    }

    private fun setCurrentInfo(value: ShareTypeParcel?) {
        // Only a real change, by ShareTypeParcel equality, triggers onRecommendedInfoChanged, so
        // repeating the same auto change or switch target does nothing.
        if (currentInfo != value) {
            currentInfo = value
            onRecommendedInfoChanged(value)
        }
    }

    private fun getShareSourceList(): ShareSubscriptionList? {
        return host.states.currentShareList
    }

    override fun getSelectedInfo(): ShareTypeParcel? {
        return repository.getSelectedInfo()
    }

    override fun setSelectedInfo(value: ShareTypeParcel?) {
        repository.setSelectedInfo(value)
    }

    override fun unregisterListener(listener: ShareSourceChangedListener) {
        repository.unregisterListener(listener)
    }

    override fun onShareSourceTypeChanged(reason: ShareSourceType) {
        repository.onShareSourceTypeChanged(reason)
    }

    override fun onRequiredAutoChanged(newInfo: ShareTypeParcel?) {
        Logger2.i(TAG, "[onShareSourceRequiredAutoChanged] from:$currentInfo, to:$newInfo")
        setCurrentInfo(newInfo)
    }

    /**
     * The new info becomes both the selection and the stored recommendation. The display is then
     * recomputed against what the host currently shows, and a prescribed source still wins inside
     * updateDisplayInfo.
     */
    private fun onRecommendedInfoChanged(info: ShareTypeParcel?) {
        Logger2.i(TAG, "[onRecommendedShareSubscriptionInfoChanged] info:$info")
        setSelectedInfo(info)
        repository.updateRecommendedShareSourceInStorage(info)
        updateDisplayInfo(getCurrentInfo(), info)
    }

    /**
     * The host list is replaced first, then the display is recomputed from the selection; if that
     * equals what is shown, updateDisplayInfo stops early.
     */
    override fun onShareSourceListChanged(newList: ShareSubscriptionList?) {
        Logger2.i(TAG, "[onShareSourceListChanged] form:${getShareSourceList()}, to:$newList")
        host.states.setShareList(newList)
        updateDisplayInfo(getCurrentInfo(), getSelectedInfo())
    }

    /**
     * Sets the selection directly, bypassing setCurrentInfo, so neither the stored recommendation
     * nor the display changes here.
     */
    override fun onShareSourceSelected(selectedInfo: ShareTypeParcel) {
        repository.setSelectedInfo(selectedInfo)
    }

    override fun clearSharedDataSource() {
        repository.onCleared()
    }

    override fun isSubscriptionInfoValid(info: ShareTypeParcel): Boolean {
        return repository.isSubscriptionInfoValid(info)
    }

    override fun synchronizeRecommendedShareSource() {
        Logger2.i(TAG, "[synchronizeRecommendedShareSource]")
        repository.synchronizeRecommendedShareSource()
    }

    override fun hasShareSource(): Boolean {
        return getShareSource() != null
    }

    /**
     * Taken from the displayed info, so it reflects a prescribed proctoring source when one is
     * set, not necessarily the selection.
     */
    override fun getShareSource(): ShareSourceData? {
        return host.states.displayedShareInfo?.shareTypeValue
    }

    override fun hasNormalShareSource(): Boolean {
        return getNormalShareSource() != null
    }

    /**
     * The as? cast gives null both when nothing is displayed and when the displayed source is some
     * other ShareSourceData subtype.
     */
    override fun getNormalShareSource(): ShareSourceData.NormalShare? {
        return host.states.displayedShareInfo?.shareTypeValue as? ShareSourceData.NormalShare?
    }

    override fun selectNormalShareSource() {
        Logger2.i(TAG, "[onNormalShareSourceSelected]")
        onShareSourceTypeChanged(ShareSourceType.NormalShareSourceSelected)
    }

    override fun showShareManually() {
        Logger2.i(TAG, "[showShareManually]")
        onShareSourceTypeChanged(ShareSourceType.ShowShareManually)
    }

    override fun showShareManuallyFromScreen() {
        Logger2.i(TAG, "[showShareManually]")
        onShareSourceTypeChanged(ShareSourceType.ShowShareManuallyFromScreen)
    }

    /**
     * The repository is asked to synchronize the recommendation before it receives the
     * BindActivityResumed type change.
     */
    override fun onActivityResumeSync() {
        Logger2.i(TAG, "[onBindActivityResume]")
        synchronizeRecommendedShareSource()
        onShareSourceTypeChanged(ShareSourceType.BindActivityResumed)
    }

    override fun onActivityResume() {
        Logger2.i(TAG, "[onBindActivityResume]")
        // Passes the displayed info, which may be the prescribed source rather than the selection.
        repository.recoverNormalShareContent(getCurrentInfo())
    }

    override fun onWhiteBoardStatusChanged(enable: Boolean) {
        Logger2.i(TAG, "[onWhiteBoardStatusChanged] enable:$enable")
        onShareSourceTypeChanged(if (enable) ShareSourceType.WhiteBoardEnabled else ShareSourceType.WhiteBoardDisabled)
    }

    override fun onZoomDocsStatusChanged(enable: Boolean) {
        Logger2.i(TAG, "[onZoomDocsStatusChanged] enable:$enable")
        onShareSourceTypeChanged(if (enable) ShareSourceType.ZoomDocsEnabled else ShareSourceType.ZoomDocsDisabled)
    }

    override fun onViewPresentingInGreenRoomChanged(isViewing: Boolean) {
        Logger2.i(TAG, "[onViewPresentingInGreenRoomStatusChanged] isViewing:$isViewing")
        onShareSourceTypeChanged(if (isViewing) ShareSourceType.ViewPresentingInGreenRoom else ShareSourceType.NotViewPresentingInGreenRoom)
        // The multi-share label is refreshed only after the type change has been signalled.
        repository.refreshMultiShareLabel()
    }

    override fun prescribeShareSourceInProctoringMode(info: ShareTypeParcel) {
        Logger2.i(TAG, "[onPrescribeShareSourceInProctoringMode] info:$info")
        // The repository is updated before the display is recomputed, because updateDisplayInfo
        // reads the prescribed source back from it.
        repository.updatePrescribedShareSource(info)
        updateDisplayInfo(getCurrentInfo(), info)
    }

    override fun unprescribeShareSourceInProctoringMode() {
        Logger2.i(TAG, "[onUnprescribeShareSourceInProctoringMode]")
        // With the prescription cleared, updateDisplayInfo falls back to the selection: prescribed
        // P displayed with selection S results in S.
        repository.updatePrescribedShareSource(null)
        updateDisplayInfo(getCurrentInfo(), getSelectedInfo())
    }

    override fun isShareSessionCompleted(instanceType: Int): Boolean {
        return repository.isShareSessionCompleted(instanceType)
    }

    override fun findShareSourceInfo(instanceType: Int, shareSourceId: Long): ShareTypeParcel? {
        return repository.findShareSourceInfo(instanceType, shareSourceId)
    }

    override fun synchronizeSpecificShareSource(info: ShareTypeParcel) {
        repository.synchronizeSpecificShareSource(info)
    }

    override fun registerListener(listener: ShareSourceChangedListener) {
        repository.registerListener(listener)
    }

    override fun notifyRequiredAutoChanged(newInfo: ShareTypeParcel?) {
        repository.notifyRequiredAutoChanged(newInfo)
    }

    /**
     * Compares against the selection, not the display. With selection A and prescribed P
     * displayed, switching to A returns early. Switching to B stores B as the selection, but the
     * display stays P while the prescription remains.
     */
    override fun switchShareSource(targetInfo: ShareTypeParcel) {
        val sourceInfo = getSelectedInfo()
        Logger2.i(TAG, "[switchShareSource] from:$sourceInfo, to:$targetInfo")
        if (sourceInfo == targetInfo) {
            Logger2.w(TAG, "[switchShareSource] same share source")
            return
        }

        if (!isSubscriptionInfoValid(targetInfo)) {
            Logger2.w(TAG, "[switchShareSource] target info is invalid")
            return
        }

        // setCurrentInfo compares with the currentInfo field, which onShareSourceSelected does not
        // update, so a target equal to the last auto or switched value is dropped even if the
        // selection has since moved.
        setCurrentInfo(targetInfo)
    }

    /**
     * Emits null to drop the cached content-size notification when the new display is null or is
     * the normal share that notification names. Nothing happens when no notification is cached.
     * The emission is launched as a coroutine in host.lifecycleScope and is skipped when that
     * scope is null.
     */
    private fun notifyNormalShareContentSizeChanged(info: ShareTypeParcel?) {
        Logger2.i(TAG, "[syncNormalShareContentSizeChangedNotification]")
        val cachedNotification = host.notifications.getLatestInfo() ?: return

        if (info == null || isMatchedNormalShareInfo(cachedNotification.confInstanceType, cachedNotification.shareSourceId, info)) {
            host.lifecycleScope?.launch {
                host.notifications.emitInfo(null)
            }
        }
    }

    private fun updateDisplayInfo(oldInfo: ShareTypeParcel?, newInfo: ShareTypeParcel?) {
        // A prescribed share source takes precedence over the new info
        val finalInfo = repository.getPrescribedShareSourceInProctoringMode() ?: newInfo
        // Compares against finalInfo, so any request made while the prescription is already
        // displayed stops here.
        if (oldInfo == finalInfo) {
            Logger2.d(TAG, "[updateDisplayShareSubscriptionInfo] no changes")
            return
        }

        // Storage, listeners, host states and the notification check below all take finalInfo.
        repository.updateNormalShareSourceInStorage(finalInfo)
        repository.notifyNormalShareSourceChanged(oldInfo, finalInfo)

        Logger2.d(TAG, "[updateDisplayShareSubscriptionInfo] newInfo:$newInfo")
        host.states.setDisplayedInfo(finalInfo)

        notifyNormalShareContentSizeChanged(finalInfo)

        // The label is refreshed last, after the host states hold finalInfo.
        repository.refreshMultiShareLabel()
    }

    /**
     * True only for a normal share whose instance type and share source id both equal the notified
     * pair. For example, a normal share with type 1 and id 5 matches (1, 5) but not (1, 6) or (2,
     * 5).
     */
    private fun isMatchedNormalShareInfo(
        confInstanceType: Int,
        shareSourceId: Long,
        targetDisplayedInfo: ShareTypeParcel,
    ): Boolean {
        if (targetDisplayedInfo.shareTypeValue !is ShareSourceData.NormalShare) {
            Logger2.i(TAG, "[isMatchedNormalShareSubscriptionInfo] display share subscription info is not normal share")
            return false
        }
        if (targetDisplayedInfo.shareTypeValue.instanceType != confInstanceType
            || targetDisplayedInfo.shareTypeValue.shareSourceId != shareSourceId
        ) {
            Logger2.i(TAG, "[isMatchedNormalShareSubscriptionInfo] display share subscription info is not matched with notified one")
            return false
        }
        return true
    }
}

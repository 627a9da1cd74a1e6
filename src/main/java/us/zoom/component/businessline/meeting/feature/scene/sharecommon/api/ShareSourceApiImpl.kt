/*
 * Adapts ShareSourceApi to the meeting's share utilities without holding any state beyond the log
 * tag. Queries that take an instance type first resolve the conference instance info with
 * getConfInstInfo. They pass it, plus any source id, to one ZmShareUtils call, log the result
 * through Logger2.e and return it unchanged. startShare, startShareWithDisplay, resume and
 * setSessionType all end in the share common manager's refreshLocalShareStatus. Many other members
 * are empty or return constants.
 */
package us.zoom.component.businessline.meeting.feature.scene.sharecommon.api

import us.zoom.component.businessline.meeting.feature.scene.sharecommon.getShareCommonMgr
import us.zoom.component.businessline.meeting.utils.ShareReturnHelper
import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.component.sdk.meetingsdk.utils.getConfInstInfo
import us.zoom.core.helper.Logger2
import us.zoom.meeting.sharesource.api.ShareSourceApi
import us.zoom.meeting.sharesource.data.ShareSourceData
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R

class ShareSourceApiImpl : ShareSourceApi {

    companion object{
        /**
         * Log tag for every Logger2 call in this class; the bracketed label in each message does
         * not always match the method name, so search logs by that label.
         */
        private const val TAG = "ZmShareSourceApiImpl"
    }

    override fun setShareEnabled(isOn: Boolean) {
    }

    override fun setAnnotationSupported(supportAnnotation: Boolean) {
    }

    /**
     * Resolves the conference instance for instanceType and returns ZmShareUtils.getShareSourceId
     * for it.
     */
    override fun getActiveShareSourceId(instanceType: Int): Long {
        val shareSourceId = ZmShareUtils.getShareSourceId(getConfInstInfo(instanceType))
        Logger2.e(TAG, "[getSpotlightedShareSourceId] instanceType:$instanceType, result:$shareSourceId")
        return shareSourceId
    }

    /**
     * shareSourceId is not passed on; stopShareOut is called the same way for any id.
     */
    override fun stopSharing(shareSourceId: Long) {
        Logger2.e(TAG, "[stopSendingContent]")
        ZmShareUtils.stopShareOut()
    }

    /**
     * The Int state from getShareSourceState is widened to Long, so a state of 2 comes back as 2L.
     */
    override fun getShareSourceIdFor(instanceType: Int, shareSourceId: Long): Long {
        val shareSourceStatus =
            ZmShareUtils.getShareSourceState(getConfInstInfo(instanceType), shareSourceId).toLong()
        Logger2.e(
            TAG,
            "[getSendingUserId] instanceType:$instanceType, shareSourceId:" +
                "$shareSourceId, result:$shareSourceStatus"
        )
        return shareSourceStatus
    }

    /**
     * Not tied to an instance type; it reads the single isShareOutActive flag.
     */
    override fun isAnyShareActive(): Boolean {
        return ZmShareUtils.isShareOutActive()
    }

    /**
     * The answer is isShareSourceAllowed for the resolved instance and source id.
     */
    override fun isShareSourceSelected(instanceType: Int, shareSourceId: Long): Boolean {
        val shareSourceAllowed =
            ZmShareUtils.isShareSourceAllowed(getConfInstInfo(instanceType), shareSourceId)
        Logger2.e(
            TAG,
            "[isSpotlight] instanceType:$instanceType, shareSourceId:$shareSourceId, " +
                "result:$shareSourceAllowed"
        )
        return shareSourceAllowed
    }

    override fun clearState() {

    }

    override fun isRemoteControlled(): Boolean = false

    /**
     * No state is cleared here; reset only sends the user back to the conference through
     * ShareReturnHelper.
     */
    override fun reset() {
        Logger2.e(TAG, "[returnToConfByIntegrationActivity]")
        ShareReturnHelper.returnToConfByIntegrationActivity()
    }

    override fun isShareSourceShared(instanceType: Int, shareSourceId: Long): Boolean  = false

    /**
     * confInstType and shareSourceId are ignored, so every id triggers the same status refresh.
     */
    override fun startShare(confInstType: Int, shareSourceId: Long) {
        // meeting share common manager.
        getShareCommonMgr().refreshLocalShareStatus()
    }

    override fun stopShare(confInstType: Int) {
    }

    /**
     * Same effect as startShare; the display flag is not read.
     */
    override fun startShareWithDisplay(
        confInstType: Int,
        shareSourceId: Long,
        isDisplayShareSource: Boolean
    ) {
        getShareCommonMgr().refreshLocalShareStatus()
    }

    override fun stopShareSource(confInstType: Int, shareSourceId: Long) {

    }

    override fun stopShareSourceWithDisplay(
        confInstType: Int,
        shareSourceId: Long,
        isDisplayShareSource: Boolean
    ) {

    }

    override fun stopShareSourceById(shareSourceId: Long) {

    }

    override fun resumeShare() {

    }

    override fun isSharingInBackground(): Boolean = false

    /**
     * Returns the Boolean from ZmShareUtils.startShareSource for the id, so this query goes
     * through that call rather than a read-only check.
     */
    override fun isShareSourceActive(shareSourceId: Long): Boolean {
        val shareStarted = ZmShareUtils.startShareSource(shareSourceId)
        Logger2.e(
            TAG,
            "[isShareSourceInRemoteControllingStatus] shareSourceId:$shareSourceId, " +
                    "result:$shareStarted"
        )
        return shareStarted
    }

    /**
     * Returns true in every case.
     */
    override fun shouldBlockWebWb(): Boolean = true

    override fun resume() {
        // meeting share common manager.
        getShareCommonMgr().refreshLocalShareStatus()
    }

    override fun onShareEnded() {
    }

    /**
     * Shows a toast with the unable-to-share string; this method changes no share state.
     */
    override fun pauseShare() {
        ZmToast.show(R.string.zm_unable_to_share_in_meeting_msg_93170)
    }

    override fun onSharerScreensParamUpdated(confInstType: Int, shareSourceId: Long) {
    }

    override fun isShareSourcePaused(instanceType: Int, shareSourceId: Long): Boolean  = false

    override fun isPaused(): Boolean = false

    override fun isSharingScreen(): Boolean {
        return false
    }

    /**
     * The result is ZmShareUtils.isAutoSubscribable for the resolved instance.
     */
    override fun isSharing(instanceType: Int): Boolean {
        val autoSubscribable =
            ZmShareUtils.isAutoSubscribable(getConfInstInfo(instanceType))
        Logger2.e(
            TAG,
            "[isShareSessionCompleted] instanceType:$instanceType, result:$autoSubscribable"
        )
        return autoSubscribable
    }

    override fun setNormalShareType(normalShareType: ShareSourceData.NormalShare?) {

    }

    /**
     * sessionType is not stored; the call logs and then refreshes local share status, as
     * startShare and resume do.
     */
    override fun setSessionType(sessionType: Int) {
        Logger2.e(TAG, "[onStartSendShare]")
        // meeting share common manager.
        getShareCommonMgr().refreshLocalShareStatus()
    }

    /**
     * Takes no instance type; the value comes from isMeetingShareOn.
     */
    override fun isAutoSwitchToNewestShareEnabled(): Boolean {
        val meetingShareOn = ZmShareUtils.isMeetingShareOn()
        Logger2.e(TAG, "[isAutoSwitchToNewestShareEnabled] result:$meetingShareOn")
        return meetingShareOn
    }

    override fun isAnnotationEnabled(): Boolean {
        return false
    }

    override fun isShareDisabledByInfoBarrier(): Boolean {
        return ZmShareUtils.isShareRestricted()
    }
}

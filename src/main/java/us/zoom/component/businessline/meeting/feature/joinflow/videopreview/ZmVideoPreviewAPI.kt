/*
 * Implements VideoPreviewApi for the join preview by reading and writing state of the current
 * conference through the meeting SDK. Almost every method calls getCurrentConfInstInfo on each use
 * and passes the result to the SDK's info query, meeting actions or video control, so answers
 * follow whichever conference is current. Audio choices go through a lazily built
 * VideoPreviewDataSource, which checkAudioType also uses. The class also builds virtual background
 * download text from VideoEffectsManager status. It closes the preview by posting a popup event on
 * the event bus.
 */
package us.zoom.component.businessline.meeting.feature.joinflow.videopreview

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.CmmUserNameTag
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.ptapp.MeetingInfoProtos
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent
import us.zoom.component.businessline.meeting.utils.AudioUtils
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.businessline.meeting.utils.VideoUtils
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewOptions
import us.zoom.component.features.joinflow.videopreview.api.VideoPreviewApi
import us.zoom.component.sdk.commonsdk.utils.DomainUtils
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.core.helper.Logger2
import us.zoom.feature.videoeffects.VideoEffectsManager
import us.zoom.libtools.utils.AppContextHolder
import us.zoom.libtools.utils.NetworkUtils
import us.zoom.videomeetings.R

internal class ZmVideoPreviewAPI(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents
) : VideoPreviewApi {
    companion object {
        private const val TAG = "ZmVideoPreviewAPI"
    }

    /**
     * Built on first use and then reused, so getAvPreviewDataSource returns the same instance
     * every time.
     */
    private val avPreviewDataSource by lazy {
        VideoPreviewDataSource(sdk = sdk)
    }

    /**
     * May return null; checkAudioType treats a null status as nothing to confirm.
     */
    override fun getAVPreviewStatus(): ConfAppProtos.AVPreviewStatus? {
        val confId = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().meeting.getMeetingActions().getAVPreviewStatus(confId)
    }

    /**
     * Returns the participant count of the current conference and logs it first.
     */
    override fun getLaunchReason(): Int {
        val confId = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        val participantCount = sdk.getSdkContainer().meeting.getInfoQuery().getParticipantCount(confId)
        Logger2.info(TAG, "getLaunchReason=$participantCount")
        return participantCount
    }

    override fun getAvPreviewDataSource(): AVPreviewOptions = avPreviewDataSource

    override fun requestLeaveMeeting(activity: FragmentActivity?) {
        MeetingActionUtils.clearAction()
    }

    /**
     * Returns the info query's isPstnAllowed result for the conference that is current at call
     * time.
     */
    override fun isLoginUser(): Boolean {
        val confId = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().meeting.getInfoQuery().isPstnAllowed(confId)
    }

    /**
     * Returns the country code string that the info query reports for the current conference.
     */
    override fun getDisplayedName(): String {
        val confId = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().meeting.getInfoQuery().getCountryCode(confId)

    }

    override fun getMeetingItemProtoData(): MeetingInfoProtos.MeetingInfoProto {
        val confId = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().meeting.getInfoQuery().getMeetingInfoProto(confId)
    }

    /**
     * The SDK stores a "hide preview" flag, so it is negated here. This reads the current conference
     * instance, the same one joinMeetingClick writes.
     */
    override fun isAlwaysShowPreview(): Boolean {
        val confId = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return !sdk.getSdkContainer().video.getVideoControl().neverConfirmVideoPrivacyWhenJoinMeeting(confId)
    }

    /**
     * Stores !isAlwaysShow before the join call, so a later isAlwaysShowPreview on the same
     * conference returns isAlwaysShow; e.g. isAlwaysShow true is stored as false.
     */
    override fun joinMeetingClick(
        isAlwaysShow: Boolean,
        screenName: String,
        isVideoOn: Boolean,
        isAudioOn: Boolean
    ) {
        val confId = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        val meetingActions = sdk.getSdkContainer().meeting.getMeetingActions()
        sdk.getSdkContainer().video.getVideoControl().setNeverConfirmVideoPrivacyWhenJoinMeeting(confId, !isAlwaysShow)
        meetingActions.joinWithScreenName(confId, screenName, isVideoOn, isAudioOn, false)
    }

    override fun needPromptInputScreenName(): Boolean {
        val confId = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().meeting.getInfoQuery().needPromptInputScreenName(confId)
    }

    // Audio choice 2 is VoIP, 3 is phone.
    override fun checkAudioType() {
        // Only auto-connect types 2 and 3 lead to a confirmation; any other value does nothing and
        // logs nothing.
        when (AudioUtils.getAutoConnectAudioType()) {
            // call me
            2 -> {
                // A status with phoneAvailable false is set to null, so the phone choice is
                // skipped. A null status from the SDK also skips it, and both cases are still
                // logged.
                var avPreviewStatus = getAVPreviewStatus()
                if (avPreviewStatus?.phoneAvailable == false) {
                    avPreviewStatus = null
                }
                avPreviewStatus?.let {
                    getAvPreviewDataSource().userConfirmAudioType(3)
                }
                Logger2.info(TAG, "[checkAudioType] CallMe, AVPreviewStatus=$avPreviewStatus")
            }

            // auto select by network type
            3 -> {
                // Network type 1 confirms choice 2 only if voipAvailable is set, and type 2
                // confirms choice 3 only if phoneAvailable is set. Any other network type, a null
                // status or an unavailable option leads to no userConfirmAudioType call.
                val networkType = NetworkUtils.getNetworkType(AppContextHolder.getAppContext())
                val avPreviewStatus = getAVPreviewStatus()
                avPreviewStatus?.let {
                    when (networkType) {
                        1 -> {
                            if (it.voipAvailable) {
                                getAvPreviewDataSource().userConfirmAudioType(2)
                            }
                        }

                        2 -> {
                            if (it.phoneAvailable) {
                                getAvPreviewDataSource().userConfirmAudioType(3)
                            }
                        }
                    }

                }
                Logger2.info(
                    TAG,
                    "[checkAudioType] AutoSelect networkType= $networkType, AVPreviewStatus=$avPreviewStatus",
                )
            }

            else -> {
            }
        }
    }

    /**
     * Sends reason to the SDK's isReasonAccepted for the current conference; nothing is passed
     * back to the caller.
     */
    override fun notifyPTStartLogin(reason: String) {
        val confId = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        sdk.getSdkContainer().meeting.getMeetingActions().isReasonAccepted(confId, reason)
    }

    /**
     * The render handle is passed on with a fixed second argument of true.
     */
    override fun refreshMyVideoBackground(renderInfo: Long) {
        VideoUtils.onVideoStateChanged(renderInfo, true)
    }

    override fun getPrivacyPolicyUrl(): String {
        return DomainUtils.getPrivacyUrl(true)
    }

    override fun getTermsofServiceUrl(): String {
        return DomainUtils.getTermsUrl(true)
    }

    /**
     * Shows the panel when isVideoEnabled or isPolicyEnforced is true for the current conference;
     * needDownloadVBItemCount2 is only logged and does not change the result.
     */
    override fun showVBDownloadPanel(): Boolean {
        val confId = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        val infoQuery = sdk.getSdkContainer().meeting.getInfoQuery()
        val isOnZoom = infoQuery.isVideoEnabled(confId)
        val isBranding = infoQuery.isPolicyEnforced(confId)
        Logger2.debug(
            TAG,
            "showVBDownloadPanel() isOnZoom=[$isOnZoom], isBranding=[$isBranding], needDownloadVBItemCount=[${VideoEffectsManager.needDownloadVBItemCount2}]"
        )
        return isOnZoom || isBranding
    }

    /**
     * Picks a string first by download status 1, 2 or 3, then by flag, with isOnZoom taking
     * precedence when both flags are set. For example, status 2 with isOnZoom false and isBranding
     * true gives the branding download_fail text.
     */
    override fun getDownloadVBDesc(): String {
        val confId = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        val infoQuery = sdk.getSdkContainer().meeting.getInfoQuery()
        val isOnZoom = infoQuery.isVideoEnabled(confId)
        val isBranding = infoQuery.isPolicyEnforced(confId)
        val desc = when (getNeedDownloadVBItemStatus()) {
            1 -> {
                if (isOnZoom) {
                    R.string.zm_lbl_start_preview_host_select_vb_downloading_onzoom_270155
                } else if (isBranding) {
                    R.string.zm_lbl_start_preview_host_select_vb_downloading_branding_270155
                } else {
                    0
                }
            }

            2 -> {
                if (isOnZoom) {
                    R.string.zm_lbl_start_preview_host_select_vb_download_fail_onzoom_270155
                } else if (isBranding) {
                    R.string.zm_lbl_start_preview_host_select_vb_download_fail_branding_270155
                } else {
                    0
                }
            }

            3 -> {
                if (isOnZoom) {
                    R.string.zm_lbl_start_preview_host_select_vb_download_success_onzoom_270155
                } else if (isBranding) {
                    R.string.zm_lbl_start_preview_host_select_vb_download_success_branding_270155
                } else {
                    0
                }
            }

            else -> 0
        }.takeIf { it != 0 } ?: R.string.zm_alert_unknown_error
        return appCtx.getString(desc)
    }

    /**
     * Returns VideoEffectsManager's download status for argument 0; getDownloadVBDesc chooses its
     * text from this value.
     */
    override fun getNeedDownloadVBItemStatus(): Int {
        return VideoEffectsManager.getDownloadStatus(0)
    }

    override fun setInterceptVB(intercept: Boolean) {
        VideoEffectsManager.setInterceptEnabled(intercept)
    }

    /**
     * Dismissal goes through eventBus as a DISMISS PopupRefreshEvent launched in mainScope, and
     * whatever handles popup events acts on it.
     */
    override fun dismiss(host: PageHost) {
        eventBus.launchPopupEvent(
            scope = mainScope,
            event = ZmMeetingPopupEvent.PopupRefreshEvent(
                action = ZmMeetingPopupEvent.Action.DISMISS
            )
        )
    }

    /**
     * When ConfTypeUtils.isRoomOpen is false, returns a default-constructed CmmUserNameTag without
     * querying the SDK.
     */
    override fun getUserNameTag(): CmmUserNameTag {
        if (!ConfTypeUtils.isRoomOpen()) {
            return CmmUserNameTag()
        }
        val confId = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().meeting.getInfoQuery().getUserNameTag(confId)

    }

}

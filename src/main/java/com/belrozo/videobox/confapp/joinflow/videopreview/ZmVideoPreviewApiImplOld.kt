/*
 * Backs the join flow's video preview screen by turning its questions and button actions into
 * calls on the conference instance, its context and the video effects manager. Some methods use
 * the injected sdk container's meeting and video services with a freshly read conference instance.
 * Others read the default conference context through ConfInstMgr or ZmVideoMultiInstHelper and
 * fall back to an empty or false value when that context is missing. getAvPreviewDataSource hands
 * out one lazily built VideoPreviewDataSource, and checkAudioType pushes its chosen audio type
 * into that same instance.
 */
package com.belrozo.videobox.confapp.joinflow.videopreview

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.confapp.CmmUserNameTag
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.conference.model.helper.MeetingHelper2
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import com.belrozo.videobox.conference.ui.ConfActivity
import com.belrozo.videobox.monitorlog.MonitorLogHelper
import com.belrozo.videobox.ptapp.MeetingInfoProtos
import us.zoom.component.sdk.commonsdk.utils.DomainUtils
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil
import us.zoom.component.businessline.meeting.feature.joinflow.videopreview.VideoPreviewDataSource
import us.zoom.component.businessline.meeting.utils.AudioUtils
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewOptions
import us.zoom.component.features.joinflow.videopreview.api.VideoPreviewApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.core.helper.Logger2
import us.zoom.feature.videoeffects.VideoEffectsManager
import us.zoom.libtools.utils.AppContextHolder
import us.zoom.libtools.utils.NetworkUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R

class ZmVideoPreviewApiImplOld(
    private val sdk: MeetingSdkComponents,
) : VideoPreviewApi {

    private val TAG = "ZmVideoPreviewApiOldImpl"

    @get:JvmName("avPreviewDataSourceLazy") // the explicit getter below has the default getter's JVM name
    private val avPreviewDataSource: AVPreviewOptions by lazy {
        // Created on first use by either getAvPreviewDataSource or checkAudioType and then reused,
        // so both work with the same data source.
        VideoPreviewDataSource(sdk)
    }

    override fun getAvPreviewDataSource(): AVPreviewOptions = avPreviewDataSource

    /**
     * Only auto-connect types 2 and 3 do anything; any other value confirms nothing and logs
     * nothing.
     */
    override fun checkAudioType() {
        val audioType = AudioUtils.getAutoConnectAudioType()
        var status: ConfAppProtos.AVPreviewStatus? = null
        // 2: call me, 3: auto select by network type
        if (audioType == 2) {
            status = getAVPreviewStatus()
            // With call me, type 3 is confirmed only when the status reports a phone available;
            // otherwise status is reset to null, so the log shows no status was used.
            if (status?.phoneAvailable == true) {
                avPreviewDataSource.userConfirmAudioType(3)
            } else {
                status = null
            }
            Logger2.e(TAG, "[checkAudioType] CallMe, AVPreviewStatus=$status")
        } else if (audioType == 3) {
            val networkType = NetworkUtils.getNetworkType(
                AppContextHolder.getAppContext()
            )
            // Trace: network type 2 with a phone available confirms 3, network type 1 with VoIP
            // available confirms 2, and any other network type or an unavailable option confirms
            // nothing.
            val avPreviewStatus = getAVPreviewStatus()
            if (avPreviewStatus != null) {
                if (networkType == 2) {
                    if (avPreviewStatus.phoneAvailable) {
                        avPreviewDataSource.userConfirmAudioType(3)
                    }
                } else if (networkType == 1) {
                    if (avPreviewStatus.voipAvailable) {
                        avPreviewDataSource.userConfirmAudioType(2)
                    }
                }
                // Kept for the log whenever a status exists, even when no audio type was
                // confirmed.
                status = avPreviewStatus
            }
            Logger2.e(
                TAG,
                "[checkAudioType] AutoSelect networkType= $networkType, AVPreviewStatus=$status"
            )
        }
    }

    override fun dismiss(host: PageHost) {
        host.requestClosePage(null)
    }

    /**
     * Reads the current conference instance on every call instead of caching it, and may return
     * null, which checkAudioType treats as nothing to confirm.
     */
    override fun getAVPreviewStatus(): ConfAppProtos.AVPreviewStatus? {
        val confInst = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().meeting.getMeetingActions().getAVPreviewStatus(confInst)
    }

    /**
     * Returns an empty string when there is no conference context.
     */
    override fun getDisplayedName(): String {
        // Reads the base default conference instance directly instead of going through the sdk
        // container.
        val confContext = ConfInstMgr.getInstance()
            .baseDefaultConfInst.confContext

        return if (confContext != null) {
            StringUtils.safeString(confContext.myScreenName)
        } else ""
    }

    /**
     * The status from getNeedDownloadVBItemStatus picks the state (1 downloading, 3 success, 2
     * fail, going by the chosen strings), and the context flags pick the variant, with the summit
     * flag checked before branding. Example: status 3 with only the branding flag set yields the
     * branding success string.
     */
    override fun getDownloadVBDesc(): String {
        val status = getNeedDownloadVBItemStatus()
        val context = ZmVideoMultiInstHelper.getDefaultConfContext()
        val needPromptOnZoomSummitPreview =
            context != null && context.needPromptOnZoomSummitPreview()
        val needPromptBrandingPreview = context != null && context.needPromptBrandingPreview()
        var resId = 0
        when (status) {
            1 -> {
                if (needPromptOnZoomSummitPreview) {
                    resId = R.string.zm_lbl_start_preview_host_select_vb_downloading_onzoom_270155
                } else if (needPromptBrandingPreview) {
                    resId = R.string.zm_lbl_start_preview_host_select_vb_downloading_branding_270155
                }
            }
            3 -> {
                if (needPromptOnZoomSummitPreview) {
                    resId =
                        R.string.zm_lbl_start_preview_host_select_vb_download_success_onzoom_270155
                } else if (needPromptBrandingPreview) {
                    resId =
                        R.string.zm_lbl_start_preview_host_select_vb_download_success_branding_270155
                }
            }
            2 -> {
                if (needPromptOnZoomSummitPreview) {
                    resId = R.string.zm_lbl_start_preview_host_select_vb_download_fail_onzoom_270155
                } else if (needPromptBrandingPreview) {
                    resId =
                        R.string.zm_lbl_start_preview_host_select_vb_download_fail_branding_270155
                }
            }
            else -> {}
        }
        // Reached for any other status, for a null context, or when neither flag is set, so the
        // caller still gets a message and not an invalid resource id.
        if (resId == 0) {
            resId = R.string.zm_alert_unknown_error
        }
        // Resolved through the application instance, so no activity context is needed.
        return VideoBoxApplication.getNonNullInstance().getString(resId)
    }

    /**
     * Uses the current conference instance, and logs the reason before returning it unchanged.
     */
    override fun getLaunchReason(): Int {
        val confInst = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().meeting.getMeetingActions()
            .getLaunchReason(confInst).apply {
                Logger2.e(TAG, "getLaunchReason=$this")
            }
    }

    /**
     * Null when the default conference instance has no context yet.
     */
    override fun getMeetingItemProtoData(): MeetingInfoProtos.MeetingInfoProto? {
        val confContext = ConfInstMgr.getInstance()
            .baseDefaultConfInst.confContext
        return confContext?.meetingItem
    }

    override fun getNeedDownloadVBItemStatus(): Int {
        // Feeds getDownloadVBDesc, which maps statuses 1, 2 and 3 to messages.
        return VideoEffectsManager.getDownloadStatus(0)
    }

    override fun getPrivacyPolicyUrl(): String {
        return DomainUtils.getPrivacyUrl(true)
    }

    override fun getTermsofServiceUrl(): String {
        return DomainUtils.getTermsUrl(true)
    }

    /**
     * Without a context a new CmmUserNameTag is returned, so callers get a non-null tag.
     */
    override fun getUserNameTag(): CmmUserNameTag {
        val confContext = ConfInstMgr.getInstance()
            .baseDefaultConfInst.confContext
        return if (confContext != null) {
            confContext.myNameTag
        } else CmmUserNameTag()
    }

    /**
     * Built from a new default conference instance info, not the current one; the result inverts
     * the never-confirm setting, matching the inversion joinMeetingClick applies when it stores
     * the user's choice.
     */
    override fun isAlwaysShowPreview(): Boolean {
        val confInst = sdk.getSdkContainer().meeting.newDefaultConfInstInfo()
        return !sdk.getSdkContainer().video.getVideoControl().neverConfirmVideoPrivacyWhenJoinMeeting(confInst)
    }

    /**
     * False when there is no conference context.
     */
    override fun isLoginUser(): Boolean {
        val confContext = ConfInstMgr.getInstance()
            .baseDefaultConfInst.confContext
        return confContext?.isLoginUser() ?: false
    }

    /**
     * Logs the choice and a monitor event, then stores the always-show preference and confirms the
     * name, video and audio on the default conference instance.
     */
    override fun joinMeetingClick(
        isAlwaysShow: Boolean,
        screenName: String,
        isVideoOn: Boolean,
        isAudioOn: Boolean
    ) {
        Logger2.e(
            TAG,
            "joinMeeting isAlwaysShow=$isAlwaysShow, videoOn==$isVideoOn audioOn==$isAudioOn"
        )
        MonitorLogHelper.logEvent(3, 29)
        // Both steps run only when a current video manager exists; without one the preference is
        // not saved and the preview is not confirmed.
        ZmVideoMultiInstHelper.getCurrentVideoMgr()?.apply {
            setNeverConfirmVideoPrivacyWhenJoinMeeting(!isAlwaysShow)
            ZmVideoMultiInstHelper.getDefaultConfInst()
                .userConfirmAVPreview(screenName, isVideoOn, isAudioOn, false)
        }
    }

    /**
     * Also false when there is no conference context.
     */
    override fun needPromptInputScreenName(): Boolean {
        return ConfInstMgr.getInstance()
            .baseDefaultConfInst.confContext?.needPromptInputScreenName() ?: false
    }

    /**
     * Forwards the reason to the meeting actions of the current conference instance.
     */
    override fun notifyPTStartLogin(reason: String) {
        val confInst = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        sdk.getSdkContainer().meeting.getMeetingActions().isReasonAccepted(confInst, reason)
    }

    override fun refreshMyVideoBackground(renderInfo: Long) {
        AttendeeVideoUtil.refreshVideoBackground(renderInfo, true)
    }

    /**
     * The monitor event is logged first either way; only a ConfActivity leaves the call, while any
     * other activity or null just clears the pending meeting action.
     */
    override fun requestLeaveMeeting(activity: FragmentActivity?) {
        MonitorLogHelper.logEvent(63, 29)
        if (activity is ConfActivity) {
            MeetingHelper2.leaveCallWithReason(activity)
        } else {
            MeetingActionUtils.clearAction()
        }
    }

    override fun setInterceptVB(intercept: Boolean) {
        // Toggles interception on VideoEffectsManager directly, not through a conference instance.
        VideoEffectsManager.setInterceptEnabled(intercept)
    }

    /**
     * True when a context exists and either the summit or the branding prompt flag is set;
     * getDownloadVBDesc uses these same flags to pick its text.
     */
    override fun showVBDownloadPanel(): Boolean {
        val context = ZmVideoMultiInstHelper.getDefaultConfContext()
        return context != null
                && (context.needPromptOnZoomSummitPreview()
                || context.needPromptBrandingPreview())
    }
}

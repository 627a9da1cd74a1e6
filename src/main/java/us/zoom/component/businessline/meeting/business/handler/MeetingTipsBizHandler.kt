/*
 * Turns meeting SDK callbacks into short on-screen tips and publishes them on the meeting event
 * bus through mainScope. The callbacks cover conference status changes, user status changes,
 * camera-control commands, audio binding changes, share-source selection, command results and
 * proctoring context. Each callback switches on a numeric code and forwards to a private show or
 * check method. That method reads user and conference state from helper utilities and the SDK
 * container, picks a localized string, wraps it with a tip ID in MeetingBasicTipData and launches
 * a TipShowEvent, or a TipDismissEvent in one case. Callbacks arrive only between onStart and
 * onStop, which register and unregister the handler with the meeting-status observable. Two fields
 * carry state between callbacks: hostMeetingActive gates the co-host and no-VB tips, and
 * lastUserName is the baseline for the name-change tip.
 */
package us.zoom.component.businessline.meeting.business.handler

import android.content.Context
import com.belrozo.videobox.confapp.ConfAppProtos
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.events.TipEvent.TipDismissEvent
import us.zoom.component.businessline.meeting.events.TipEvent.TipShowEvent
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip.MeetingBasicTipData
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID.*
import us.zoom.component.businessline.meeting.utils.AudioUtils
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.MeetingStateQuery
import us.zoom.component.businessline.meeting.utils.MeetingUserStatusHelper
import us.zoom.component.businessline.meeting.utils.VideoUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.component.sdk.meetingsdk.api.sink.share.ShareObserver
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.share.base.ShareBaseSingleton
import us.zoom.videomeetings.R

/**
 * Acts as BizHandler for the start and stop lifecycle, and as MeetingEventSink and ShareObserver
 * for the SDK callbacks. appCtx is used only to resolve string resources. eventBus together with
 * mainScope is the only output channel; every tip leaves through launchStatusEvent.
 */
class MeetingTipsBizHandler(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi
) : BizHandler, MeetingEventSink, ShareObserver {

    // Set when the main conference (type 1) reaches status 8, cleared again at status 0.
    private var hostMeetingActive = false

    companion object {
        private const val TAG = "ZmMeetingTipsBizHandler"
    }

    // Name read from the conf context at status 13, compared when a name change arrives.
    private var lastUserName: String = ""

    /**
     * Registers this handler so that the conference, user, camera and control callbacks below
     * start arriving; it must be balanced by onStop.
     */
    override fun onStart() {
        sdk.getContainerApi().meetingStatusObservable.observe(this)
    }

    /**
     * Unregisters the same instance that onStart registered, so no tips are published after the
     * handler stops.
     */
    override fun onStop() {
        sdk.getContainerApi().meetingStatusObservable.unobserve(this)
    }

    /**
     * Training conferences get no proctoring tip. For every other conference the raw bytes are
     * parsed as a CmmProctoringModeContext; a protobuf parseFrom throws on malformed bytes, and
     * nothing here catches that.
     */
    override fun onContextReceived(confInstInfo: ConfInstInfo, contextBytes: ByteArray) {
        if (ConfTypeUtils.isTrainingConf()) {
            return
        }
        val proctoringModeContext =
            ConfAppProtos.CmmProctoringModeContext.parseFrom(contextBytes)
        // Both branches publish under the same TIP_PROCTORING_MODE_STATUS ID; only the text
        // differs, chosen by the context's enabled flag.
        val tip = if (proctoringModeContext.enabled) {
            appCtx.getString(R.string.zm_proctoring_mode_tips_started_660138)
        } else {
            appCtx.getString(R.string.zm_proctoring_mode_tips_stoped_660138)
        }
        val data = MeetingBasicTipData(
            TIP_PROCTORING_MODE_STATUS,
            tip
        )

        eventBus.launchStatusEvent(mainScope, TipShowEvent(data))
    }

    /**
     * Shows the dim-share-video tip for every share source selection. shareSourceId is not
     * inspected, so each selection republishes the same tip.
     */
    override fun onShareSourceSelected(confInstInfo: ConfInstInfo, shareSourceId: Long) {
        val tip = appCtx.getString(R.string.zm_msg_dim_share_video_435474)
        val data = MeetingBasicTipData(
            TIP_DIM_SHARE_VIDEO,
            tip
        )

        eventBus.launchStatusEvent(mainScope, TipShowEvent(data))

    }

    /**
     * Builds the moderated mute or unmute notice addressed to "you". The first choice is the local
     * audio state from AudioUtils.isAudioUnmuted. The second is whether ConfTypeUtils.isInLobby
     * holds, which picks the webinar string over the meeting string. Example: audio unmuted, not
     * in lobby, acting user flagged by isUserHandRaised gives the in-meeting unmute hint filled
     * with the cohost role name. type, hostId and self are accepted but not used.
     */
    private fun showAudioStatusChanged(
        info: ConfInstInfo,
        type: Int,
        nodeId: Long,
        hostId: Int,
        self: Boolean
    ) {
        val tipsID = TIP_AUDIO_STATUS_CHANGED
        val user = MeetingUserStatusHelper.getUserInfoById(info, nodeId)
        // If nodeId resolves to no user, the flag falls back to false, so getRoleName returns the
        // host wording.
        val isHandRaiser = user?.let {
            MeetingUserStatusHelper.isUserHandRaised(it)
        } ?: false
        val tips = if (AudioUtils.isAudioUnmuted()) {
            if (ConfTypeUtils.isInLobby()) {
                appCtx.getString(
                    R.string.zm_in_webinar_moderated_unmute_host_cohost_unmute_you_hint_816866,
                    getRoleName(isHandRaiser),
                    appCtx.getString(
                        R.string.zm_meeting_moderated_unmute_pronoun_you_816866
                    )
                )
            } else {
                appCtx.getString(
                    R.string.zm_in_meeting_moderated_unmute_host_cohost_unmute_you_hint_816866,
                    getRoleName(isHandRaiser),
                    appCtx.getString(
                        R.string.zm_meeting_moderated_unmute_pronoun_you_816866
                    )
                )
            }
        } else {
            if (ConfTypeUtils.isInLobby()) {
                appCtx.getString(
                    R.string.zm_in_webinar_moderated_unmute_host_cohost_mute_you_hint_816866,
                    getRoleName(isHandRaiser),
                    appCtx.getString(
                        R.string.zm_meeting_moderated_unmute_pronoun_you_816866
                    )
                )
            } else {
                appCtx.getString(
                    R.string.zm_in_meeting_moderated_unmute_host_cohost_mute_you_hint_816866,
                    getRoleName(isHandRaiser),
                    appCtx.getString(
                        R.string.zm_meeting_moderated_unmute_pronoun_you_816866
                    )
                )
            }
        }
        val data = MeetingBasicTipData(
            tipsID,
            tips
        )

        eventBus.launchStatusEvent(mainScope, TipShowEvent(data))
    }

    /**
     * Builds both users with createUserInfo on the conference's room. A tip appears only if the
     * bound user counts as speaking. The when is checked top to bottom, so an operator that is
     * both muted and flagged by isUserHandRaised gets the "by host" variant. Example: bBind true
     * and operator muted gives TIP_AUDIO_MERGED_BY_HOST. bBind false and operator only hand-raised
     * gives TIP_AUDIO_SEPARATED_BY_COHOST with the operator's name.
     */
    private fun showAudioMergeTip(
        info: ConfInstInfo,
        operatorId: Long,
        boundId: Long,
        bBind: Boolean
    ) {
        val operator =
            MeetingSDKMgr.getSdkContainer().user.createUserInfo(
                info.confInstType,
                info.roomID,
                operatorId
            )
        val bound =
            MeetingSDKMgr.getSdkContainer().user.createUserInfo(
                info.confInstType,
                info.roomID,
                boundId
            )
        val isHostMuted = MeetingUserStatusHelper.isUserMuted(operator)
        val isCoHost = MeetingUserStatusHelper.isUserHandRaised(operator)
        val name = MeetingUserStatusHelper.getUserName(operator)
        val (tipsID, tips) = if (MeetingUserStatusHelper.isUserSpeaking(bound)) {
            when {
                bBind && isHostMuted -> TIP_AUDIO_MERGED_BY_HOST to appCtx.getString(
                    R.string.zm_msg_audio_merged_by_host_116180
                )

                bBind && isCoHost -> TIP_AUDIO_MERGED_BY_COHOST to appCtx.getString(
                    R.string.zm_msg_audio_merged_by_cohost_116180,
                    name
                )

                !bBind && isHostMuted -> TIP_AUDIO_SEPARATED_BY_HOST to appCtx.getString(
                    R.string.zm_msg_audio_separate_by_host_116180
                )

                !bBind && isCoHost -> TIP_AUDIO_SEPARATED_BY_COHOST to appCtx.getString(
                    R.string.zm_msg_audio_separate_by_cohost_116180,
                    name
                )

                else -> TIP_EMPTY to ""
            }
        } else {
            TIP_EMPTY to ""
        }

        // The TIP_EMPTY and empty-string pair is the "no tip" result, so nothing is published when
        // no case matched or the bound user was not speaking.
        if (tips.isNotEmpty()) {
            val data = MeetingBasicTipData(
                tipsID,
                tips
            )
            eventBus.launchStatusEvent(mainScope, TipShowEvent(data))
        }
    }

    /**
     * ret is narrowed with toInt, which keeps only the low 32 bits, before the SDK turns it into
     * an error message. That message is then inserted into either the lobby or the meeting variant
     * of the live-stream failure alert.
     */
    private fun showLiveStreamFailTip(
        info: ConfInstInfo,
        cmd: Int,
        ret: Long
    ) {
        val reason =
            MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions().getLiveStreamErrorMessage(info, ret.toInt())
        val content = if (ConfTypeUtils.isInLobby()) {
            appCtx.getString(R.string.zm_alert_live_streaming_failed, reason)
        } else {
            appCtx.getString(R.string.zm_alert_live_streaming_meeting_failed_336019, reason)
        }
        val data = MeetingBasicTipData(
            TIP_LIVE_STREAM_START_FAIL,
            content
        )
        eventBus.launchStatusEvent(mainScope, TipShowEvent(data))
    }

    /**
     * Compares the stored baseline with the current name of the user at nodeId. Only a self event
     * publishes a tip. The tip text uses the name from getSelfUserInfo, not the nodeId user's
     * name. cmd and hostId are not read.
     */
    private fun showNameChangedTip(
        info: ConfInstInfo,
        cmd: Int,
        nodeId: Long,
        hostId: Int,
        self: Boolean
    ) {
        val old = lastUserName
        val user = MeetingUserStatusHelper.getUserInfoById(info, nodeId)
        val name =
            user?.let { MeetingUserStatusHelper.getUserName(it) }

        if (!StringUtils.isSameString(old, name)) {
            if (self) {
                val userinfo = MeetingUserStatusHelper.getSelfUserInfo()
                val myName = userinfo?.let { MeetingUserStatusHelper.getUserName(it) }
                val tips = appCtx.getString(R.string.zm_tip_title_name_is_changed_338890, myName)
                val data = MeetingBasicTipData(
                    TIP_NAME_CHANGED,
                    tips
                )
                eventBus.launchStatusEvent(mainScope, TipShowEvent(data))
                // After a tip, the baseline becomes the new name. Later changes are then compared
                // against that name. A non-self change leaves the baseline
                // untouched.
                lastUserName = name ?: ""
            }
        }
    }

    private fun showVideoMutedTip(
        info: ConfInstInfo,
        cmd: Int,
        nodeId: Long,
        hostId: Int,
        self: Boolean
    ) {
        // The tip is built only when VideoUtils.stopMyVideo returns false; a true result ends the
        // method without publishing anything.
        if (!VideoUtils.stopMyVideo()) {
            val userInfoById = MeetingUserStatusHelper.getUserInfoById(info, nodeId)
            // Starts from the host wording and switches to the cohost wording only when the user
            // at nodeId is found and isUserHandRaised returns true. A missing user therefore keeps
            // the host text.
            var tips = appCtx.getString(R.string.zm_msg_video_muted_by_host)
            if (userInfoById?.let {
                    MeetingUserStatusHelper.isUserHandRaised(it)
                } == true) {
                tips = appCtx.getString(R.string.zm_msg_video_muted_by_cohost)
            }
            val data = MeetingBasicTipData(
                TIP_VIDEO_MUTE_BY_HOST_COHOST,
                tips
            )
            eventBus.launchStatusEvent(mainScope, TipShowEvent(data))
        }
    }

    /**
     * Skipped for advanced meetings. Otherwise the focus-mode start confirmation needs both
     * running video on this conference and the local user being host or co-host. cmd and ret are
     * unused.
     */
    private fun showFocusModeStartedTip(
        info: ConfInstInfo,
        cmd: Int,
        ret: Long
    ) {
        if (ConfTypeUtils.isAdvancedMeeting()) {
            return
        }
        if (VideoUtils.isVideoRunning(info) && MeetingUserStatusHelper.isSelfHostOrCoHost()) {
            val tips =
                appCtx.getString(R.string.zm_tip_focus_mode_host_cohost_start_success_271449)
            val data = MeetingBasicTipData(
                TIP_FOCUS_MODE_FOR_HOST_COHOST,
                tips
            )
            eventBus.launchStatusEvent(mainScope, TipShowEvent(data))
        }
    }

    /**
     * Unlike the start tip, the ending tip does not check video state; it needs only a
     * non-advanced meeting and the local user being host or co-host.
     */
    private fun showFocusModeEndingTip(
        info: ConfInstInfo,
        cmd: Int,
        ret: Long
    ) {
        if (!ConfTypeUtils.isAdvancedMeeting()) {
            if (MeetingUserStatusHelper.isSelfHostOrCoHost()) {
                val tips = appCtx.getString(R.string.zm_tip_focus_mode_is_ending_293661)
                val data = MeetingBasicTipData(
                    TIP_FOCUS_MODE_FOR_HOST_COHOST,
                    tips
                )
                eventBus.launchStatusEvent(mainScope, TipShowEvent(data))
            }
        }
    }

    /**
     * Parameters are positional: onCameraCommandReceived passes commander as reqId, executive as
     * nodeId, receiver as hostId, cameraIndex as confFlags and userInfo as newController. The
     * controller shown in the message comes from whoControlTheCam(info, nodeId), not from
     * newController.
     */
    private fun showFeccDeclineTip(
        info: ConfInstInfo,
        cmd: Int,
        reqId: Long,
        nodeId: Long,
        hostId: Long,
        confFlags: Long,
        reason: Int,
        newController: Long
    ) {
        val myID = MeetingSDKMgr.getSdkContainer().video.getVideoControl()
            .whoControlTheCam(info, nodeId)
        val executiveUser = MeetingUserStatusHelper.getUserInfoById(
            info,
            nodeId
        )
        val controllerUser = MeetingUserStatusHelper.getUserInfoById(
            info,
            myID
        )
        val targetUserName = executiveUser?.let { MeetingUserStatusHelper.getUserName(it) }
        val controllerUserName = controllerUser?.let { MeetingUserStatusHelper.getUserName(it) }

        // Reason 3 produces no tip. Reason 4 names both the new controller and the target, reason
        // 5 uses the stop text, and every other value falls to the generic decline text. Example:
        // reason 4 formats zm_fecc_msg_others_take_over_245134 with controllerUserName then
        // targetUserName.
        if (reason != 3) {
            val tips: String = when (reason) {
                4 -> {
                    appCtx.getString(
                        R.string.zm_fecc_msg_others_take_over_245134,
                        controllerUserName,
                        targetUserName
                    )
                }

                5 -> {
                    appCtx.getString(
                        R.string.zm_fecc_msg_stop_245134,
                        targetUserName
                    )
                }

                else -> {
                    appCtx.getString(
                        R.string.zm_fecc_msg_decline_245134,
                        targetUserName
                    )
                }
            }
            val data = MeetingBasicTipData(
                TIP_FECC_DECLINE,
                tips
            )
            eventBus.launchStatusEvent(mainScope, TipShowEvent(data))
        }
    }

    /**
     * Acts only on the local user's own event when the conference is not VB-restricted. Audio
     * status must be non-null, info must equal the SDK's active conference, and audiotype must be
     * 1. The text then depends on the PSTN-join flag in the meeting info proto. A null proto
     * publishes nothing.
     */
    private fun showAudioTypeChangedTip(
        info: ConfInstInfo,
        type: Int,
        nodeId: Long,
        hostId: Int,
        self: Boolean
    ) {
        if (self && !isVbRestricted(info)) {
            val selfUser = MeetingUserStatusHelper.getSelfUserInfo()
            val status = AudioUtils.getAudioStatus(selfUser)
            if (status == null) {
                return
            }
            if (MeetingSDKMgr.getSdkContainer().meeting.getActiveConfInstInfo() == info
                && status.audiotype == 1L
            ) {
                val confStatusObj =
                    MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery().getMeetingInfoProto(info)
                confStatusObj?.let {
                    val tips = if (it.pstnJoinWithZoomClientOnly
                    ) {
                        appCtx.getString(
                            R.string.zm_msg_audio_changed_to_zoom_phone_424277
                        )
                    } else {
                        appCtx.getString(R.string.zm_msg_audio_changed_to_phone)
                    }
                    val data = MeetingBasicTipData(
                        TIP_AUDIO_TYPE_CHANGED,
                        tips
                    )
                    eventBus.launchStatusEvent(mainScope, TipShowEvent(data))
                }
            }
        }
    }

    /**
     * Nothing is shown until the main conference has reached status 8, or for a direct-share
     * client. If the local user is the host account while in the meeting, the method returns
     * without a tip. Otherwise a self event yields "you are cohost", and another user flagged by
     * isUserHandRaised yields the named variant. Outside the meeting, only another flagged user
     * with a non-empty nickname counts, and only while the local user is not active.
     */
    private fun showCohostTip(
        info: ConfInstInfo,
        cmd: Int,
        nodeId: Long,
        hostId: Int,
        self: Boolean
    ) {
        if (!hostMeetingActive) {
            return
        }
        if (ShareBaseSingleton.di.recordController
                .isDirectShareClient()
        ) {
            return
        }
        val userInfoById = MeetingUserStatusHelper.getUserInfoById(info, nodeId)
        val isCoHost =
            userInfoById?.let {
                MeetingUserStatusHelper.isUserHandRaised(
                    it
                )
            } ?: false
        val isHostOwner = MeetingUserStatusHelper.isSelfHostAccount()
        var tips: String? = null
        val inMeeting = MeetingUserStatusHelper.isSelfInMeeting()
        if (inMeeting) {
            if (!isHostOwner) {
                when {
                    self -> {
                        tips = appCtx.getString(R.string.zm_msg_meeting_you_are_cohost)
                    }

                    isCoHost -> {
                        // tips first holds the raw nickname and is then overwritten by the
                        // formatted message. When the user lookup failed, the nickname is null
                        // when it is formatted.
                        tips = userInfoById?.let {
                            sdk.getSdkContainer().user.getUserInfoAccessor().getNickName(
                                it
                            )
                        }
                        tips = appCtx.getString(R.string.zm_msg_meeting_xxx_are_cohost, tips)
                    }

                    else -> {}
                }
            } else {
                return
            }
            // tips stays null in the else branch of the when, so this let is what suppresses
            // publishing when neither self nor a co-host matched.
            tips?.let {
                val data = MeetingBasicTipData(
                    TIP_YOU_ARE_HOST_COHOST,
                    it
                )
                eventBus.launchStatusEvent(mainScope, TipShowEvent(data))
            }
        } else if (!self && isCoHost) {
            tips = userInfoById?.let {
                sdk.getSdkContainer().user.getUserInfoAccessor().getNickName(
                    it
                )
            }
            if (!StringUtils.isEmptyOrNull(tips) && !MeetingUserStatusHelper.isSelfActive()) {
                val data = MeetingBasicTipData(
                    TIP_YOU_ARE_HOST_COHOST,
                    appCtx.getString(R.string.zm_msg_meeting_xxx_are_cohost, tips)
                )
                eventBus.launchStatusEvent(mainScope, TipShowEvent(data))
            }
        }
    }

    /**
     * Returns the host wording unless the flag is true, then the cohost role wording. Callers pass
     * the isUserHandRaised result of the acting user.
     */
    private fun getRoleName(isCoHost: Boolean): String {
        var roleName = appCtx.getString(
            R.string.zm_allow_host_unmute_host_name_169817
        )
        if (isCoHost) {
            roleName = appCtx.getString(
                R.string.zm_meeting_moderated_unmute_role_cohost_816866
            )
        }
        return roleName
    }

    /**
     * Names the user resolved from nodeId, which onCameraCommandReceived fills with executive. The
     * remaining parameters are carried but not read.
     */
    private fun showFeccGiveUpTip(
        info: ConfInstInfo,
        cmd: Int,
        reqId: Long,
        nodeId: Long,
        hostId: Long,
        confFlags: Long,
        reason: Int,
        newController: Long
    ) {
        val executiveUser = MeetingUserStatusHelper.getUserInfoById(
            info,
            nodeId
        )
        val executive = executiveUser?.let { MeetingUserStatusHelper.getUserName(it) }
        val tips = appCtx.getString(R.string.zm_fecc_msg_giveup_245134, executive)
        val data = MeetingBasicTipData(
            TIP_FECC_GIVE_UP,
            tips
        )
        eventBus.launchStatusEvent(mainScope, TipShowEvent(data))
    }


    private fun buildUserFilterBytes(excludeOnHold: Boolean, excludeGR: Boolean): ByteArray? {
        var builder: ConfAppProtos.UserFilterFlags.Builder? = null
        try {
            builder = ConfAppProtos.UserFilterFlags.newBuilder()
        } catch (exception: Exception) {
            Logger2.e(TAG, "getUserCountExcludeByte() Exception e = ${exception.message}")
        }
        if (builder == null) {
            return null
        }
        builder.setBExcludeNewBO(if (ConfTypeUtils.isInterpretConf()) false else true)
        builder.setBExcludeAttendee(true)
        builder.setBExcludeAttendeeSpeaker(true)
        builder.setBExcludeMultiStreamVideo(true)
        builder.setBExcludeBO(!ConfTypeUtils.isInterpretConf())
        builder.setBExcludeOnHold(excludeOnHold)
        builder.setBExcludeGR(excludeGR)
        builder.setBExcludeVirtualAssistant(false)

        return builder.build().toByteArray()
    }

    /**
     * Mirrors showAudioStatusChanged with the same four-way choice and tip ID, but fills the
     * pronoun slot with "everyone". It is reached from user status code 62 instead of 61.
     */
    private fun showAudioMuteAllTip(
        info: ConfInstInfo,
        cmd: Int,
        nodeId: Long,
        hostId: Int,
        self: Boolean
    ) {
        val tipsID = TIP_AUDIO_STATUS_CHANGED
        val user = MeetingUserStatusHelper.getUserInfoById(info, nodeId)
        val isHandRaiser = user?.let { MeetingUserStatusHelper.isUserHandRaised(it) } ?: false
        val tips = if (AudioUtils.isAudioUnmuted()) {
            if (ConfTypeUtils.isInLobby()) {
                appCtx.getString(
                    R.string.zm_in_webinar_moderated_unmute_host_cohost_unmute_you_hint_816866,
                    getRoleName(isHandRaiser),
                    appCtx.getString(
                        R.string.zm_meeting_moderated_unmute_pronoun_everyone_816866
                    )
                )
            } else {
                appCtx.getString(
                    R.string.zm_in_meeting_moderated_unmute_host_cohost_unmute_you_hint_816866,
                    getRoleName(isHandRaiser),
                    appCtx.getString(
                        R.string.zm_meeting_moderated_unmute_pronoun_everyone_816866
                    )
                )
            }
        } else {
            if (ConfTypeUtils.isInLobby()) {
                appCtx.getString(
                    R.string.zm_in_webinar_moderated_unmute_host_cohost_mute_you_hint_816866,
                    getRoleName(isHandRaiser),
                    appCtx.getString(
                        R.string.zm_meeting_moderated_unmute_pronoun_everyone_816866
                    )
                )
            } else {
                appCtx.getString(
                    R.string.zm_in_meeting_moderated_unmute_host_cohost_mute_you_hint_816866,
                    getRoleName(isHandRaiser),
                    appCtx.getString(
                        R.string.zm_meeting_moderated_unmute_pronoun_everyone_816866
                    )
                )
            }
        }
        val data = MeetingBasicTipData(
            tipsID,
            tips
        )

        eventBus.launchStatusEvent(mainScope, TipShowEvent(data))
    }

    /**
     * Only the pair cmd 1 with ret 10 produces the echo-detected tip; every other command and
     * result combination is ignored.
     */
    override fun onCommandResultReceived(confInstInfo: ConfInstInfo, cmd: Int, ret: Int) {
        if (cmd == 1 && ret == 10) {
            val tips =
                appCtx.getString(R.string.zm_msg_voip_disconnected_for_echo_detected)
            val data = MeetingBasicTipData(
                TIP_MIC_ECHO_DETECTED,
                tips
            )
            eventBus.launchStatusEvent(mainScope, TipShowEvent(data))
        }
    }

    /**
     * Runs on two-argument conference status 15. Both checks are skipped when VB restriction
     * applies, in advanced meetings and while the meeting is paused. The moderated-unmute check
     * runs before the no-VB check, so when both qualify, two tips are launched in that order.
     */
    private fun dispatchStatusTips(confInstInfo: ConfInstInfo, status: Int) {
        if (!isVbRestricted(confInstInfo) && !ConfTypeUtils.isAdvancedMeeting() && !ConfTypeUtils.isMeetingPaused()) {
            showModeratedUnmuteTip(confInstInfo, status)
            checkNoVbStopTip(confInstInfo, status)
        }
    }

    /**
     * Repeats the advanced and paused guards and adds hostMeetingActive. The tip appears only when
     * the SDK reports VB as forced and the video as stopped for lack of VB.
     */
    private fun checkNoVbStopTip(confInstInfo: ConfInstInfo, status: Int) {
        if (hostMeetingActive && !ConfTypeUtils.isAdvancedMeeting() && !ConfTypeUtils.isMeetingPaused()) {
            if (MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
                    .isForceEnableVB(confInstInfo)
            ) {
                if (MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
                        .isVideoStoppedForNoVb(confInstInfo)
                ) {
                    val tips =
                        appCtx.getString(R.string.zm_tip_video_stopped_because_of_no_vb_257657)
                    val data = MeetingBasicTipData(
                        TIP_HOST_FORCE_VB,
                        tips
                    )
                    eventBus.launchStatusEvent(mainScope, TipShowEvent(data))
                }
            }
        }
    }

    /**
     * Forwards to the moderated-unmute check; status is not used.
     */
    private fun showModeratedUnmuteTip(confInstInfo: ConfInstInfo, status: Int) {
        checkShowModeratedCanUnmuteTip(confInstInfo)
    }

    /**
     * Requires a meeting conference with no audio type, moderated unmute enabled, the feature flag
     * present and the audio controller allowing a moderated unmute. The lobby check only swaps the
     * pronoun string fed to the shared request-permission hint.
     */
    private fun checkShowModeratedCanUnmuteTip(confInstInfo: ConfInstInfo) {
        if (ConfTypeUtils.isMeetingConf() && AudioUtils.isNoAudioType()) {
            // The same flag value is checked here and consumed once the tip is shown.
            if (MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery().isModeratedUnmuteEnabled(confInstInfo) &&
                MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery().hasFeatureFlag(confInstInfo, 140737488355328L) &&
                MeetingSDKMgr.getSdkContainer().audio.getAudioController().canUnmuteByModerated(confInstInfo)
            ) {
                Logger2.info(TAG, "[checkShowModeratedCanUnmuteTip], confInstInfo = $confInstInfo")
                val isLock: Boolean = MeetingUserStatusHelper.isConfLocked(confInstInfo)
                val selfUser = MeetingUserStatusHelper.getSelfUserInfo()
                if (selfUser != null &&
                    MeetingUserStatusHelper.isUserMuted(selfUser) &&
                    !isLock || ConfTypeUtils.isHostNotJoined()
                ) {
                    return
                }

                val tips: String = if (ConfTypeUtils.isInLobby()) {
                    appCtx.getString(
                        R.string.zm_meeting_moderated_unmute_request_permission_enabled_hint_816866,
                        appCtx.getString(R.string.zm_meeting_moderated_unmute_pronoun_webinar_816866)
                    )
                } else {
                    appCtx.getString(
                        R.string.zm_meeting_moderated_unmute_request_permission_enabled_hint_816866,
                        appCtx.getString(R.string.zm_meeting_moderated_unmute_pronoun_meeting_816866)
                    )
                }

                if (!StringUtils.isEmptyOrNull(tips)) {
                    val data = MeetingBasicTipData(
                        TIP_MODERATED_CAN_UNMUTE_DIRECTLY,
                        tips
                    )
                    eventBus.launchStatusEvent(mainScope, TipShowEvent(data))

                    // If the formatted text were empty, the flag would stay unconsumed, and the
                    // same check could pass again on a later status-15 callback.
                    MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
                        .consumeFlag(confInstInfo, 140737488355328L)
                }
            }
        }
    }


    /**
     * True only when video VB is on and its mode is 1, and then either the status type is not 13
     * or 15, or the VB level is below 2. Example: type 15 and level 1 gives true, blocking the
     * status tips. Type 15 and level 2 gives false. Type 12 gives true at any level.
     */
    private fun isVbRestricted(confInstInfo: ConfInstInfo): Boolean {

        val level = MeetingSDKMgr.getSdkContainer().meeting.getConfigApi().getVbLevel(confInstInfo, true)

        val type = MeetingSDKMgr.getSdkContainer().meeting.getConfigApi().getStatusType(confInstInfo)

        val isTypeCorrect = type == 13 || type == 15

        val isVideoVb = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery().isVideoVb(confInstInfo)

        val videoVbMode = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery().getVideoVbMode(confInstInfo)

        return isVideoVb && videoVbMode == 1 && (!isTypeCorrect || level < 2)
    }

    /**
     * Handles the three-argument status overload after the superclass has run. Codes 0 and 8 only
     * toggle hostMeetingActive for confInstType 1, and only 8 is gated on a non-advanced meeting.
     * The remaining listed codes each route to one tip method with ret passed through. Unlisted
     * codes do nothing.
     */
    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
        super.OnConfStatusChanged(confInstInfo, cmd, ret)
        when (cmd) {
            0 -> {
                if (confInstInfo.confInstType == 1) {
                    hostMeetingActive = false
                }
            }

            8 -> {
                if (!ConfTypeUtils.isAdvancedMeeting() && confInstInfo.confInstType == 1) {
                    hostMeetingActive = true
                }
            }

            56 -> {
                showLiveStreamFailTip(confInstInfo, cmd, ret)
            }

            190 -> {
                showRemoteAdminLeftTip(confInstInfo, cmd, ret)
            }

            215 -> {
                showAssistantLeftTip(confInstInfo, cmd, ret)
            }

            216 -> {
                showFocusModeStartedTip(confInstInfo, cmd, ret)
            }

            231 -> {
                showFocusModeEndingTip(confInstInfo, cmd, ret)
            }

            296 -> {
                showRtmpStatusTip(confInstInfo, cmd, ret)
            }

            21 -> {
                showLeadershipModeOffTip(confInstInfo, cmd, ret)
            }

            22 -> {
                showLeadershipModeOnTip(confInstInfo, cmd, ret)
            }
        }
    }

    /**
     * Reached from status code 21. It returns for advanced meetings, webinars and confInstType 4.
     * When video cannot be started it publishes the muted text with the name from
     * getUserByConfInfo, which safeString keeps from being formatted as null. Otherwise it
     * publishes the unmuted text.
     */
    private fun showLeadershipModeOffTip(
        info: ConfInstInfo,
        cmd: Int,
        ret: Long
    ) {
        if (ConfTypeUtils.isAdvancedMeeting() ||
            ConfTypeUtils.isWebinarConf() || info.confInstType == 4
        ) {
            return
        }
        val tips: String
        if (!VideoUtils.canStartVideo(info)) {
            val name = MeetingUserStatusHelper.getUserName(MeetingUserStatusHelper.getUserByConfInfo(info))
            tips = appCtx.getString(R.string.zm_msg_muted_for_leadership_mode_started, StringUtils.safeString(name))
            val data = MeetingBasicTipData(
                TIP_MUTED_FOR_LEADERSHIP_MODE_STARTED,
                tips
            )
            eventBus.launchStatusEvent(mainScope, TipShowEvent(data))

        } else {
            tips = appCtx.getString(R.string.zm_msg_unmuted_for_leadership_mode_stopped)
            val data = MeetingBasicTipData(
                TIP_UNMUTED_FOR_LEADERSHIP_MODE_STOPPED,
                tips
            )
            eventBus.launchStatusEvent(mainScope, TipShowEvent(data))
        }
    }

    /**
     * Reached from status code 22, with the same early returns as the code-21 method. It acts only
     * when the local user exists and has video on. Audio unmuted or video allowed shows the tip;
     * otherwise the tip is dismissed using the string form of TIP_VIDEO_LEADERSHIP_MODE_ON as its
     * key.
     */
    private fun showLeadershipModeOnTip(
        info: ConfInstInfo,
        cmd: Int,
        ret: Long
    ) {
        if (ConfTypeUtils.isAdvancedMeeting() || ConfTypeUtils.isWebinarConf() || info.confInstType == 4) {
            return
        }
        MeetingUserStatusHelper.getSelfUserInfo()?.let { selfUser ->
            if (VideoUtils.isUserVideoOn(info, selfUser.userID)) {
                if (AudioUtils.isAudioUnmuted() || VideoUtils.isVideoAllowed(info)) {
                    val tips =
                        appCtx.getString(R.string.zm_msg_unmuted_for_leadership_on_744062)
                    val data = MeetingBasicTipData(
                        TIP_VIDEO_LEADERSHIP_MODE_ON,
                        tips
                    )
                    eventBus.launchStatusEvent(mainScope, TipShowEvent(data))
                } else {
                    eventBus.launchStatusEvent(
                        mainScope,
                        TipDismissEvent(TIP_VIDEO_LEADERSHIP_MODE_ON.toString())
                    )
                }
            }
        }

    }

    /**
     * ret is read as an Int status. 6 maps to the start text and 7 to the stop text, each with a
     * host or co-host variant versus the other variant. Any other value leaves tips empty, so
     * nothing is published. Example: ret 7 with the local user not host or co-host gives
     * zm_rtmp_status_changed_tips_stop_host_664246.
     */
    private fun showRtmpStatusTip(
        info: ConfInstInfo,
        cmd: Int,
        ret: Long
    ) {
        val status = ret.toInt()
        var tips = ""
        when (status) {
            6 -> {
                tips = if (MeetingUserStatusHelper.isSelfHostOrCoHost()) appCtx.getString(
                    R.string.zm_rtmp_status_changed_tips_start_664246
                ) else appCtx.getString(
                    R.string.zm_rtmp_status_changed_tips_start_host_664246
                )
            }

            7 -> {
                tips = if (MeetingUserStatusHelper.isSelfHostOrCoHost()) appCtx.getString(
                    R.string.zm_rtmp_status_changed_tips_stop_664246
                ) else appCtx.getString(R.string.zm_rtmp_status_changed_tips_stop_host_664246)
            }

            else -> {}
        }
        if (!StringUtils.isEmptyOrNull(tips)) {
            val data = MeetingBasicTipData(
                TIP_RSGW_SOURCE_STATUS,
                tips
            )
            eventBus.launchStatusEvent(mainScope, TipShowEvent(data))
        }

    }

    /**
     * Suppressed while recording, in webinars, while the local user is sharing, or when
     * MeetingStateQuery says to hide it. The return inside the inline let leaves the whole method,
     * not just the lambda.
     */
    private fun showRemoteAdminLeftTip(
        info: ConfInstInfo,
        cmd: Int,
        ret: Long
    ) {

        if (ConfTypeUtils.isMeetingRecording() ||
            ConfTypeUtils.isWebinarConf()
        ) {
            return
        }
        MeetingUserStatusHelper.getSelfUserInfo()?.let {
            if (MeetingUserStatusHelper.isUserSharing(
                    it
                )
            ) {
                return
            }
        }
        if (MeetingStateQuery.shouldHideRemoteAdminLeftTip(info)) {
            return
        }
        val tips =
            appCtx.getString(R.string.zm_msg_meeting_remote_admin_leave_113385)
        val data = MeetingBasicTipData(
            TIP_REMOTE_ADMIN_LEFT,
            tips
        )
        eventBus.launchStatusEvent(mainScope, TipShowEvent(data))
    }

    /**
     * Same guards as the remote-admin tip, except that the last check is isConfRecording on this
     * conference instead of the hide query.
     */
    private fun showAssistantLeftTip(
        info: ConfInstInfo,
        cmd: Int,
        ret: Long
    ) {
        if (ConfTypeUtils.isMeetingRecording() || ConfTypeUtils.isWebinarConf()) {
            return
        }
        MeetingUserStatusHelper.getSelfUserInfo()?.let {
            if (MeetingUserStatusHelper.isUserSharing(
                    it
                )
            ) {
                return
            }
        }
        if (MeetingStateQuery.isConfRecording(info)) {
            return
        }
        val tips =
            appCtx.getString(R.string.zm_remote_assistant_leave_304234)
        val data = MeetingBasicTipData(
            TIP_ASSISTANT_LEFT,
            tips
        )
        eventBus.launchStatusEvent(mainScope, TipShowEvent(data))
    }

    /**
     * Calls the superclass first, then maps user status codes to tip methods. userAction is passed
     * into the Int slot named type or hostId, and isMyself into self. Codes not listed are
     * ignored.
     */
    override fun OnUserStatusChanged(
        confInstInfo: ConfInstInfo,
        cmd: Int,
        userID: Long,
        userAction: Int,
        isMyself: Boolean
    ) {
        super.OnUserStatusChanged(confInstInfo, cmd, userID, userAction, isMyself)
        when (cmd) {
            62 -> {
                showAudioMuteAllTip(
                    confInstInfo,
                    cmd,
                    userID,
                    userAction,
                    isMyself
                )
            }

            53 -> {
                showCohostTip(
                    confInstInfo,
                    cmd,
                    userID,
                    userAction,
                    isMyself
                )
            }

            25 -> {
                showAudioTypeChangedTip(
                    confInstInfo,
                    cmd,
                    userID,
                    userAction,
                    isMyself
                )
            }

            27 -> {
                showVideoMutedTip(
                    confInstInfo,
                    cmd,
                    userID,
                    userAction,
                    isMyself
                )
            }

            49 -> {
                showNameChangedTip(
                    confInstInfo,
                    cmd,
                    userID,
                    userAction,
                    isMyself
                )
            }

            61 -> {
                showAudioStatusChanged(
                    confInstInfo,
                    cmd,
                    userID,
                    userAction,
                    isMyself
                )
            }
        }
    }

    /**
     * Passes the binding change straight through; isBound becomes bBind, which chooses between the
     * merged and separated tips.
     */
    override fun onUserBindingChanged(
        confInstInfo: ConfInstInfo,
        operatorUserID: Long,
        boundUserID: Long,
        isBound: Boolean
    ) {
        showAudioMergeTip(confInstInfo, operatorUserID, boundUserID, isBound)
    }

    /**
     * Only command 12, the decline tip, and command 14, the give-up tip, are handled. Arguments
     * are passed in order, so their meaning inside the handlers follows the parameter positions,
     * not the names.
     */
    override fun onCameraCommandReceived(
        confInstInfo: ConfInstInfo,
        command: Int,
        commander: Long,
        executive: Long,
        receiver: Long,
        cameraIndex: Long,
        reason: Int,
        userInfo: Long
    ) {
        when (command) {
            12 -> showFeccDeclineTip(
                confInstInfo,
                command,
                commander,
                executive,
                receiver,
                cameraIndex,
                reason,
                userInfo
            )

            14 -> showFeccGiveUpTip(
                confInstInfo,
                command,
                commander,
                executive,
                receiver,
                cameraIndex,
                reason,
                userInfo
            )

            else -> {}
        }
    }

    /**
     * The two-argument overload, also called after the superclass. Status 13 snapshots the local
     * user's name as the baseline for showNameChangedTip, but only for confInstType 1 outside
     * advanced meetings. Status 15 triggers the status tips.
     */
    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, eStatus: Int) {
        super.OnConfStatusChanged(confInstInfo, eStatus)
        when (eStatus) {
            13 -> {
                if (!ConfTypeUtils.isAdvancedMeeting() && confInstInfo.confInstType == 1) {
                    // A null myself record stores an empty string, so the next name-change
                    // comparison runs against that empty baseline.
                    lastUserName =
                        MeetingSDKMgr.getSdkContainer().user.getUserInfoProvider().getMyself(confInstInfo)
                            ?.let { MeetingUserStatusHelper.getUserName(it) } ?: ""
                }

            }

            15 -> {
                dispatchStatusTips(confInstInfo, eStatus)
            }
        }
    }

    /**
     * Acts only in meeting conferences where FECC is enabled and userID lacks FECC permission.
     * Controlled plus added picks the text by error: 0 added, 1 cannot add, anything else the
     * generic error. Controlled plus removed shows only when isSuccess is true. Not controlled
     * plus removed shows the revoked text. Not controlled plus added leaves msg empty.
     */
    override fun onControlChanged(
        confInstInfo: ConfInstInfo,
        isControlled: Boolean,
        isAdded: Boolean,
        userID: Long,
        isSuccess: Boolean,
        error: Int
    ) {
        if (ConfTypeUtils.isMeetingConf()) {
            if (MeetingSDKMgr.getSdkContainer().video.getVideoControl().isFeccEnabled(confInstInfo) &&
                !MeetingSDKMgr.getSdkContainer().video.getVideoControl().hasFeccPermission(
                    confInstInfo,
                    userID
                )
            ) {
                val userInfoById = MeetingUserStatusHelper.getUserInfoById(confInstInfo, userID)
                val userName =
                    userInfoById?.let { MeetingUserStatusHelper.getUserName(it) }

                var msg = ""
                var tipID = TIP_EMPTY
                if (isControlled) {
                    if (isAdded) {
                        tipID = TIP_FECC_CAMERA_CONTROLLED_GROUP_ADDED
                        msg = when (error) {
                            0 -> {
                                appCtx.getString(
                                    R.string.zm_hint_added_to_your_camera_control_group_465893,
                                    userName
                                )
                            }

                            1 -> {
                                appCtx.getString(
                                    R.string.zm_hint_cannot_add_someone_to_your_camera_control_group_465893,
                                    userName
                                )
                            }

                            else -> {
                                appCtx.getString(
                                    R.string.zm_hint_error_add_to_your_camera_control_group_465893,
                                    userName
                                )
                            }
                        }
                    } else {
                        if (isSuccess) {
                            tipID = TIP_FECC_CAMERA_CONTROLLED_GROUP_REMOVED
                            msg = appCtx.getString(
                                R.string.zm_hint_removed_from_your_camera_control_group_465893,
                                userName
                            )
                        }
                    }
                } else {
                    if (!isAdded) {
                        tipID = TIP_FECC_CONTROLLER_CAMERA_REMOVED
                        msg =
                            appCtx.getString(
                                R.string.zm_hint_someone_has_revoked_you_camera_control_privileges_465893,
                                userName
                            )
                    }
                }

                // msg left empty by the cases that set no text stops publishing, so TIP_EMPTY
                // never reaches the bus from this method.
                if (!StringUtils.isEmptyOrNull(msg)) {
                    eventBus.launchStatusEvent(
                        mainScope,
                        TipShowEvent(
                            MeetingBasicTipData(
                                tipID,
                                msg
                            )
                        )
                    )
                }
            }
        }
    }
}

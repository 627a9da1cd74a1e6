/*
 * Implements the in-person meeting API by passing each call to the conference singletons.
 * ConfInstMgr supplies the conference instances, users and caption messages. The audio helpers and
 * the status manager drive the microphone and playout, RecordMgr controls cloud recording, and the
 * meeting SDK container handles the topic and smart name tags. The class holds no state beyond its
 * two listeners, which listenToCallbacks attaches and detaches; the other properties are re-read
 * from the managers on every access. pause and resume combine muting, optional recording control
 * and meeting summary, and four callbacks act only in a voice recorder meeting.
 */
package com.belrozo.videobox.confapp.personalmeeting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.TrackingHelper
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.confapp.CmmUser
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.RecordMgr
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMNewIncomingCallConfIntentWrapper
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMSwitchCallConfIntentWrapper
import com.belrozo.videobox.confapp.personalmeeting.listener.ZmPersonalMeetingLTTListener
import com.belrozo.videobox.confapp.personalmeeting.listener.ZmPersonalMeetingUIListener
import com.belrozo.videobox.conference.helper.ConfAudioHelper
import com.belrozo.videobox.conference.helper.CaptionHelper
import com.belrozo.videobox.conference.helper.ConfFeatureHelper
import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.conference.helper.ConfLayoutHelper
import com.belrozo.videobox.config.ConfigOptionUtils
import com.belrozo.videobox.conference.helper.ConfUiHelper
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus
import com.belrozo.videobox.conference.model.data.ConfStatusData
import com.belrozo.videobox.conference.model.helper.MeetingHelper2
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory
import com.belrozo.videobox.conference.module.ConfUIStatusMgr
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.module.confinst.ConfInstStateMgr
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity
import com.belrozo.videobox.conference.ui.bottomsheet.ZmVoiceRecorderAICNoticeBottomSheet
import com.belrozo.videobox.conference.ui.dialog.ZmNewIncomingCallDialog
import com.belrozo.videobox.conference.ui.dialog.ZmVoiceRecorderSwitchCallDialog
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr
import com.belrozo.videobox.conference.viewmodel.model.AllowTalkViewModel
import com.belrozo.videobox.conference.viewmodel.model.pip.AudioConfPipModel
import com.belrozo.videobox.dialog.ZmAiTipDialog
import com.belrozo.videobox.dialog.ZmUserConfirmStartAchiveDialog
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation
import com.belrozo.videobox.util.PtIpcHelper
import com.belrozo.videobox.utils.MeetingCommonUtils
import com.belrozo.videobox.utils.meeting.MeetingStateUtils
import com.belrozo.videobox.utils.meeting.MeetingUtils2
import com.belrozo.videobox.view.AvatarView
import us.zoom.business.common.AppConfigHolder
import us.zoom.bridge.ServiceBridge
import us.zoom.common.render.CustomEventNotifier
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.AppUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.meeting.inperson.api.InPersonMeetingApi
import us.zoom.module.api.captions.ICaptionsService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zmsg.util.NameAbbrAvatarDrawable
import org.webrtc.voiceengine.VoiceEngineCompat

class ZmPersonalMeetingDependencyImpl : InPersonMeetingApi {

    companion object {
        private const val TAG = "ZmPersonalMeetingDependencyImpl"
    }

    /**
     * Observer for meeting status events; listenToCallbacks passes this same instance to observe
     * and unobserve, so detaching removes the one that was attached.
     */
    val uiListener: ZmPersonalMeetingUIListener = ZmPersonalMeetingUIListener()

    /**
     * Observer for live transcription events, attached and detached together with uiListener on
     * the container's lttObservable.
     */
    val lttListener: ZmPersonalMeetingLTTListener = ZmPersonalMeetingLTTListener()

    /**
     * Read from the current conference instance on every access, so it follows instance switches;
     * when it is null, the recording methods below do nothing or report false.
     */
    val recordingMgr: RecordMgr?
        get() = ConfInstMgr.getInstance().getCurrentConfInst().getRecordMgr()

    // Runs the callback only when this is a voice recorder meeting.
    private inline fun filterVoiceRecorder(callback: () -> Unit) {
        if (ConfFeatureHelper.isVoiceRecorderMeeting()) {
            callback()
        }
    }

    /**
     * Re-fetched on each access rather than cached, so leave and end calls reach whichever default
     * instance is live at that moment.
     */
    val defaultConfInst: IDefaultConfInst
        get() = ConfInstMgr.getInstance().getDefaultConfInst()

    val defaultConfStatus: IDefaultConfStatus?
        get() = ConfInstMgr.getInstance().getDefaultConfStatus()

    /**
     * Compares the two caption message ids through the smart name tag controller of the current
     * instance.
     */
    override fun isSameUser(lastMessageId: String, newMessageId: String): Boolean {
        return isSameZRSmartSpeakerUser(lastMessageId, newMessageId)
    }

    /**
     * Reads the "confintent" extra; a null intent, a missing extra or any other wrapper type
     * leaves this method without effect.
     */
    override fun onNewIntent(activity: Activity, intent: Intent?) {
        val confIntent = intent?.getParcelableExtra<Parcelable>("confintent")

        if (confIntent is ZMNewIncomingCallConfIntentWrapper) {
            val invitationItem = confIntent.minvitationItem ?: return
            val meetingNumber = invitationItem.meetingNumber
            val defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext()
            // An invitation for the meeting number already open in the default context is dropped,
            // unless it carries a PBX call id.
            if (defaultConfContext != null && defaultConfContext.confNumber == meetingNumber) {
                if (TextUtils.isEmpty(invitationItem.pbxCallId)) {
                    return
                }
            }
            // The dialog needs a ZMActivity; other activities receive nothing.
            if (activity is ZMActivity) {
                ZmNewIncomingCallDialog.showIncomingCall(activity, invitationItem)
            }
        } else if (confIntent is ZMSwitchCallConfIntentWrapper) {
            // Copies the wrapper's screen name, URL action, start flag, reminder option and
            // confidence flag into the dialog's arguments before it is shown.
            val fragment = ZmVoiceRecorderSwitchCallDialog().apply {
                val bundle = Bundle().apply {
                    putString("screenName", confIntent.getmScreenName())
                    putString("urlAction", confIntent.getmUrlAction())
                    putBoolean("isStart", confIntent.isStart)
                    putParcelable("ARG_REMINDER_OPTION", confIntent.reminderOption)
                    putBoolean("confidence", confIntent.isConfidence)
                }
                arguments = bundle
            }
            // The fragment is built in every case but is only shown when the activity is a
            // ZMActivity, using the class name as the tag.
            if (activity is ZMActivity) {
                val fm = activity.supportFragmentManager
                fragment.show(fm, ZmVoiceRecorderSwitchCallDialog::class.java.name)
            }
        }
    }

    /**
     * Delegates to onClickAudio, which does nothing unless the activity is a
     * ZmBaseConfPermissionActivity.
     */
    override fun checkAudioStatus(activity: ZMActivity) {
        onClickAudio(activity)
    }

    /**
     * When ServiceBridge returns no captions service, the null-safe call skips initialization; the
     * same holds for the two caption methods below.
     */
    override fun initCaption(activity: FragmentActivity) {
        ServiceBridge.getInstance().getService(ICaptionsService::class.java)?.initialize(activity)
    }

    override fun autoStartCaptions() {
        ServiceBridge.getInstance().getService(ICaptionsService::class.java)?.autoStartCaptions()
    }

    override fun uninitCaption(activity: FragmentActivity) {
        ServiceBridge.getInstance().getService(ICaptionsService::class.java)?.uninitialize(activity)
    }

    override fun initAudio() {
        val confState = ConfInstMgr.getInstance().getConfState()
        // Returns early when the conference state reports audio already initialized, so repeated
        // calls do not initialize it twice.
        if (confState.isAudioInitialized()) {
            return
        }
        Logger.d(TAG, "initAudio: ")
        org.webrtc.voiceengine.b.a(3)
    }

    override fun cleanAudio() {
        Logger.d(TAG, "cleanAudio: ")
        // Cleans the audio session first and only then records the cleaned flag on the same
        // manager.
        val audioStatusMgr = AudioStatusMgrFactory.getInstance().mgr
        audioStatusMgr.cleanAudioSession()
        audioStatusMgr.setAudioCleaned(true)
    }

    private fun stopAudio() {
        Logger.d(TAG, "stopAudio: ")
        // Does nothing while the default conference is not connected, and that includes the final
        // state notification.
        if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected) {
            return
        }
        val audioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(1)
        if (audioObj != null) {
            // A missing self user or audio status returns from the whole method, which also skips
            // onAudioInstStateChanged below.
            val myself =
                ConfInstMgr.getInstance().getConfInst(1).myself ?: return
            val audioStatusObj = myself.audioStatusObj ?: return
            // Only for audio type 0 is outgoing audio stopped (skipped if already muted) and the
            // session for instance 1 disabled; speaker, playout and microphone are released for
            // any type.
            if (audioStatusObj.audiotype == 0L) {
                if (!audioStatusObj.isMuted) {
                    ConfAudioHelper.stopAudio(audioObj)
                }
                AudioStatusMgrFactory.getInstance().mgr.setAudioSessionEnabled(1, false)
            }
            audioObj.setLoudSpeakerStatus(false)
            audioObj.stopPlayout()
            audioObj.unSelectMicrophone()
        }
        // Reached when instance 1 has no audio object too, so listeners still hear of the state
        // change.
        AudioStatusMgrFactory.getInstance().mgr.onAudioInstStateChanged(1)
    }

    /**
     * Order: unmute first, then resume cloud recording if requested, then turn meeting summary
     * back on; isAICON only feeds the log line.
     */
    override fun resume(withRecording: Boolean) {
        Logger.d(TAG, "resume: isAICON = ${isAICON()}")
        muteAudio(false)
        if (withRecording) {
            resumeRecording()
        }
        ConfHelper2.enableMeetingSummary(true)
    }

    /**
     * Runs the steps of resume in reverse: summary goes off before audio is muted and recording
     * paused.
     */
    override fun pause(withRecording: Boolean) {
        Logger.d(TAG, "pause: isAICON = ${isAICON()}")
        ConfHelper2.enableMeetingSummary(false)
        muteAudio(true)
        if (withRecording) {
            pauseRecording()
        }
    }

    /**
     * True only when the AI companion is inactive, cloud recording is paused and audio is muted;
     * for example, an active AI companion makes it false whatever the other two states are.
     */
    override fun isPaused(): Boolean {
        val result =
            !isAICON() && isReccordingPaused() && isAudioMuted()
        Logger.d(TAG, "isPaused: = $result")
        return result
    }

    /**
     * Call with true before expecting callbacks and with false on teardown; both branches use the
     * same listener instances.
     */
    override fun listenToCallbacks(listen: Boolean) {
        if (listen) {
            val api = MeetingSDKMgr.getContainerApi()
            api.meetingStatusObservable.observe(uiListener)
            api.lttObservable.observe(lttListener)
        } else {
            val api = MeetingSDKMgr.getContainerApi()
            api.meetingStatusObservable.unobserve(uiListener)
            api.lttObservable.unobserve(lttListener)
        }
    }

    override fun enableSpeakerDiarization(enable: Boolean) {
        // Without a default audio object the setting is silently not applied.
        ZmAudioMultiInstHelper.getInstance().defaultAudioObj?.setIsEnableSpeakerDiarization(enable)
    }

    override fun unMuteMyself() {
        val audioObj = ZmAudioMultiInstHelper.getInstance().currentAudioObj
        // A result of 0 from canUnmuteMyself is the only case that starts audio; the unmute tone
        // plays after startAudio whatever it returned.
        if (audioObj != null && audioObj.canUnmuteMyself() == 0) {
            val result = audioObj.startAudio()
            Logger.d(TAG, "unMuteMyself: success = $result")
            AudioStatusMgrFactory.getInstance().mgr.playMuteChangeTone(false)
        }
    }

    override fun theMeetingisBeingRecording(): Boolean {
        // Reports false when there is no recording manager.
        return recordingMgr?.theMeetingisBeingRecording() ?: false
    }

    override fun onRequestUserConfirm(agree: Boolean) {
        filterVoiceRecorder {
            // Agreement to the join disclaimer is sent before the context checks, so it happens
            // even when no confirmation turns out to be needed.
            ConfInstMgr.getInstance().getDefaultConfInst().agreeJoinMeetingDisclaimer(true)

            val confContext = ConfInstMgr.getInstance().getDefaultConfContext() ?: return
            if (!confContext.needUserConfirmToJoinOrStartMeeting()) {
                return
            }
            // The chain only logs which prompt applies; the first matching condition in this order
            // wins, and the others are not checked.
            if (confContext.needPromptJoinMeetingDisclaimer()) {
                Logger.d(TAG, "onRequestUserConfirm: needPromptJoinMeetingDisclaimer")
            } else if (confContext.needPromptOnZoomJoinDisclaimer()) {
                Logger.d(TAG, "onRequestUserConfirm: needPromptOnZoomJoinDisclaimer")
            } else if (ConfFeatureHelper.needPromptInternalMMRModeGuestJoinDisclaimer() ||
                ConfFeatureHelper.needPromptMeetingConnectorGuestJoinDisclaimer()
            ) {
                Logger.d(
                    TAG,
                    "onRequestUserConfirm: needPromptInternalMMRModeGuestJoinDisclaimer || needPromptMeetingConnectorGuestJoinDisclaimer"
                )
            } else if (confContext.needPromptJoinWebinarDisclaimer()) {
                Logger.d(TAG, "onRequestUserConfirm: needPromptJoinWebinarDisclaimer")
            } else if (confContext.needPromptLoginWhenJoin()) {
                Logger.d(TAG, "onRequestUserConfirm: needPromptLoginWhenJoin")
            }
        }
    }

    override fun onUserConfirmStartArchive(activity: FragmentActivity, title: String, description: String) {
        ZmUserConfirmStartAchiveDialog.showStartArchiveDialog(activity.supportFragmentManager, title, description)
    }

    /**
     * Starts cloud recording only when the manager allows a start; stop, pause and resume below
     * are gated instead on canControlCMR.
     */
    override fun startRecording() {
        recordingMgr?.takeIf {
            it.canStartCMR()
        }?.also {
            it.startCMR()
        }
    }

    override fun stopRecording() {
        recordingMgr?.takeIf { it.canControlCMR() }?.also {
            it.stopRecord(true)
        }
    }

    override fun pauseRecording() {
        recordingMgr?.takeIf { it.canControlCMR() }?.also {
            it.pauseCMR()
        }
    }

    override fun resumeRecording() {
        recordingMgr?.takeIf { it.canControlCMR() }?.also {
            it.resumeCMR()
        }
    }

    override fun isReccordingPaused(): Boolean {
        // Without a recording manager this reports not paused, which also makes isPaused false.
        return recordingMgr?.isCMRPaused ?: false
    }

    override fun isRecordingInProgress(): Boolean {
        val recordingMgr = recordingMgr
        // Counts either a local recording or a cloud recording in progress.
        return recordingMgr != null &&
            (recordingMgr.isRecordingInProgress || recordingMgr.isCMRInProgress)
    }

    override fun hasActivePhoneCall(): Boolean {
        return PTAppDelegation.getInstance().hasActivePhoneCall()
    }

    override fun onUserConfirmTosPrivacy(agree: Boolean) {
        // Unlike onRequestUserConfirm, this forwards the user's actual answer to the disclaimer.
        filterVoiceRecorder {
            Logger.d(TAG, "onUserConfirmTosPrivacy() called with: agree = $agree")
            ConfInstMgr.getInstance().getDefaultConfInst().agreeJoinMeetingDisclaimer(agree)
        }
    }

    override fun closeOtherMeeting() {
        // Sends leave reason "1" before leaving through MeetingStateUtils;
        // leaveMeetingCausedByOtherMeeting sends "20" and calls leaveConference directly instead.
        defaultConfInst.notifyConfLeaveReason(
            "1",
            true
        )
        MeetingStateUtils.leaveMeeting()
    }

    override fun getMeetingTopic(): String {
        val sdkContainer = MeetingSDKMgr.getSdkContainer()
        val meetingInstInfo = sdkContainer.meeting.getCurrentConfInstInfo()
        // A null topic becomes an empty string.
        return sdkContainer.meeting.getInfoQuery().getMeetingTopic(meetingInstInfo) ?: ""
    }

    override fun getNameByMsg(msgId: String, speakerId: Long): String {
        // An unknown speaker id gives an empty name instead of a lookup failure.
        val user = ConfInstMgr.getInstance().getUserList().getUserById(speakerId) ?: return ""
        return getName(user, msgId)
    }

    override fun getCloseCaptionMessageCount(): Int {
        return ConfInstMgr.getInstance().getCurrentConfInst().closedCaptionMessageCount
    }

    /**
     * Collects messages at indexes from start up to but not including end; nulls and messages with
     * errCode 1 are skipped, so the list can be shorter. For example, start 0 and end 3 with index
     * 1 having errCode 1 gives two items, and start >= end gives an empty list.
     */
    override fun loadItems(start: Int, end: Int): MutableList<ConfAppProtos.CCMessage> {
        val list = mutableListOf<ConfAppProtos.CCMessage>()
        for (i in start until end) {
            ConfInstMgr.getInstance().getCurrentConfInst().getCCMessageAt(i)
                ?.takeIf { it.errCode != 1 }
                ?.also { list.add(it) }
        }
        return list
    }

    override fun isAICON(): Boolean {
        return ConfHelper2.isAiCompanionActive()
    }

    override fun showContactsUI(
        activity: Activity,
        isAddrBook: Boolean,
        selectName: String,
        requestCode: Int
    ) {
    }

    override fun getColorBgByName(name: String): Int {
        // Passes the name as both arguments of the avatar drawable and returns its background
        // color.
        return NameAbbrAvatarDrawable(name, name).backgroundColor
    }

    /**
     * Precedence: the host label when an RS gateway acts as host and this user is that gateway,
     * then the literal "Unknown" for an unknown speaker, then a non-empty ZR screen name, and last
     * the user's screen name.
     */
    private fun getName(user: CmmUser, msgId: String): String {
        if (ConfFeatureHelper.isRSGatewayAsHost() && user.isRSGateway) {
            // Without an application context the gateway case returns an empty name.
            val context = ZmBaseApplication.getAppContext() ?: return ""
            return context.getString(R.string.zm_lbl_waiting_room_chat_title_host)
        }

        val meetingSdk = MeetingSDKMgr
        val nameTagController = meetingSdk.getSdkContainer().universalUi.getSmartNameTagUi()
        val meetingInstInfo = meetingSdk.getSdkContainer().meeting.newConfInstInfo(
            ConfInstMgr.getInstance().getCurrentConfInst().confinstType,
            65535
        )
        if (nameTagController.isUnknownSpeaker(meetingInstInfo, msgId)) {
            return "Unknown"
        }

        nameTagController.getZRMsgScreenName(meetingInstInfo, msgId)?.takeIf { it.isNotEmpty() }?.also {
            return it
        }

        return StringUtils.safeString(user.screenName)
    }

    override fun getAvatarParamsByMsg(
        msgId: String,
        speakerId: Long,
        useAvatar: Boolean
    ): AvatarView.AvatarParams {
        // Starts from default params; every early return clears the path, so the view falls back
        // to no picture.
        val avatarParams = AvatarView.AvatarParams(0, true)
        val user = ConfInstMgr.getInstance().getUserList().getUserById(speakerId) ?: return avatarParams.setPath("")

        if (!MeetingCommonUtils.isAvatarAllowedForCurrent()) {
            return avatarParams.setPath("")
        }

        val meetingSdk = MeetingSDKMgr
        val nameTagController = meetingSdk.getSdkContainer().universalUi.getSmartNameTagUi()
        val currentMeetingInstInfo = meetingSdk.getSdkContainer().meeting.newConfInstInfo(
            ConfInstMgr.getInstance().getCurrentConfInst().confinstType,
            65535
        )
        // Clearing the path does not return: when useAvatar is false, a speaker avatar path found
        // below can still overwrite it.
        if (nameTagController.isUnknownSpeaker(currentMeetingInstInfo, msgId)) {
            avatarParams.setPath("")
        }

        // With useAvatar true the params return as they stand, so a known speaker's path is never
        // set here.
        if (useAvatar) {
            return avatarParams
        }

        val pic = nameTagController.getZRSpeakerAvataPath(
            meetingSdk.getSdkContainer().meeting.newConfInstInfo(ConfInstMgr.getInstance().getCurrentConfInstType(), 65535),
            msgId
        )
        // With no speaker picture, the avatar shows a name instead: the ZR avatar name, or the
        // user's screen name when that is null, passed as both name arguments.
        if (StringUtils.isEmptyOrNull(pic)) {
            avatarParams.setPath("")
            var displayName = nameTagController.getZRMsgAvatarName(
                meetingSdk.getSdkContainer().meeting.newConfInstInfo(ConfInstMgr.getInstance().getCurrentConfInstType(), 65535),
                msgId
            )
            if (displayName == null) {
                displayName = user.screenName
            }
            avatarParams.setName(displayName, displayName)
        } else {
            avatarParams.setPath(pic)
        }

        return avatarParams
    }

    override fun isTextDirectionLFT(msg: ConfAppProtos.CCMessage): Boolean {
        val language = msg.language
        // When language equals 400 the message's audio language decides the direction instead;
        // direction 0 is taken as left to right.
        return CaptionHelper.getTextDirection((if (language == 400) msg.audioLanguage else language).toLong()) == 0
    }

    override fun leaveComplete() {
        filterVoiceRecorder {
            // Stores the meeting number for the summary tip unless the leave reason is 47.
            if (ConfInstMgr.getInstance().getDefaultConfInst().leaveReason != 47) {
                PreferenceUtil.saveLongValue(
                    "LAST_F2F_SUMMARY_TIP_MEETINGNUM",
                    MeetingUtils2.getMeetingNumber()
                )
            }

            // Teardown order: renders are cleaned before the conference is cleaned up, the service
            // is stopped before resources are released, and each of instances 1 and 2 is
            // deactivated before it is released.
            CustomEventNotifier.getInstance().notifyCleanRenders()
            defaultConfInst.cleanupConf()

            VideoBoxApplication.getNonNullSelfInstance().stopConfService()
            ConfInstMgr.getInstance().releaseConfResource()

            ConfInstStateMgr.getInstance().deactivate(1)
            ConfInstStateMgr.getInstance().releaseConfInst(1)
            ConfInstStateMgr.getInstance().deactivate(2)
            ConfInstStateMgr.getInstance().releaseConfInst(2)
        }
    }

    override fun leaveMeetingCausedByOtherMeeting() {
        // Reason "20" goes out before leaveConference, so the leave is recorded with that reason.
        defaultConfInst.notifyConfLeaveReason(
            "20",
            true
        )
        defaultConfInst.leaveConference()
    }

    override fun deleteF2FMeetingAssets() {
        Logger.d(TAG, "deleteF2FMeeting: ")
        ConfFeatureHelper.deleteF2FMeetingAssets()
    }

    /**
     * Uses the current instance info, whereas the name and avatar lookups build a new instance
     * info from the current type.
     */
    override fun editSpeakerTag(msgId: String, newName: String, bindType: Int, info: String): Boolean {
        val meetingSdk = MeetingSDKMgr
        val instInfo = meetingSdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return meetingSdk.getSdkContainer().universalUi.getSmartNameTagUi().editSpeakerTag(
            msgId,
            newName,
            bindType,
            info,
            instInfo
        )
    }

    override fun backToConf(context: Context) {
        ConfLayoutHelper.returnToConf(context)
    }

    override fun autoStartSummary() {
        // Enables summary only when the AI companion is not already active and auto start is
        // turned on; otherwise nothing happens.
        if (!isAICON() && ConfFeatureHelper.isAutoStartSummaryEnabled()) {
            ConfHelper2.enableMeetingSummary(true)
        }
    }

    override fun getDigitalSignageZak(): String {
        // A null config value becomes an empty string.
        return AppConfigHolder.getInstance().getConfig().digitalSignageZak ?: ""
    }

    override fun onAICClick(activity: FragmentActivity) {
        activity.supportFragmentManager.also {
            // The notice bottom sheet takes precedence; the tip dialog is shown only when
            // shouldShow allows it under the class-name tag.
            if (ConfFeatureHelper.shouldShowAICNotice()) {
                ZmVoiceRecorderAICNoticeBottomSheet.show(it)
            } else {
                val tag = ZmAiTipDialog::class.java.name
                if (ZMDialogFragment.shouldShow(it, tag, null)) {
                    ZmAiTipDialog.newInstance().show(it, tag)
                }
            }
        }
    }

    override fun checkAndHidePip() {
        ConfLayoutHelper.checkAndHidePip()
    }

    override fun setMeetingTopic(topic: String) {
        val meetingSdk = MeetingSDKMgr
        val meetingInstInfo = meetingSdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        meetingSdk.getSdkContainer().meeting.getMeetingActions().setMeetingTopic(meetingInstInfo, topic)
    }

    override fun showPip(activity: Activity, inApp: Boolean) {
        // Without a default conference context nothing happens.
        val confContext = ConfInstMgr.getInstance().getDefaultConfContext()
        if (confContext != null) {
            // A logged-in user staying in the app goes to the IM activity and the PiP flag is
            // cleared; in every other case the task moves to the background.
            if (confContext.isLoginUser && inApp) {
                IMActivity.show(activity, true)
                ConfUiHelper.setPipShown(false)
            } else {
                AppUtils.moveTaskToBack(activity, true)
            }
        }
    }

    override fun isMultiLanguageTranscriptionEnabled(): Boolean {
        return ConfFeatureHelper.isMultiLanguageTranscriptionEnabled()
    }

    override fun OnConfReconnect() {
        // Clears the preloaded flag so the conference UI is built again after reconnecting.
        filterVoiceRecorder {
            VideoBoxApplication.getNonNullSelfInstance().setConfUIPreloaded(false)
        }
    }

    override fun onConfFail(ret: Long, customize: Boolean) {
        // Leaves the conference only when processJoinError reports the error as not handled.
        if (!MeetingHelper2.processJoinError(ret.toInt(), customize)) {
            ConfInstMgr.getInstance().getDefaultConfInst().leaveConference()
        }
    }

    override fun setConfDefaultTaskId(confDefaultTaskId: Int) {
        ConfUIStatusMgr.getInstance().setTaskId(confDefaultTaskId)
    }

    /**
     * Uses the current meeting number to drop the in-person event association through IPC.
     */
    override fun disassocateEvent() {
        val meetingNum = MeetingUtils2.getMeetingNumber()
        Logger.d(TAG, "disassocateEvent: meetingNum = $meetingNum")
        PtIpcHelper.getInstance().disassociateEventForF2F(meetingNum)
    }

    override fun disableVideo(activity: ZMActivity) {
        // The activity is not used; the call targets instance 0, and its result is only logged.
        val result = ZmVideoMultiInstHelper.disableVideo(0)
        Logger.d(TAG, "disableVideo: result = $result")
    }

    override fun canDeleteF2FMeeting(): Boolean {
        return ConfFeatureHelper.canDeleteF2FMeeting()
    }

    override fun onPTAskToLeave(reason: Int) {
        val confInst = ConfInstMgr.getInstance().getDefaultConfInst()
        // Codes not listed here are ignored.
        when (reason) {
            // The code is forwarded as the leave reason string before leaving.
            0, 10 -> {
                confInst.notifyConfLeaveReason(reason.toString(), true)
                confInst.leaveConference()
            }
            6 -> {
                PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_SHOW_UPDATE.ordinal, null)
            }
            58, 59 -> {
                Logger.e(TAG, "onCallDeclined")
                // Marks the call as declined on the conference status, then ends the conference
                // through the default instance captured above.
                with(ConfInstMgr.getInstance().getConfStatusC()) {
                    setCallDeclined(true)
                    confInst.endConference()
                }
            }
        }
    }

    override fun onAudioReady() {
        // Posts the audio-ready status event for the current instance type before unmuting, so the
        // status manager sees it first.
        AudioStatusMgrFactory.getInstance().mgr.handleDataEvent(
            ConfStatusData(ConfInstMgr.getInstance().getCurrentConfInstType(), 5, 0L)
        )
        muteAudio(false)
    }

    override fun endAndDeleteF2FMeeting() {
        Logger.d(TAG, "endAndDeleteF2FMeeting: ")
        ConfFeatureHelper.endAndDeleteF2FMeeting()
    }

    override fun onAICNoticeChanged(activity: FragmentActivity) {
        // Looks the sheet up by this fixed tag; it is refreshed only when the fragment found is
        // that bottom sheet type.
        val aicompanionNoticeBottomSheet = activity.supportFragmentManager.findFragmentByTag(
            "ZmAICompanionNoticeBottomSheet"
        )
        if (aicompanionNoticeBottomSheet is ZmVoiceRecorderAICNoticeBottomSheet) {
            aicompanionNoticeBottomSheet.refreshNotice()
        }
    }

    override fun endMeeting() {
        Logger.d(TAG, "endMeeting: ")
        defaultConfInst.endConference()
    }

    /**
     * A missing audio status counts as unmuted.
     */
    private fun onClickAudio(activity: ZMActivity) {
        if (activity !is ZmBaseConfPermissionActivity) return
        val audioStatus = MeetingCommonUtils.getSelfAudioStatus(0)
        val isMuted = audioStatus?.isMuted ?: false
        // When picture in picture is supported and the view model stored under
        // AllowTalkViewModel's name exists, a muted user's PiP audio is toggled off.
        if (ConfigOptionUtils.isPictureInPictureSupported(activity)) {
            val pipModel = ConfViewModelMgr.getInstance()
                .getViewModelByKey(activity, AllowTalkViewModel::class.java.name) as AudioConfPipModel?
            if (pipModel != null && isMuted) {
                pipModel.toggleAudio(false)
            }
        }

        // Logs a different tracking event for the muted and unmuted cases.
        if (isMuted) {
            TrackingHelper.trackEvent(198, 20)
        } else {
            TrackingHelper.trackEvent(361, 55)
        }
    }

    /**
     * Without a self user this reports not muted; any audio connect status other than 2 counts as
     * muted.
     */
    private fun isAudioMuted(): Boolean {
        val me = ConfInstMgr.getInstance().getCurrentConfInst().myself ?: return false
        if (me.audioConnectStatus != 2) {
            return true
        }
        val audioStatus = me.audioStatusObj ?: return false
        // With status 2 it is muted only for audio type 0 with the mute flag set; other audio
        // types report not muted.
        return audioStatus.audiotype.toInt() == 0 && audioStatus.isMuted
    }

    private fun isSZRUser(ccMessage: ConfAppProtos.CCMessage): Boolean {
        // The speaker id is widened to Long for the lookup; an unknown speaker is not an SZR user.
        val user = ConfInstMgr.getInstance().getUserList().getUserById(ccMessage.speakerId.toLong())
        return user?.isSZRUser ?: false
    }

    private fun isSummaryStarted(): Boolean {
        // Requires both summary support and a running summary.
        return ConfHelper2.isSummarySupported() && MeetingUtils2.isSummaryRunning()
    }

    private fun shouldShowZRSpeakerAvatar(msgId: String): Boolean {
        val sdkContainer = MeetingSDKMgr.getSdkContainer()
        val meetingInstInfo = sdkContainer.meeting.newConfInstInfo(
            ConfInstMgr.getInstance().getCurrentConfInst().confinstType,
            65535
        )
        return sdkContainer.universalUi.getSmartNameTagUi().shouldShowZRSpeakerAvatar(
            meetingInstInfo,
            msgId
        )
    }

    override fun canEditSpeakerTag(msgId: String): Boolean {
        val sdkContainer = MeetingSDKMgr.getSdkContainer()
        val instInfo = sdkContainer.meeting.newConfInstInfo(
            ConfInstMgr.getInstance().getCurrentConfInstType(),
            65535
        )
        return sdkContainer.universalUi.getSmartNameTagUi().canEditSpeakerTag(msgId, instInfo)
    }

    private fun isSameZRSmartSpeakerUser(msgId1: String, msgId2: String): Boolean {
        val sdkContainer = MeetingSDKMgr.getSdkContainer()
        val nameTagController = sdkContainer.universalUi.getSmartNameTagUi()
        val meetingInstInfo = sdkContainer.meeting.newConfInstInfo(
            ConfInstMgr.getInstance().getCurrentConfInst().confinstType,
            65535
        )
        return nameTagController.isSameZRSmartSpeakerUser(meetingInstInfo, msgId1, msgId2)
    }

    /**
     * Without a current audio object neither branch runs.
     */
    private fun muteAudio(mute: Boolean) {
        Logger.d(TAG, "muteAudio() called with: mute = $mute")
        val audioObj = ZmAudioMultiInstHelper.getInstance().currentAudioObj ?: return
        // Muting stops audio, disables the session for instance 1 and plays the mute tone, in that
        // order.
        if (mute) {
            audioObj.stopAudio()
            AudioStatusMgrFactory.getInstance().mgr.setAudioSessionEnabled(1, false)
            AudioStatusMgrFactory.getInstance().mgr.playMuteChangeTone(true)
        } else if (audioObj.canUnmuteMyself() == 0) {
            AudioStatusMgrFactory.getInstance().mgr.setAudioSessionEnabled(1, true)
            audioObj.selectDefaultMicrophone()
            audioObj.startAudio()
            AudioStatusMgrFactory.getInstance().mgr.playMuteChangeTone(false)
        }
    }

    private fun resumeAudio() {
        Logger.d(TAG, "resumeAudio: ")
        // Mirrors stopAudio: it needs a connected default conference and instance 1's audio
        // object, self user and audio status, or it returns.
        if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected) {
            return
        }
        val audioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(1) ?: return
        val myself = ConfInstMgr.getInstance().getConfInst(1).myself ?: return
        val audioStatusObj = myself.audioStatusObj ?: return

        // For audio type 0 the session is re-enabled, and audio restarts only when the user is
        // muted.
        if (audioStatusObj.audiotype == 0L) {
            AudioStatusMgrFactory.getInstance().mgr.setAudioSessionEnabled(1, true)
            if (audioStatusObj.isMuted) {
                audioObj.startAudio()
            }
        }

        // Microphone, playout and Bluetooth SCO are restored for any audio type.
        audioObj.selectDefaultMicrophone()
        audioObj.startPlayout()
        VoiceEngineCompat.blacklistBluetoothSco(false)
    }

    private fun isAudioReady(): Boolean {
        return AudioStatusMgrFactory.getInstance().mgr.isAudioReady()
    }
}

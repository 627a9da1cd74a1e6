/*
 * Declares a Kotlin interface with no state or method bodies, so every behavior comes from
 * whatever class implements it. Callers receive Android objects (Activity, Context, Intent,
 * FragmentActivity and ZMActivity) or plain values, and get back Booleans, Strings, Ints, a list
 * of ConfAppProtos.CCMessage and AvatarView.AvatarInfo. No call order is fixed here.
 */
package us.zoom.meeting.inperson.api

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.view.AvatarView

import us.zoom.uicommon.activity.ZMActivity

/**
 * Every member is abstract with no default, so an implementing class must override all of them,
 * and adding a method here breaks each implementer until it does the same.
 */
interface InPersonMeetingApi {
    fun isAICON(): Boolean
    fun OnConfReconnect()
    fun onConfFail(ret: Long, customize: Boolean)
    fun theMeetingisBeingRecording(): Boolean
    fun isPaused(): Boolean
    fun deleteF2FMeetingAssets()
    fun isRecordingInProgress(): Boolean
    fun listenToCallbacks(listen: Boolean)
    fun endAndDeleteF2FMeeting()
    fun endMeeting()
    fun getMeetingTopic(): String
    fun setMeetingTopic(topic: String)
    fun pause(withRecording: Boolean)
    fun resume(withRecording: Boolean)
    fun pauseRecording()
    fun resumeRecording()
    fun startRecording()
    fun stopRecording()
    fun showPip(activity: Activity, inApp: Boolean)
    fun checkAndHidePip()
    fun backToConf(context: Context)
    /**
     * These four methods name androidx FragmentActivity in full because it isn't imported, unlike
     * Activity, which showPip takes.
     */
    fun onAICClick(activity: androidx.fragment.app.FragmentActivity)
    fun initCaption(activity: androidx.fragment.app.FragmentActivity)
    fun uninitCaption(activity: androidx.fragment.app.FragmentActivity)
    fun onAICNoticeChanged(activity: androidx.fragment.app.FragmentActivity)

    fun getDigitalSignageZak(): String
    fun isReccordingPaused(): Boolean
    fun autoStartCaptions()
    fun getCloseCaptionMessageCount(): Int
    fun getColorBgByName(name: String): Int
    /**
     * A MutableList is returned, so a caller may change the list it receives. Whether start and
     * end are inclusive is left to the implementer.
     */
    fun loadItems(start: Int, end: Int): MutableList<ConfAppProtos.CCMessage>
    fun isTextDirectionLFT(msg: ConfAppProtos.CCMessage): Boolean
    fun isMultiLanguageTranscriptionEnabled(): Boolean
    fun enableSpeakerDiarization(enable: Boolean)
    fun getNameByMsg(msgId: String, speakerId: Long): String
    /**
     * The declared return type is non-null, so an implementation must always produce an
     * AvatarInfo, even for an unknown speakerId.
     */
    fun getAvatarParamsByMsg(msgId: String, speakerId: Long, useAvatar: Boolean): AvatarView.AvatarInfo
    fun canEditSpeakerTag(msgId: String): Boolean
    fun editSpeakerTag(msgId: String, newName: String, bindType: Int, info: String): Boolean
    fun isSameUser(lastMessageId: String, newMessageId: String): Boolean
    fun autoStartSummary()
    fun unMuteMyself()
    fun closeOtherMeeting()
    fun onAudioReady()
    fun showContactsUI(activity: Activity, isAddrBook: Boolean, selectName: String, requestCode: Int)
    fun onUserConfirmTosPrivacy(agree: Boolean)
    fun onUserConfirmStartArchive(activity: androidx.fragment.app.FragmentActivity, title: String, description: String)
    fun onPTAskToLeave(reason: Int)
    /**
     * intent is the only nullable parameter in the interface, so implementers must handle null
     * here.
     */
    fun onNewIntent(activity: Activity, intent: Intent?)
    fun setConfDefaultTaskId(confDefaultTaskId: Int)
    fun onRequestUserConfirm(agree: Boolean)
    fun leaveComplete()
    fun leaveMeetingCausedByOtherMeeting()
    fun canDeleteF2FMeeting(): Boolean
    fun disassocateEvent()
    fun hasActivePhoneCall(): Boolean
    fun initAudio()
    /**
     * These two methods take ZMActivity rather than a plain Activity.
     */
    fun checkAudioStatus(activity: ZMActivity)
    fun disableVideo(activity: ZMActivity)
    fun cleanAudio()
}

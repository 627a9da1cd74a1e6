/*
 * Reads the local user's audio status through the meeting SDK container and drives the audio
 * controller and the policy store for the current conference. isNoAudioType, isAudioNotTelephony
 * and isAudioUnmuted all start from MeetingUserStatusHelper.getSelfUserInfo and go through
 * getAudioStatus, so a missing self user gives a null status and each of the three returns false.
 * getAutoConnectAudioType and setAudioType share integer policy 446 and boolean policy 166, and
 * getAutoConnectAudioType also moves an old preference value into policy 446.
 */
package us.zoom.component.businessline.meeting.utils

import android.content.Context
import android.media.AudioManager
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.util.ZMPolicyDataHelper
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo
import us.zoom.libtools.storage.PreferenceUtil

/**
 * Utility object for managing audio state and operations in a meeting.
 *
 * It queries the audio status of the local user, controls the audio stream,
 * and configures the audio auto-connect type.
 *
 * Most functions interact with [MeetingSDKMgr] to obtain audio status or apply configuration.
 */
object AudioUtils {

    @JvmStatic
    fun isNoAudioType(): Boolean {
        return getAudioStatus(MeetingUserStatusHelper.getSelfUserInfo())?.audiotype == 0L
    }

    fun getAudioStatus(userInfo: UserInfo?): ConfAppProtos.CmmAudioStatus? {
        // A null user returns null without touching the SDK.
        return if (userInfo == null) null else MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor().getAudioStatus(userInfo)
    }

    fun isAudioAutoJoin(): Boolean {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        // Returns whatever setDeviceOn answers with false for the current instance;
        // isAutoJoinAudioEnabled makes the same call with true.
        return MeetingSDKMgr.getSdkContainer().audio.getAudioController().setDeviceOn(confInstInfo, false)
    }

    fun getAutoConnectAudioType(): Int {
        var audioType = PreferenceUtil.readIntValue("conf_auto_connect_audio", -1)
        val policy = ZMPolicyDataHelper.getInstance().queryIntPolicy(446).takeIf { it.isSuccess }

        val policyAudioType = if (policy != null) policy.result else -1
        val autoConnectAudioFlag = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(166)
        val autoConnect = (autoConnectAudioFlag.isSuccess
                && autoConnectAudioFlag.result)
        // A stored preference wins over the policy: it is copied into policy 446 and then removed,
        // so later calls read the policy. With no preference and a failed policy query, audioType
        // stays -1.
        if (audioType != -1) {
            PreferenceUtil.removeValue("conf_auto_connect_audio")
            ZMPolicyDataHelper.getInstance().setIntPolicy(446, audioType)
        } else {
            audioType = policyAudioType
        }

        // Type 0 with policy 166 true becomes 1 and is written back. Example: no preference,
        // policy 446 = 0 and policy 166 true returns 1, but policy 166 false returns 0.
        return if (audioType == 0 && autoConnect) {
            ZMPolicyDataHelper.getInstance().setIntPolicy(446, 1)
            1
        } else audioType
    }

    fun isAudioNotTelephony(): Boolean {
        val status = getAudioStatus(MeetingUserStatusHelper.getSelfUserInfo()) ?: return false
        return status.audiotype != 2L
    }

    fun isAudioUnmuted(): Boolean {
        val status = getAudioStatus(MeetingUserStatusHelper.getSelfUserInfo())
        return status?.isMuted?.not() ?: false
    }

    fun isAutoJoinAudioEnabled(): Boolean {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        return MeetingSDKMgr.getSdkContainer().audio.getAudioController().setDeviceOn(confInstInfo, true)
    }

    fun controlAudioStream(start: Boolean): Boolean {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        val audioApi = MeetingSDKMgr.getSdkContainer().audio.getAudioController()
        return if (start) audioApi.isAudioPlaying(confInstInfo) else audioApi.isAudioMuted(confInstInfo)
    }

    fun resetAudio(context: Context) {
        val meetingModule = MeetingSDKMgr.getSdkContainer().meeting
        val confInstInfo = meetingModule.getCurrentConfInstInfo()
        val audioApi = MeetingSDKMgr.getSdkContainer().audio.getAudioController()
        // The results of isAudioMuted and getMicLevel are not used; the calls only run before the
        // loudspeaker is turned on.
        audioApi.isAudioMuted(confInstInfo)
        audioApi.getMicLevel(confInstInfo)
        audioApi.setLoudspeakerOn(confInstInfo, true)

        // The type check also covers a null result.
        val audioService = context.getSystemService(Context.AUDIO_SERVICE)
        if (audioService is AudioManager) {
            audioService.mode = AudioManager.MODE_NORMAL
        }

        org.webrtc.voiceengine.b.b(3)
    }

    fun setAudioType(type: Int) {
        // Only type 1 sets policy 166 true. The type itself goes to policy 446, which
        // getAutoConnectAudioType reads when no preference is stored.
        ZMPolicyDataHelper.getInstance().setBooleanPolicy(166, type == 1)
        ZMPolicyDataHelper.getInstance().setIntPolicy(446, type)
    }
}

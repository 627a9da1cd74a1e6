/*
 * Implements the audio scene by reading and changing the local user's audio through
 * conference-instance, audio-session and policy singletons. toggleMute reads the current audio
 * status and, unless the audio type is 2, flips the mute flag through applyMute. applyMute stops
 * audio, or starts it only when the session allows unmuting. The one mutable field is the
 * listener, which receives onToggleMuteWithoutAudio and onUnmuteNotAllowed when it is set. Many
 * queries and setters return fixed values without touching the conference.
 */
package us.zoom.biz_wrraper.audio;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.mm.IMAudioSessionMgr;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import us.zoom.biz_interface_protocol.audio.interfaces.AudioScene;
import us.zoom.biz_interface_protocol.audio.interfaces.AudioSceneListener;
import us.zoom.biz_wrraper.BizManager;
import us.zoom.biz_wrraper.audio.dependentapi.AudioDependentApi;
import us.zoom.biz_wrraper.audio.utils.AudioLogUtils;
import us.zoom.biz_wrraper.audio.utils.AudioMeetingUtils;
import us.zoom.biz_wrraper.utils.ConfPolicyUtils;
import us.zoom.core.helper.Logger2;

public class AudioSceneImpl implements AudioScene {
    private static final String TAG = "ZmAudioScene";

    /**
     * Null until setListener runs; every callback site checks for null, so no notification fires
     * before a listener is set.
     */
    AudioSceneListener listener; // 场景监听

    @Override
    public boolean disconnectAudio() {
        AudioLogUtils.logAudioConnect();
        AudioDependentApi dependentApi = BizManager.INSTANCE.getAudioDependentApi();
        if (dependentApi != null) {
            dependentApi.disconnectAudio();
        }
        return false;
    }

    @Override
    public boolean isAudioRouted() {
        // True only when the auto-connect policy value is exactly 1; every other value gives
        // false.
        return ConfPolicyUtils.getAutoConnectAudio() == 1;
    }

    @Override
    public int getMicLevel2() {
        // The level comes from the IM audio session singleton, not from the current conference's
        // audio object.
        return IMAudioSessionMgr.getInstance().getMicLevel();
    }

    @Override
    public boolean toggleMute() {
        if (AudioMeetingUtils.hasAudioStatus()) {
            // Status is read for the current conference instance type, the same instance whose
            // audio object applyMute later changes.
            ConfAppProtos.CmmAudioStatus audioStatus = AudioMeetingUtils.getAudioStatus(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
            if (audioStatus != null) {
                long audioType = audioStatus.getAudiotype();
                boolean muted = audioStatus.getIsMuted();

                // Example: type 0 with muted true gives mute false, so applyMute(false) tries to
                // unmute; true is returned even if applyMute then refuses, because applyMute
                // returns nothing.
                if (audioType != 2) {
                    boolean mute = !muted;
                    applyMute(mute); // 做静音
                    AudioLogUtils.logMicStatus(mute); // 分析
                    return true;
                } else {
                    // For type 2 nothing is muted or unmuted; the listener is told, and the method
                    // falls through to return false.
                    if (listener != null) {
                        listener.onToggleMuteWithoutAudio();
                    }
                }
            }
        }
        // False also when there is no audio status or the status object is null.
        return false;
    }

    @Override
    public boolean isAudioLocked() {
        return MeetingCommonUtils.isVoipEnabled();
    }

    @Override
    public long getAudioType() {
        // Assumes getCurrentConfInst() returns non-null; only the myself user and its status are
        // null-checked.
        CmmUser myself = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        if (myself != null) {
            ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
            if (audioStatus != null) {
                return audioStatus.getAudiotype(); // 获取自己的音频类型
            }
        }
        // Falls back to 2 when the user or status is missing, the same value toggleMute treats as
        // the no-toggle case.
        return 2;
    }

    @Override
    public boolean isMuted() {
        CmmUser myself = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        if (myself != null) {
            ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
            if (audioStatus != null) {
                return audioStatus.getIsMuted();
            }
        }
        // With no user or status the state is reported as unmuted.
        return false;
    }

    public void applyMute(boolean mute) {
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        ZmAudioMultiInstHelper instHelper = ZmAudioMultiInstHelper.getInstance();
        AudioSessionMgr audioObj = instHelper.getCurrentAudioObj();

        // Both the conference context and the audio object are required; if either is missing the
        // request is logged and dropped.
        if (audioObj == null || defaultConfContext == null) {
            Logger2.error(TAG, "muteAudio: get audioMgr failed");
            return;
        }

        if (mute) {// 停止音频
            audioObj.stopAudio();
        } else {
            // Any nonzero reason blocks the start; only 0 lets startAudio run.
            int reason = audioObj.canUnmuteMyself();
            if (reason == 0) {
                audioObj.startAudio(); // 开启音频
            } else {
                // When the disclaimer stopped the audio, a refused unmute is silent; otherwise the
                // listener hears onUnmuteNotAllowed.
                if (!defaultConfContext.isAudioStoppedByDisclaimer()) {
                    if (listener != null) {
                        listener.onUnmuteNotAllowed();
                    }
                }
            }
        }
    }

    @Override
    public void setListener(AudioSceneListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean applyMuteState(boolean mute) {
        // Writes 1 or 0 under key 446 and then the boolean under key 166; example: mute true
        // stores 446=1 and 166=true. Only the second write's result is returned.
        if (mute) {
            ZMPolicyDataHelper.getInstance().setIntValue(446, 1);
        } else {
            ZMPolicyDataHelper.getInstance().setIntValue(446, 0);
        }
        return ZMPolicyDataHelper.getInstance().setBooleanValue(166, mute);
    }

    @Override
    public void onSceneReset() {
    }

    @Override
    public void onSceneStop() {

    }

    @Override
    public boolean isSupportedScene() {
        return true;
    }

    @Override
    public boolean isFeatureEnabled(int audioFeatureType) {
        return false;
    }

    @Override
    public boolean handleAudioEvent(int type, String event, int errorCode) {
        return false;
    }

    @Override
    public boolean canHandleAudio(int reason) {
        return false;
    }

    @Override
    public boolean setAudioParam(String key, boolean enabled) {
        return false;
    }

    @Override
    public boolean setAudioOption(int type, boolean enabled) {
        return false;
    }

    @Override
    public boolean isAudioBlocked() {
        return false;
    }

    @Override
    public boolean isRecordingAudio() {
        return false;
    }

    @Override
    public boolean isAutoMuteEnabled() {
        return false;
    }

}

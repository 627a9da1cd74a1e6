/*
 * Implements the in-meeting audio controls as a thin layer over native helper singletons: mute
 * state, mute-on-entry, VoIP and phone connection, loudspeaker and incoming audio. Most query
 * methods first check the meeting state and the local user's CmmAudioStatus, and return a fixed
 * fallback when either is missing. Most commands call an audio helper and then read the error from
 * the last-error helper, mapping it with SdkErrorHelper. The class holds no state of its own and
 * reads everything fresh from the shared managers on each call. setLoudSpeakerStatus relies on
 * canSwitchAudioOutput, and connectAudioWithVoIP relies on is3rdPartyTelephonyAudioOn.
 */
package us.zoom.internal.impl;

import audioroute.device.HeadsetUtil;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.module.AudioStatusMgr;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.ConfStatusManager;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.utils.MeetingCommonUtils;

import org.webrtc.voiceengine.VoiceEngineCompat;

import us.zoom.confapp.SDKCmmConfStatus;
import us.zoom.core.helper.Logger2;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAudioHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKPhoneHelper;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MobileRTCRawDataError;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDK;

public class AudioControllerImpl implements InMeetingAudioController {
    private static final String LOG_TAG = "InMeetingAudioControllerImpl";

    public AudioControllerImpl() {

    }

    @Override
    public boolean canEnableMuteOnEntry() {
        // Option id 2 is the same id that the mute-on-entry methods below pass to setOption and
        // isOptionOn, so this asks whether that option may be changed now.
        return ZoomMeetingSDKAudioHelper.getInstance().canChangeOption(2);
    }

    @Override
    public boolean canSwitchAudioOutput() {

        // Any failed precondition, including a missing local user or audio status, answers false
        // rather than throwing.
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }

        if (!SDKConfUIEventHandler.getInstance().isConfConnected()) {
            return false;
        }

        if (ConfStatusManager.getInstance().isInWaitingRoom()) {
            return false;
        }

        CmmUser me = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (me == null) {
            return false;
        }

        ConfAppProtos.CmmAudioStatus audioStatus = me.getAudioStatusObj();
        if (audioStatus == null) {
            return false;
        }

        // The audio type gates the result below: type 0 qualifies on its own, and any other type
        // qualifies only while AudioStatusMgr keeps audio on.
        long audioType = audioStatus.getAudiotype();

        // Focus is read as an int: 0 counts as having focus, a negative value counts only when
        // audio is kept on, and a positive value never counts. For example, -1 with keep-audio-on
        // false gives no focus, so the method returns false.
        int focusState = org.webrtc.voiceengine.b.a();
        boolean hasAudioFocus = (0 == focusState)
                || (focusState < 0
                && AudioStatusMgr.getInstance().isKeepAudioOn());

        // check if there is a device available.
        boolean hasTelephonyFeature = ZmDeviceUtils.isFeatureTelephonySupported(VideoBoxApplication.getInstance());
        // An output counts as available if a wired or Bluetooth headset is present or the device
        // supports telephony; either one satisfies the last term.
        boolean hasHeadsetConnect = HeadsetUtil.getInstance().isWiredHeadsetOn()
                || HeadsetUtil.getInstance().isBluetoothHeadsetConnected();

        // All three terms must hold. For example, audio type 1 with keep-audio-on false fails the
        // first term even with focus and a headset.
        return (audioType == 0L || AudioStatusMgr.getInstance().isKeepAudioOn())
                && hasAudioFocus
                && (hasHeadsetConnect || hasTelephonyFeature);
    }

    @Override
    public boolean canUnmuteMyAudio() {
        return ZoomMeetingSDKAudioHelper.getInstance().canUnmuteMyself();
    }

    @Override
    public MobileRTCSDKError connectAudioWithVoIP() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        // With third-party telephony audio on, the telephony info is sent through
        // InMeetingServiceImpl and the call is still refused with SDKERR_WRONG_USAGE; the cast
        // assumes the service that ZoomSDK returns is that class.
        if (is3rdPartyTelephonyAudioOn()) {
            ((InMeetingServiceImpl) ZoomSDK.getInstance().getInMeetingService()).sendTelephonyInfo();
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        CmmUser me = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (me == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        ConfAppProtos.CmmAudioStatus audioStatus = me.getAudioStatusObj();
        if (audioStatus == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        long aud_gurst = audioStatus.getAudiotype();
        // Any audio type other than 0 goes through the switch; audio type 0 falls through to
        // SDKERR_OTHER_ERROR below.
        if (0L != aud_gurst) {
            // Type 1 leaves phone audio before VoIP is connected; this step is skipped silently
            // when there is no conf status.
            if (1L == aud_gurst) {
                SDKCmmConfStatus cmmConfStatus = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
                if (cmmConfStatus != null) {
                    cmmConfStatus.leavePhoneAudio();
                }
            }

            // Audio focus is requested for the current conf instance only when connectVoIP reports
            // success.
            if (ZoomMeetingSDKAudioHelper.getInstance().connectVoIP()) {
                AudioStatusMgr.getInstance().requestAudioFocusForInst(ConfInstMgr.getInstance().getCurrentConfInstType(), false);
            }

            // The result comes from the last-error helper read after connectVoIP, not from
            // connectVoIP's boolean, so a false return is reported through whatever code that
            // helper holds.
            int lastERR = ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode();
            return SdkErrorHelper.toSdkError(lastERR);
        }

        // already connected through VoIP
        return MobileRTCSDKError.SDKERR_OTHER_ERROR;
    }

    @Override
    public MobileRTCSDKError disconnectAudio() {
        // Unlike the query methods, this has no in-meeting check; a missing user or audio status
        // is logged and reported as SDKERR_OTHER_ERROR.
        CmmUser me = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (me == null) {
            Logger2.error(LOG_TAG, "disconnectAudio error for me is null");
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }

        ConfAppProtos.CmmAudioStatus audioStatus = me.getAudioStatusObj();
        if (audioStatus == null) {
            Logger2.error(LOG_TAG, "disconnectAudio error for audioStatus is null");
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }

        int errCode;
        long aud_gurst = audioStatus.getAudiotype();
        // Type 0 disconnects VoIP and takes its code from the last-error helper; every other type
        // hangs up through the phone helper, whose return value is the code.
        if (0L == aud_gurst) {
            ZoomMeetingSDKAudioHelper.getInstance().disconnectVoIP();
            errCode = ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode();
        } else {
            errCode = ZoomMeetingSDKPhoneHelper.getInstance().hangUp(true);
        }

        // The audio delegate is told of the disconnect before the code is checked, so it is
        // notified even when the disconnect failed.
        AudioStatusMgrFactory.getInstance().getAudioDelegate().onAudioDisconnected();

        if (!SdkErrorHelper.isSuccess(errCode)) {
            Logger2.error(LOG_TAG, "disconnectAudio error: " + errCode);
        }
        return SdkErrorHelper.toSdkError(errCode);
    }

    @Override
    public MobileRTCSDKError enableMuteOnEntry(boolean isEnabled, boolean isAllowUnmutedByHimself) {
        // Sets option id 2 with both flags as given; setMuteOnEntry sets the same option but takes
        // the second flag from the participant helper.
        ZoomMeetingSDKAudioHelper.getInstance().setOption(2, isEnabled, isAllowUnmutedByHimself);
        int lastERR = ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode();
        return SdkErrorHelper.toSdkError(lastERR);
    }

    @Override
    public MobileRTCRawDataError enablePlayMeetingAudio(boolean enable) {
        // Maps the helper's raw-data result code straight to MobileRTCRawDataError, with no
        // meeting-state check.
        return us.zoom.internal.RawDataErrorHelper.toRawDataError(
                ZoomMeetingSDKAudioHelper.getInstance().enablePlayMeetingAudio(enable));
    }

    @Override
    public boolean getLoudSpeakerStatus() {
        // Instance type 4 is used while GRMgr reports being in GR, otherwise 1;
        // setLoudSpeakerStatus makes the same choice, so both act on one instance.
        int instType = GRMgr.getInstance().isInGR() ? 4 : 1;

        AudioSessionMgr audioObj = ConfInstMgr.getInstance().getConfInst(instType).getAudioObj();
        if (audioObj == null) {
            return false;
        }

        return audioObj.getLoudSpeakerStatus();
    }

    @Override
    public int getSupportedMeetingAudioType() {
        // Returns a bit set: 0x001 when audio type 0 is offered, and 0x002 when type 1 is offered
        // and third-party telephony or dial-out is supported. Example: types [0, 1] with neither
        // kind of telephony give 0x001. Repeats in the list change nothing because the bits are
        // ORed, and being outside a meeting gives 0.
        if (!MeetingStateHelper.isInMeeting(false)) {
            return 0;
        }

        int retFlag = 0;
        for (Integer option : ZoomMeetingSDKAudioHelper.getInstance().getSupportedAudioTypes()) {
            if (option == 0) {
                retFlag |= 0x001;
            } else if (option == 1) {
                boolean hasThirdPartyTeleSupport = MeetingCommonUtils.hasThirdPartyTelephonySupport();
                boolean hasDialOutTeledSupport = false;
                // Dial-out support is asked only when a meeting service exists; otherwise it stays
                // false.
                if (ZoomSDK.getInstance().getMeetingService() != null) {
                    MeetingService service = ZoomSDK.getInstance().getMeetingService();
                    hasDialOutTeledSupport = service.getPhoneHelper().isDialOutSupported();
                }

                if (hasThirdPartyTeleSupport || hasDialOutTeledSupport) {
                    retFlag |= 0x002;
                }
            }
        }

        return retFlag;
    }

    @Override
    public boolean is3rdPartyTelephonyAudioOn() {
        MeetingInfoProtos.MeetingInfoProto meetingInfo = ZoomMeetingSDKMeetingHelper.getInstance().getMeetingInfo();
        // A missing meeting info and an unset isSelfTelephonyOn field both read as off, so the
        // proto's default value is never used.
        if (meetingInfo == null || !meetingInfo.hasIsSelfTelephonyOn()) {
            return false;
        }
        return meetingInfo.getIsSelfTelephonyOn();
    }

    @Override
    public boolean isAudioConnected() {
        // Every audio type except 2 counts as connected; a missing meeting, user or audio status
        // counts as not connected.
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }

        CmmUser me = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (me == null) {
            return false;
        }

        ConfAppProtos.CmmAudioStatus audioStatus = me.getAudioStatusObj();
        if (audioStatus == null) {
            return false;
        }

        long lAudioType = audioStatus.getAudiotype();
        return 2L != lAudioType;
    }

    @Override
    public boolean isIncomingAudioStopped() {
        return ZoomMeetingSDKAudioHelper.getInstance().isIncomingAudioStopped();
    }

    @Override
    public boolean isMuteOnEntryEnabled() {
        return ZoomMeetingSDKAudioHelper.getInstance().isMuteOnEntryEnabled();
    }

    @Override
    public boolean isMuteOnEntryOn() {
        return ZoomMeetingSDKAudioHelper.getInstance().isOptionOn(2);
    }

    @Override
    public boolean isMyAudioMuted() {
        // The fallbacks differ: outside a meeting this reports muted, but a missing user or audio
        // status reports not muted.
        if (!MeetingStateHelper.isInMeeting(false)) {
            return true;
        }

        CmmUser me = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (me == null) {
            return false;
        }

        ConfAppProtos.CmmAudioStatus audioStatus = me.getAudioStatusObj();
        if (audioStatus == null) {
            return false;
        }

        return audioStatus.getIsMuted();
    }

    @Override
    public boolean isPlayMeetingAudioEnabled() {
        return ZoomMeetingSDKAudioHelper.getInstance().isPlayMeetingAudioEnabled();
    }

    @Override
    public MobileRTCSDKError muteAllAttendeeAudio(boolean mute) {
        // Like the other mute commands, the result is the last-error code read right after the
        // helper call.
        ZoomMeetingSDKAudioHelper.getInstance().muteAll(mute);
        int lastERR = ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode();
        return SdkErrorHelper.toSdkError(lastERR);
    }

    @Override
    public MobileRTCSDKError muteAttendeeAudio(boolean mute, long userId) {
        if (mute) {
            ZoomMeetingSDKAudioHelper.getInstance().muteUser(userId);
        } else {
            ZoomMeetingSDKAudioHelper.getInstance().unmuteUser(userId);
        }

        int lastERR = ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode();
        return SdkErrorHelper.toSdkError(lastERR);
    }

    @Override
    public MobileRTCSDKError muteMyAudio(boolean mute) {
        // Unmuting is not pre-checked with canUnmuteMyAudio; a refusal by the helper comes back
        // through the last-error code.
        if (mute) {
            ZoomMeetingSDKAudioHelper.getInstance().muteMyself();
        } else {
            ZoomMeetingSDKAudioHelper.getInstance().unmuteMyself();
        }

        int lastERR = ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode();
        return SdkErrorHelper.toSdkError(lastERR);
    }

    @Override
    public MobileRTCSDKError setLoudSpeakerStatus(boolean enabled) {
        // Checks run in order: in meeting, audio session present, output switchable, then the
        // Bluetooth SCO rule; each failure returns SDKERR_WRONG_USAGE.
        if (!MeetingStateHelper.isInMeeting(false)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        int instType = GRMgr.getInstance().isInGR() ? 4 : 1;

        AudioSessionMgr audioObj = ConfInstMgr.getInstance().getConfInst(instType).getAudioObj();
        if (audioObj == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (!canSwitchAudioOutput()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // the speaker can't be turned off while Bluetooth SCO audio is in use
        if (!enabled && HeadsetUtil.getInstance().isBluetoothScoAudioOn() && VoiceEngineCompat.isBluetoothScoSupported()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // The preference is stored as 1 or 0, and AudioStatusMgr is then notified for the same
        // instance type.
        audioObj.setPreferedLoudSpeakerStatus(enabled ? 1 : 0);
        AudioStatusMgr.getInstance().onAudioInstChanged(instType);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public MobileRTCSDKError setMuteOnEntry(boolean isMuteOnEntry) {
        // Passes the current participant self-unmute permission as the second flag of option 2, so
        // only the mute-on-entry flag changes.
        ZoomMeetingSDKAudioHelper.getInstance().setOption(2, isMuteOnEntry,
                ZoomMeetingSDKParticipantHelper.getInstance().isAllowParticipantsUnmuteSelf());
        int lastERR = ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode();
        return SdkErrorHelper.toSdkError(lastERR);
    }

    @Override
    public MobileRTCSDKError stopIncomingAudio(boolean isStop) {
        // This helper returns its code directly, so the last-error helper is not consulted; a
        // failure is logged before it is mapped.
        int errCode = ZoomMeetingSDKAudioHelper.getInstance().stopIncomingAudio(isStop);

        if (!SdkErrorHelper.isSuccess(errCode)) {
            Logger2.error(LOG_TAG, "stopIncomingAudio error: " + errCode);
        }
        return SdkErrorHelper.toSdkError(errCode);
    }

    @Override
    public MobileRTCSDKError unmuteAllAttendeeAudio() {
        ZoomMeetingSDKAudioHelper.getInstance().unmuteAll();
        int lastERR = ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode();
        return SdkErrorHelper.toSdkError(lastERR);
    }
}

/*
 * Adds call reporting to the in-meeting audio controller. Every override runs the inherited method
 * first, then passes the module label, the method's name and a numeric code to the bridge helper,
 * and returns the inherited result unchanged. Query methods returning boolean or int report the
 * SDK's last error code, read just after the call; methods returning an error enum report that
 * enum's ordinal instead, so the code comes from the result itself. The calls must stay in that
 * order, because reading the last error before the delegated call would report a stale value.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.AudioControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.MobileRTCRawDataError;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Audio controller that reports the result of each API call for event tracking.
 */
public class InMeetingAudioEventTracker extends AudioControllerImpl {
    /**
     * Label sent with every report from this class; it differs from the class name, so reports are
     * grouped under this string, not under InMeetingAudioEventTracker.
     */
    private static final String MODULE_NAME = "InMeetingAudioController";

    @Override
    public boolean canEnableMuteOnEntry() {
        // Storing the result first lets the report go out after the work is done while the caller
        // still receives the inherited value as is.
        boolean ret = super.canEnableMuteOnEntry();
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(MODULE_NAME, "canEnableMuteOnEntry", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean canSwitchAudioOutput() {
        boolean ret = super.canSwitchAudioOutput();
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(MODULE_NAME, "canSwitchAudioOutput", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean canUnmuteMyAudio() {
        boolean ret = super.canUnmuteMyAudio();
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(MODULE_NAME, "canUnmuteMyAudio", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public MobileRTCSDKError connectAudioWithVoIP() {
        MobileRTCSDKError ret = super.connectAudioWithVoIP();
        // Here the code is the ordinal of the returned MobileRTCSDKError, its position in the enum
        // declaration, so reordering that enum's constants would change the numbers reported for
        // the same outcome.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "connectAudioWithVoIP", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError disconnectAudio() {
        MobileRTCSDKError ret = super.disconnectAudio();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "disconnectAudio", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError enableMuteOnEntry(boolean enable, boolean forNewUser) {
        // Both arguments are forwarded unchanged; neither is included in the report, so enabling
        // and disabling produce identical entries apart from the result code.
        MobileRTCSDKError ret = super.enableMuteOnEntry(enable, forNewUser);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "enableMuteOnEntry", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCRawDataError enablePlayMeetingAudio(boolean enable) {
        // This result is a MobileRTCRawDataError rather than a MobileRTCSDKError, so its ordinal
        // counts in that enum's order; the same number can therefore mean different outcomes for
        // this method and its neighbours.
        MobileRTCRawDataError ret = super.enablePlayMeetingAudio(enable);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "enablePlayMeetingAudio", ret.ordinal());
        return ret;
    }

    @Override
    public boolean getLoudSpeakerStatus() {
        boolean ret = super.getLoudSpeakerStatus();
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(MODULE_NAME, "getLoudSpeakerStatus", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public int getSupportedMeetingAudioType() {
        // The returned int is not sent; only the last error code is, so the report says whether
        // the query set an error, not which audio types are supported.
        int ret = super.getSupportedMeetingAudioType();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "getSupportedMeetingAudioType",
                ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean is3rdPartyTelephonyAudioOn() {
        boolean ret = super.is3rdPartyTelephonyAudioOn();
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(MODULE_NAME, "is3rdPartyTelephonyAudioOn", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isAudioConnected() {
        boolean ret = super.isAudioConnected();
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(MODULE_NAME, "isAudioConnected", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isIncomingAudioStopped() {
        boolean ret = super.isIncomingAudioStopped();
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(MODULE_NAME, "isIncomingAudioStopped", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isMuteOnEntryEnabled() {
        boolean ret = super.isMuteOnEntryEnabled();
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(MODULE_NAME, "isMuteOnEntryEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isMuteOnEntryOn() {
        boolean ret = super.isMuteOnEntryOn();
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(MODULE_NAME, "isMuteOnEntryOn", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isMyAudioMuted() {
        // The boolean tells the caller whether audio is muted, while the reported last error code
        // tells the tracker whether the query set an error, so the two values answer different
        // questions.
        boolean ret = super.isMyAudioMuted();
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(MODULE_NAME, "isMyAudioMuted", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isPlayMeetingAudioEnabled() {
        boolean ret = super.isPlayMeetingAudioEnabled();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "isPlayMeetingAudioEnabled",
                ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public MobileRTCSDKError muteAllAttendeeAudio(boolean mute) {
        MobileRTCSDKError ret = super.muteAllAttendeeAudio(mute);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "muteAllAttendeeAudio", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError muteAttendeeAudio(boolean mute, long userId) {
        // The user id is forwarded but not reported, so mutes of different attendees look the same
        // in the tracking data.
        MobileRTCSDKError ret = super.muteAttendeeAudio(mute, userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "muteAttendeeAudio", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError muteMyAudio(boolean mute) {
        MobileRTCSDKError ret = super.muteMyAudio(mute);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "muteMyAudio", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError setLoudSpeakerStatus(boolean loudspeaker) {
        MobileRTCSDKError ret = super.setLoudSpeakerStatus(loudspeaker);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "setLoudSpeakerStatus", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError setMuteOnEntry(boolean enable) {
        MobileRTCSDKError ret = super.setMuteOnEntry(enable);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "setMuteOnEntry", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError stopIncomingAudio(boolean stop) {
        MobileRTCSDKError ret = super.stopIncomingAudio(stop);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "stopIncomingAudio", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError unmuteAllAttendeeAudio() {
        // Takes no argument and, like the other enum-returning setters here, reports the ordinal
        // of its own result.
        MobileRTCSDKError ret = super.unmuteAllAttendeeAudio();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "unmuteAllAttendeeAudio", ret.ordinal());
        return ret;
    }

}

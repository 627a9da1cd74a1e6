/*
 * Represents the meeting as a VoIP telecom connection that the car can control. Abort, reject and
 * disconnect all end in dropCall, which marks a local disconnect, cancels retries, tracks the end,
 * clears isOnHold and destroys the connection. Hold and unhold update telecom and isOnHold, and
 * when isAtLeastU is true they also report the state to the telecom manager. Audio-route changes
 * and the local silence event are handled only when isAtLeastU is true.
 */
package com.belrozo.videobox.auto;

import android.os.Bundle;
import android.telecom.CallAudioState;
import android.telecom.Connection;
import android.telecom.DisconnectCause;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ZmOsUtils;

public class CallConnection extends Connection {

    private final String logTag = "CallConnection";

    /**
     * True from onHold until onUnhold or dropCall.
     */
    boolean isOnHold = false;

    private final ZmTelecomManager callManager;

    /**
     * Audio state helper bound to this connection. Route changes call syncAudioRoute on it, and
     * resetAudio marks it unregistered.
     */
    private final AudioStateHelper audioStateHandler = new AudioStateHelper(this, false);

    public CallConnection(ZmTelecomManager callManager) {
        this.callManager = callManager;
        // VoIP audio mode is set at construction, before telecom uses the connection.
        setAudioModeIsVoip(true);
    }

    /**
     * Retries are cancelled only when isAtLeastU is true; otherwise this does nothing.
     */
    void releaseCarResources() {
        if (ZmOsUtils.isAtLeastU()) {
            callManager.cancelRetries();
        }
    }

    public void dropCall() {
        // The LOCAL disconnect cause is set before destroy. Because releaseCarResources also runs
        // here, every path through dropCall cancels retries when isAtLeastU holds.
        setDisconnected(new DisconnectCause(DisconnectCause.LOCAL));
        Logger2.info(logTag, "dropCall");
        releaseCarResources();
        CarPlayTracker.trackConnectionEnd();
        isOnHold = false;
        destroy();
    }

    public void resetAudio() {
        audioStateHandler.markUnregistered();
    }

    @Override
    public void onAbort() {
        super.onAbort();
        Logger2.info(logTag, "onAbort");
        releaseCarResources();
        dropCall();
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState callAudioState) {
        super.onCallAudioStateChanged(callAudioState);
        Logger2.info(logTag, callAudioState.toString());
        if (ZmOsUtils.isAtLeastU()) {
            audioStateHandler.syncAudioRoute();
        }
    }

    public void onCallEvent(String event, Bundle extras) {
        // Only the local silence state event is handled. The silence flag defaults to false when
        // the extra is missing; it is tracked, and then the manager checks record-audio permission
        // again.
        if (event.equals("android.telecom.event.LOCAL_CALL_SILENCE_STATE_CHANGED")) {
            if (ZmOsUtils.isAtLeastU()) {
                Logger2.info(
                        logTag,
                        "onCallEvent EVENT_LOCAL_CALL_SILENCE_STATE_CHANGED="
                                + extras.getBoolean("android.telecom.extra.LOCAL_CALL_SILENCE_STATE", false));
                CarPlayTracker.trackSilenceState(extras.getBoolean("android.telecom.extra.LOCAL_CALL_SILENCE_STATE", false));
                callManager.checkRecordAudioPermission();
            }
        }
    }

    @Override
    public void onDisconnect() {
        super.onDisconnect();
        Logger2.info(logTag, "onDisconnect");
        releaseCarResources();
        dropCall();
        // After the call is dropped, the meeting is also left when isAtLeastU is true. Abort and
        // reject do not leave the meeting.
        if (ZmOsUtils.isAtLeastU()) {
            callManager.leaveMeeting();
        }
    }

    @Override
    public void onHold() {
        super.onHold();
        Logger2.info(logTag, "onHold");
        releaseCarResources();
        // setOnHold reports the hold to telecom, and isOnHold keeps the same state for this class.
        setOnHold();
        isOnHold = true;
        if (ZmOsUtils.isAtLeastU()) {
            callManager.setHoldState(true);
        }
    }

    @Override
    public void onReject() {
        super.onReject();
        Logger2.info(logTag, "onReject");
        releaseCarResources();
        dropCall();
    }

    @Override
    public void onShowIncomingCallUi() {
        super.onShowIncomingCallUi();
    }

    @Override
    public void onUnhold() {
        super.onUnhold();
        Logger2.info(logTag, "onUnhold");
        releaseCarResources();
        setActive();
        isOnHold = false;
        if (ZmOsUtils.isAtLeastU()) {
            callManager.setHoldState(false);
        }
    }
}

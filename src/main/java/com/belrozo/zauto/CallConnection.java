/*
 * Telecom connection for the meeting call, created by AutoManager. System callbacks for hold,
 * unhold, disconnect, abort, reject, audio state and silence events are forwarded to AutoManager,
 * and its retry loops are cancelled first so they do not override the state the system just chose.
 * isOnHold is shared with AutoManager's retry runnables.
 */
package com.belrozo.zauto;

import android.os.Bundle;
import android.telecom.CallAudioState;
import android.telecom.Connection;
import android.telecom.DisconnectCause;

import com.belrozo.zauto.helper.AutoAudioStateHelper;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ZmOsUtils;

public class CallConnection extends Connection {

  private final String logTag = "CallConnection";
  private final AutoAudioStateHelper audioHelper;
  private final AutoManager autoManager;
  /**
   * Package-private so AutoManager's retry runnables can update it when they confirm a state.
   */
  boolean isOnHold = false;

  public CallConnection(AutoManager autoManager) {
    this.audioHelper = new AutoAudioStateHelper(this, false);
    this.autoManager = autoManager;
    // Starts in VoIP mode; AutoManager.setVoipMode may switch it off.
    setAudioModeIsVoip(true);
  }

  private void clearPendingTasks() {
    if (ZmOsUtils.isAtLeastU()) {
      this.autoManager.cancelPendingRetries();
    }
  }

  /**
   * Reports a local disconnect, stops retries and car audio tracking, clears the hold flag, then
   * destroys the connection.
   */
  public void dropCall() {
    setDisconnected(new DisconnectCause(DisconnectCause.LOCAL));
    Logger2.info(logTag, "dropCall");
    clearPendingTasks();
    autoManager.stopAudioSession();
    isOnHold = false;
    destroy();
  }

  public void releaseAudio() {
    audioHelper.unregister();
  }

  @Override
  public void onAbort() {
    super.onAbort();
    Logger2.info(logTag, "onAbort");
    clearPendingTasks();
    dropCall();
  }

  @Override
  public void onCallAudioStateChanged(CallAudioState state) {
    super.onCallAudioStateChanged(state);
    Logger2.info(logTag, state.toString());
    if (ZmOsUtils.isAtLeastU()) {
      audioHelper.applyCallAudioState();
    }
  }

  @Override
  public void onCallEvent(String event, Bundle extras) {
    if (event.equals("android.telecom.event.LOCAL_CALL_SILENCE_STATE_CHANGED")) {
      if (ZmOsUtils.isAtLeastU()) {
        // Treated as not silenced when the extra is absent.
        boolean silenceState = extras.getBoolean("android.telecom.extra.LOCAL_CALL_SILENCE_STATE", false);
        Logger2.info(logTag,
            "onCallEvent EVENT_LOCAL_CALL_SILENCE_STATE_CHANGED=" + silenceState);
        autoManager.setAudioState(silenceState);
        // Routing is updated only while meeting audio is on.
        if (autoManager.isMeetingAudioOn()) {
          autoManager.updateAudioRouting(silenceState);
        }
      }
    }
  }

  /**
   * The telecom stack is notifying this call that it should be disconnected. It is expected that
   * any backing telephone service perform that disconnect and report it back to the Telecom stack
   * using {@link #setDisconnected}.
   */

  @Override
  public void onDisconnect() {
    super.onDisconnect();
    Logger2.info(logTag, "onDisconnect");
    clearPendingTasks();
    dropCall();
    if (ZmOsUtils.isAtLeastU()) {
      autoManager.onLeaveMeeting();
    }
  }

  @Override
  public void onHold() {
    Logger2.info(logTag, "onHold");
    boolean needHold = autoManager.isNeedHoldMeetingAudio();
    Logger2.info(logTag, "onHold, needHold:%b", needHold);
    // If meeting audio needs no hold, the request is ignored and the connection keeps its current
    // state.
    if (!needHold) {
      return;
    }
    super.onHold();
    clearPendingTasks();
    setOnHold();
    isOnHold = true;
    if (ZmOsUtils.isAtLeastU()) {
      autoManager.setHoldState(true);
    }
  }

  @Override
  public void onReject() {
    super.onReject();
    Logger2.info(logTag, "onReject");
    clearPendingTasks();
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
    // Unhold is always accepted: retries stop, the connection goes active and the meeting audio
    // leaves hold.
    clearPendingTasks();
    setActive();
    isOnHold = false;
    if (ZmOsUtils.isAtLeastU()) {
      autoManager.setHoldState(false);
    }
  }
}

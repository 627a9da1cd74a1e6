/*
 * Keeps one self-managed telecom call in step with a meeting. On Android U and newer, when the
 * audio route helper allows it, the constructor registers a self-managed phone account bound to
 * PhoneConnectionService, placeCall3 dials through that account, and createConnection builds the
 * CallConnection that then carries the call. Hold and active changes go through scheduleHold and
 * scheduleActive, which post a retry runnable on a main-looper handler; the runnable reapplies the
 * state every 200 ms until the connection reports it, or gives up after 15 tries and calls
 * forceUnregister. The state, held and forceUnregistered fields are shared by these paths, and
 * once forceUnregistered is set most entry points do nothing. Meeting-side effects go through the
 * ZmAutoApi given to registerAutoApi.
 */
package com.belrozo.zauto;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Connection;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telecom.VideoProfile;

import audioroute.helper.AudioRouteManagerFactory;
import audioroute.helper.NewAudioRouteHelper;

import com.belrozo.videobox.util.ZmdbPreferenceStore;
import com.belrozo.zauto.api.ZmAutoApi;
import com.belrozo.zauto.helper.AutoAudioRouteHelper;
import com.belrozo.zauto.helper.CallExtrasHelper;
import com.belrozo.zauto.service.PhoneConnectionService;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;

public class AutoManager {

  private final String logTag = "ZmAutoManager";
  /**
   * Retry state: IDLE means no loop should run, while HOLD and ACTIVE decide which of the two
   * runnables may keep going.
   */
  private final int IDLE = 0;
  private final int ACTIVE = 1;
  private final int HOLD = 2;

  private static AutoManager instance;
  /**
   * Static, so the id built from the package name in the constructor is shared by every instance
   * created after a release.
   */
  private static String phoneAccountId = "";

  public TelecomManager telecomManager;

  /**
   * Extras set on the registered account; the static block below asks the system to expose this
   * account's self-managed calls to InCallService implementations.
   */
  public static final Bundle accountExtras = new Bundle();
  /**
   * Last state this class or the telecom stack applied; scheduleHold uses it to skip a hold that
   * is already in place.
   */
  private boolean held = false;
  private boolean callPlaced = false;
  public PhoneAccount phoneAccount = null;
  private CallConnection callConnection = null;

  private PhoneAccountHandle phoneAccountHandle = null;
  private CallExtrasHelper callStateHelper;
  private AutoAudioRouteHelper audioListener;

  private ZmAutoApi autoApi;
  /**
   * Set only by forceUnregister; while true, connections are not created, calls are not dialed and
   * hold, active or hold-audio changes are refused.
   */
  private boolean forceUnregistered = false;


  private int state = IDLE;
  /**
   * setVoipMode adds or clears CAPABILITY_SUPPORT_HOLD here, and the result is pushed to the live
   * connection.
   */
  private int connectionCapabilities = Connection.CAPABILITY_HOLD
      | Connection.CAPABILITY_SUPPORT_HOLD;

  // retry setOnHold and setActive
  private Handler handler = new Handler(Looper.getMainLooper());
  /**
   * 15 tries at 200 ms apart give about three seconds before a loop gives up; each counter counts
   * down and is reset to the maximum on success, on giving up, or when its pending run is
   * cancelled.
   */
  private final int retryDelayMs = 200;
  private final int maxRetryCount = 15;
  private int activeRetryCount = maxRetryCount;
  private int retryCount = maxRetryCount;
  private int holdRetryCount = maxRetryCount;
  private final Runnable holdRunnable = new Runnable() {
    @Override
    public void run() {
      // Runs only while the state is still HOLD, so a later scheduleActive that switches the state
      // to ACTIVE stops this loop on its next tick.
      if (handler != null && state == HOLD) {
        // Drops any other pending post of this runnable, so at most one run is queued after it
        // reposts.
        handler.removeCallbacks(this);

        // Budget spent: the counter starts at 15 and drops once per repost, so after 15
        // unsuccessful tries the next run lands here, tears down the account and returns the state
        // to IDLE.
        if (holdRetryCount <= 0) {
          Logger2.info(logTag, "failed to setOnHold");
          AutoManager.this.forceUnregister();
          holdRetryCount = maxRetryCount;
          state = IDLE;
          return;
        }

        if (callConnection != null) {
          // The system confirmed the hold, so the loop ends: both hold flags are set and the
          // counter and state are reset.
          if (callConnection.getState() == Connection.STATE_HOLDING) {
            Logger2.info(logTag, "already Hold, mTrySetHoldCnt= %d", holdRetryCount);
            held = true;
            callConnection.isOnHold = true;
            holdRetryCount = maxRetryCount;
            state = IDLE;
            org.webrtc.voiceengine.b.b();
          } else {
            // try setOnHold one more time
            AutoManager.this.applyHold();
            holdRetryCount--;
            handler.postDelayed(this, retryDelayMs);
          }
        } else {
          // createConnection has not run yet, so the run only counts the attempt and waits.
          Logger2.info(logTag, "mCallConnection = null, mTrySetHoldCnt = %d", holdRetryCount);
          // try one more time later
          holdRetryCount--;
          handler.postDelayed(this, retryDelayMs);
        }

      }
    }
  };


  /**
   * Works like holdRunnable for the ACTIVE state; on success it also asks the audio router to
   * refresh the communication device.
   */
  private final Runnable activeRunnable = new Runnable() {
    @Override
    public void run() {
      if (handler != null && state == ACTIVE) {
        handler.removeCallbacks(this);

        if (activeRetryCount <= 0) {
          Logger2.info(logTag, "failed to setActive");
          forceUnregister();
          activeRetryCount = maxRetryCount;
          state = IDLE;
          return;
        }

        if (callConnection != null) {
          if (callConnection.getState() == Connection.STATE_ACTIVE) {
            Logger2.info(logTag, "already active, trySetActiveCnt= %d", activeRetryCount);
            held = false;
            callConnection.isOnHold = false;
            activeRetryCount = maxRetryCount;
            state = IDLE;
            org.webrtc.voiceengine.b.b();
            AudioRouteManagerFactory.getInstance().getAudioRouter().updateCommunicationDevice();
          } else {
            // try setActive one more time
            AutoManager.this.applyActive();
            activeRetryCount--;
            handler.postDelayed(this, retryDelayMs);
          }
        } else {
          Logger2.info(logTag, "mCallConnection = null, trySetActiveCnt = %d", activeRetryCount);
          // try one more time later
          activeRetryCount--;
          handler.postDelayed(this, retryDelayMs);
        }
      }
    }
  };


  static {
    accountExtras.putBoolean(
        "android.telecom.extra.ADD_SELF_MANAGED_CALLS_TO_INCALLSERVICE", true);
  }


  private AutoManager(Context context) {
    // Registration happens only on Android U and newer, when the route helper allows the
    // ConnectionService path and a context is given; otherwise telecomManager and phoneAccount
    // stay null, so placeCall3 and registerAutoApi skip their telecom work.
    if (forceUnregistered) {
      //ignore
    } else if (ZmOsUtils.isAtLeastU()
        && NewAudioRouteHelper.getInstance().canUseConnectionService2() && context != null) {
      phoneAccountId = context.getPackageName() + ".connectionService";
      registerPhoneAccount2(context);
      boolean isAutoScreen = ZmdbPreferenceStore.getBoolean(
          "zm_auto_screen", false);
      setConnectServiceMode2(isAutoScreen);
    }
  }

  /**
   * Lazily creates the singleton under the class lock, and only the first call's context is used.
   * release clears the instance, so the next call builds a new manager and registers the account
   * again.
   */
  public static synchronized AutoManager getInstance(Context context) {
    if (instance == null) {
      instance = new AutoManager(context);
    }
    return instance;
  }

  /**
   * The handle pairs PhoneConnectionService with phoneAccountId, and the account is built and
   * registered only while phoneAccount is null. A null builder or URI returns early without
   * registering.
   */
  private void registerPhoneAccount2(Context context) {
    telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
    ComponentName componentName = new ComponentName(context,
        PhoneConnectionService.class.getName());
    phoneAccountHandle = new PhoneAccountHandle(componentName, phoneAccountId);
    if (phoneAccount == null) {
      PhoneAccount.Builder builder = PhoneAccount.builder(phoneAccountHandle, "");
      if (builder == null) {
        return;
      }
      Uri address = Uri.parse("");
      if (address == null) {
        return;
      }
      builder.addSupportedUriScheme(address.getScheme());

      // A self-managed account lets the app run its own call UI and audio instead of the system
      // dialer.
      builder.setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED);
      builder.setExtras(accountExtras);
      phoneAccount = builder.build();
      if (telecomManager != null) {
        Logger2.info(logTag, "registerPhoneAccount()");
        telecomManager.registerPhoneAccount(phoneAccount);
      }
    }
  }

  private void stopMeetingAudio() {
    if (autoApi != null && autoApi.getMeetingAudio() != null) {
      autoApi.getMeetingAudio().disconnectAudio();
    }
  }

  private void detachAutoApi() {
    if (autoApi != null) {
      autoApi.release();
    }
  }

  /**
   * clear cache after the call
   */
  private void resetCall() {
    // Dropping the connection disconnects and destroys it; clearing callPlaced and the per-call
    // helpers below lets a later placeCall3 and createConnection start a fresh call.
    if (callConnection != null) {
      Logger2.info(logTag, "endcall -> dropCall");
      callConnection.dropCall();
    }

    callPlaced = false;
    callStateHelper = null;
    if (audioListener != null) {
      AudioRouteManagerFactory.getInstance().getAudioRouter().removeDeviceListener(audioListener);
    }
    audioListener = null;
    callConnection = null;
  }

  private boolean hasActiveConnection() {
    // Returns false after forceUnregister even while a connection object is still referenced.
    return callConnection != null && !forceUnregistered;
  }

  public void applyHold() {
    if (hasActiveConnection()) {
      // Refreshes the displayed name to the current meeting topic (empty without an API) before
      // each state change.
      callConnection.setCallerDisplayName(getMeetingTopic2(), TelecomManager.PRESENTATION_ALLOWED);
      callConnection.setOnHold();
      held = true;
    }
  }


  public void scheduleHold() {
    // Starts a hold loop unless already held, but a pending active loop still lets it through so
    // the hold request replaces it; existing retries are cancelled first so only one loop runs.
    if ((!held || state == ACTIVE) && !forceUnregistered) {
      Logger2.info(logTag, "checkAndSetonHold -> set onHold");
      cancelPendingRetries();
      state = HOLD;
      handler.postDelayed(holdRunnable, retryDelayMs);
    }
  }

  /**
   * un-register phoneAccount
   */
  public void unregisterAccount() {
    // release nulls the handler and clears the singleton, so the manager stops retrying and the
    // next getInstance call creates a new one.
    cancelPendingRetries();
    release();
    if (phoneAccountHandle != null && telecomManager != null) {
      Logger2.info(logTag, "checkAndUnregister -> unregisterPhoneAccount");
      telecomManager.unregisterPhoneAccount(phoneAccountHandle);
    }
  }


  synchronized public void placeCallAndHold() {
    // Dials only when no connection exists; the hold loop then waits for createConnection to
    // supply the connection the call brings up.
    if (callConnection == null && !forceUnregistered) {
      //dial the phone call
      placeCall3();
      scheduleHold();
    }
  }


  public void scheduleActive() {
    // Cancels first so a running hold loop cannot fight the active loop.
    cancelPendingRetries();
    if (!forceUnregistered) {
      state = ACTIVE;
      handler.postDelayed(activeRunnable, retryDelayMs);
    }
  }


  public boolean isMeetingAudioOn() {
    if (autoApi != null && autoApi.getMeetingAudio() != null) {
      return autoApi.getMeetingAudio().isMeetingAudioOn();
    }
    return false;
  }


  public CallConnection createConnection() {
    if (forceUnregistered) {
      return null;
    }
    // The new connection is audio-only, uses the current capabilities and becomes the tracked
    // callConnection; an extras helper with changeable silence state and an audio route listener
    // are attached to it.
    CallConnection connection = new CallConnection(this);
    Bundle extras = new Bundle();
    connection.setVideoState(VideoProfile.STATE_AUDIO_ONLY);
    connection.setConnectionCapabilities(connectionCapabilities);
    connection.setExtras(extras);
    this.callConnection = connection;
    callStateHelper = new CallExtrasHelper(callConnection);
    callStateHelper.setSilenceStateChangeable(true);
    audioListener = new AutoAudioRouteHelper(callConnection, false);
    AudioRouteManagerFactory.getInstance().getAudioRouter().addDeviceListener(audioListener);
    AudioRouteManagerFactory.getInstance().getAudioRouter().updateCommunicationDevice();
    return connection;
  }

  /**
   * Order matters: the listener is removed, resetCall drops the connection, the singleton and API
   * are released, and the handler is nulled so the runnables' null checks stop them.
   */
  public void release() {
    if (audioListener != null) {
      AudioRouteManagerFactory.getInstance().getAudioRouter().removeDeviceListener(audioListener);
    }

    resetCall();
    instance = null;
    detachAutoApi();
    handler = null;
  }


  public void forceUnregister() {

    // The flag is set first so the teardown calls below and any later requests see the manager as
    // unregistered.
    this.forceUnregistered = true;
    if (audioListener != null) {
      audioListener.unregister();
    }

    if (callConnection != null) {
      callConnection.releaseAudio();
    }

    // Switches audio routing back to the new route manager once the telecom path is abandoned.
    AudioRouteManagerFactory.getInstance().enableNewRouteManager(true);
    Logger2.info(logTag, "force to forceUnregisterPhoneAccount for connectionService");
    this.stopMeetingAudio();
    this.unregisterAccount();

  }


  public ZmAutoApi getAutoApi() {
    return autoApi;
  }

  public CallExtrasHelper getCallStateHelper() {
    return this.callStateHelper;
  }


  public int getConnectionCapabilities() {
    return this.connectionCapabilities;
  }


  public boolean isNeedHoldMeetingAudio() {
    if (autoApi != null && autoApi.getMeetingAudio() != null) {
      return autoApi.getMeetingAudio().isNeedHoldMeetingAudioOnZmPhoneCall();
    }
    return false;
  }


  public void onLeaveMeeting() {
    Logger2.info(logTag, "leaveMeeting, isForceUnregistered = %b", forceUnregistered);
    if (!forceUnregistered && autoApi != null && autoApi.getCallInfo() != null) {
      autoApi.getCallInfo().leaveMeeting();
    }
  }

  public void stopAudioSession() {
    if (autoApi != null && autoApi.getAudioState() != null) {
      autoApi.getAudioState().endCarTracking();
    }
  }


  public void placeCall3() {
    if (callPlaced) {
      return;
    }
    Logger2.info(logTag, "placeCall()");
    try {
      // Below Android U nothing is dialed and callPlaced stays false.
      if (ZmOsUtils.isAtLeastU()) {
        Uri uri = Uri.fromParts(PhoneAccount.SCHEME_TEL, "", null);
        if (telecomManager != null && phoneAccount != null) {
          PhoneAccountHandle phoneAccountHandle = phoneAccount.getAccountHandle();
          Bundle extras = new Bundle();
          extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle);
          telecomManager.placeCall(uri, extras);
          // Set only after placeCall returns, so a SecurityException leaves it false and a later
          // call may try again.
          callPlaced = true;
        }
      }
    } catch (SecurityException e) {
      Logger2.error(logTag, "sinkConfSessionReady: failed to placeCall");
    }
  }


  public void cancelActiveRetry() {
    // The counter is reset only when a run was actually pending.
    if (handler != null && handler.hasCallbacks(activeRunnable)) {
      handler.removeCallbacks(activeRunnable);
      activeRetryCount = maxRetryCount;
    }
  }


  public void cancelHoldRetry() {
    if (handler != null && handler.hasCallbacks(holdRunnable)) {
      handler.removeCallbacks(holdRunnable);
      holdRetryCount = maxRetryCount;
    }
  }


  public void applyActive() {
    if (hasActiveConnection()) {
      callConnection.setCallerDisplayName(getMeetingTopic2(), TelecomManager.PRESENTATION_ALLOWED);
      callConnection.setActive();
      held = false;
    }
  }

  public void applyDialing() {
    if (hasActiveConnection()) {
      callConnection.setCallerDisplayName(getMeetingTopic2(), TelecomManager.PRESENTATION_ALLOWED);
      callConnection.setDialing();
      held = false;
    }
  }


  public String getMeetingTopic2() {
    if (autoApi != null && autoApi.getCallInfo() != null) {
      return StringUtils
          .safeString(autoApi.getCallInfo().getMeetingTopic());
    }
    return "";
  }


  public void setHoldState(boolean held) {
    if (!forceUnregistered) {
      // The meeting audio is told first, then the flag is recorded; both are skipped after
      // forceUnregister.
      applyHoldingAudio(held);
      this.held = held;
    }

  }

  /**
   * register ZmAutoApi
   */
  public void registerAutoApi(ZmAutoApi autoAPI) {

    Logger2.debug(logTag, "registerAutoAPI, called");
    this.autoApi = autoAPI;
    // Only when an account was registered: the saved auto-screen preference is reapplied now that
    // a call-info API exists to receive it.
    if (phoneAccount != null) {
      setConnectServiceMode2(ZmdbPreferenceStore.getBoolean("zm_auto_screen", false));
    }
  }


  public void cancelPendingRetries() {
    cancelActiveRetry();
    cancelHoldRetry();
  }


  public void setAudioState(boolean silenceState) {
    if (autoApi != null && autoApi.getAudioState() != null) {
      autoApi.getAudioState().trackCarSilence(silenceState);
    }
  }


  public void setConnectServiceMode2(boolean openAutoScreen) {
    if (autoApi != null && autoApi.getCallInfo() != null) {
      autoApi.getCallInfo().setConnectServiceMode(openAutoScreen);
    }
  }


  private void applyHoldingAudio(boolean isHolding) {
    Logger2.info(logTag, "changeAudioByHoldingState(%b)", isHolding);
    if (!forceUnregistered && autoApi != null && autoApi.getMeetingAudio() != null) {
      autoApi.getMeetingAudio().changeAudioByHoldingState(isHolding);
    }
  }


  public void setCallerName(String pt) {
    if (callStateHelper != null) {
      callStateHelper.setCurrentSpeaker(StringUtils.safeString(pt));
    }
  }


  public void setCallState(int cnt) {
    if (callStateHelper != null) {
      callStateHelper.setParticipantCount(cnt);
    }
  }


  public void setVoipMode(long rawCallType) {
    if (callConnection == null) {
      return;
    }
    // 0 keeps VoIP mode with hold support; any other value, such as 3, clears
    // CAPABILITY_SUPPORT_HOLD, leaving only CAPABILITY_HOLD, and turns VoIP mode off. Nothing
    // changes while there is no connection.
    if (rawCallType == 0) {
      connectionCapabilities |= Connection.CAPABILITY_SUPPORT_HOLD;
      callConnection.setAudioModeIsVoip(true);
    } else {
      connectionCapabilities &= ~Connection.CAPABILITY_SUPPORT_HOLD;
      callConnection.setAudioModeIsVoip(false);
    }
    callConnection.setConnectionCapabilities(connectionCapabilities);
  }


  public void checkAndDropCall() {
    // Does nothing without a connection or after forceUnregister; otherwise retries stop before
    // the call is dropped.
    if (hasActiveConnection()) {
      Logger2.info(logTag, "checkAndDropCall -> dropCall");
      cancelPendingRetries();
      resetCall();
      held = false;
    }
  }

  public void updateAudioRouting(boolean silenceState) {
    if (autoApi != null && autoApi.getMeetingAudio() != null) {
      // Passes the current held flag so routing reflects both the hold and the silence state.
      autoApi.getMeetingAudio().applyRouting(held, silenceState);
    }
  }

}

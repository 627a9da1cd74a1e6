/*
 * Keeps one platform telecom call in step with the meeting. A lazily created singleton registers a
 * self-managed PhoneAccount, places a call through TelecomManager and adopts the CallConnection
 * that createCall builds. Hold and active changes set mPendingState and post a runnable on a
 * main-looper handler, which re-applies the state every 200 ms until the connection reports it or
 * the attempt budget runs out; then forceUnregister tears everything down and falls back to VoIP
 * audio. destroy clears the singleton and the handler, and conference callbacks refresh
 * participant count and current speaker through the CallExtrasHelper.
 */
package com.belrozo.videobox.auto;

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

import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.conference.jni.IZmConfCallback;
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback;
import com.belrozo.zauto.service.PhoneConnectionService;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.util.ZmdbPreferenceStore;

import java.lang.ref.WeakReference;

import audioroute.helper.AudioRouteManagerFactory;
import audioroute.helper.NewAudioRouteHelper;
import org.webrtc.voiceengine.CallStateSync;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmTelecomManager implements IZmConfCallback {
    /**
     * Set by the constructor to the package name plus ".connectionService" and used as the
     * PhoneAccountHandle id; stays empty until a constructor passes its checks.
     */
    private static String mConnectionServiceName = "";
    /**
     * Cleared by destroy, so the next getInstance builds a fresh instance.
     */
    private static ZmTelecomManager sInstance = null;
    /**
     * Filled once in the static block and attached to the phone account built in initPhoneAccount.
     */
    public static final Bundle sPhoneAccountExtras = new Bundle();
    private final String mTag = "ZmTelecomManager";
    /**
     * Codes for mPendingState; while it is IDLE, neither retry runnable does anything when it
     * fires.
     */
    private final int STATE_IDLE = 0;
    private final int STATE_ACTIVE = 1;
    private final int STATE_ON_HOLD = 2;
    private boolean mIsOnHold = false;
    /**
     * Stops placeCall from placing a second call; only resetCall clears it.
     */
    private boolean mCallPlaced = false;
    private WeakReference<ZMActivity> mActivityRef = null;
    public PhoneAccount mPhoneAccount = null;
    public TelecomManager mTelecomManager;
    private CallConnection mCallConnection = null;
    private PhoneAccountHandle mPhoneAccountHandle = null;
    /**
     * One-way switch: only forceUnregister sets it and nothing here clears it. Once set, new
     * calls, state requests and audio changes are refused.
     */
    private boolean mForceUnregistered = false;
    private int mPendingState = STATE_IDLE;
    /**
     * Starts with CAPABILITY_HOLD and CAPABILITY_SUPPORT_HOLD; setVoipAudioMode toggles only the
     * CAPABILITY_SUPPORT_HOLD bit.
     */
    private int mConnectionCapabilities = Connection.CAPABILITY_HOLD | Connection.CAPABILITY_SUPPORT_HOLD;
    private CallExtrasHelper mCallHandler;
    private AudioRouteHelper mCallListener;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * With these values a loop first runs 200 ms after it is posted, and run k comes at 200·k ms.
     * Runs 1 to 15 each use one attempt, so run 16, at about 3200 ms, finds the count at 0 and
     * gives up.
     */
    private final int RETRY_DELAY_MS = 200;
    private final int MAX_TRY_COUNT = 15;
    private int mTrySetActiveCnt = MAX_TRY_COUNT;
    private int mTrySetCnt = MAX_TRY_COUNT;
    private int mTrySetHoldCnt = MAX_TRY_COUNT;
    // Retries putting the connection on hold until telecom reports it as holding.
    private final Runnable mSetHoldRunnable = new Runnable() {
        @Override
        public void run() {
            // If a newer request changed mPendingState, this run exits without reposting, which
            // ends the loop.
            if (mHandler != null && mPendingState == STATE_ON_HOLD) {
                // Drops any other queued copy, so only the repost below stays pending.
                mHandler.removeCallbacks(this);
                if (mTrySetHoldCnt <= 0) {
                    Logger2.info("ZmTelecomManager", "failed to setOnHold");
                    // forceUnregister ends in destroy, which sets mHandler to null, so no later
                    // run of this loop can be posted.
                    forceUnregister();
                    mTrySetHoldCnt = MAX_TRY_COUNT;
                    mPendingState = STATE_IDLE;
                } else if (mCallConnection != null) {
                    // Success is judged by the state the connection reports, not by mIsOnHold. The
                    // flag is copied onto the connection before the budget is reset.
                    if (mCallConnection.getState() == Connection.STATE_HOLDING) {
                        Logger2.info("ZmTelecomManager", "already Hold, mTrySetHoldCnt= %d", new Object[]{Integer.valueOf(mTrySetHoldCnt)});
                        mIsOnHold = true;
                        mCallConnection.isOnHold = true;
                        mTrySetHoldCnt = MAX_TRY_COUNT;
                        mPendingState = STATE_IDLE;
                        CallStateSync.onCallStateSettled();
                        return;
                    }
                    // The request is repeated each time; setCallOnHold does nothing without a live
                    // call or the main service, yet the attempt is still used.
                    setCallOnHold();
                    mTrySetHoldCnt--;
                    mHandler.postDelayed(this, RETRY_DELAY_MS);
                } else {
                    // No connection has been created by createCall yet; waiting still uses up
                    // attempts.
                    Logger2.info("ZmTelecomManager", "mCallConnection = null, mTrySetHoldCnt = %d", new Object[]{Integer.valueOf(mTrySetHoldCnt)});
                    mTrySetHoldCnt--;
                    mHandler.postDelayed(this, RETRY_DELAY_MS);
                }
            }
        }
    };
    // Retries activating the connection until telecom reports it as active.
    private final Runnable mSetActiveRunnable = new Runnable() {
        @Override
        public void run() {
            // Mirrors the hold loop. It runs only while an activate request is pending.
            if (mHandler != null && mPendingState == STATE_ACTIVE) {
                mHandler.removeCallbacks(this);
                if (mTrySetActiveCnt <= 0) {
                    Logger2.info("ZmTelecomManager", "failed to setActive");
                    forceUnregister();
                    mTrySetActiveCnt = MAX_TRY_COUNT;
                    mPendingState = STATE_IDLE;
                } else if (mCallConnection != null) {
                    if (mCallConnection.getState() == Connection.STATE_ACTIVE) {
                        Logger2.info("ZmTelecomManager", "already active, trySetActiveCnt= %d", new Object[]{Integer.valueOf(mTrySetActiveCnt)});
                        mIsOnHold = false;
                        mCallConnection.isOnHold = false;
                        mTrySetActiveCnt = MAX_TRY_COUNT;
                        mPendingState = STATE_IDLE;
                        // The audio router is told the connection is active before the settled
                        // state is reported.
                        AudioRouteManagerFactory.getInstance().getAudioRouter().onConnectionActive();
                        CallStateSync.onCallStateSettled();
                        return;
                    }
                    setCallActive();
                    mTrySetActiveCnt--;
                    mHandler.postDelayed(this, RETRY_DELAY_MS);
                } else {
                    Logger2.info("ZmTelecomManager", "mCallConnection = null, trySetActiveCnt = %d", new Object[]{Integer.valueOf(mTrySetActiveCnt)});
                    mTrySetActiveCnt--;
                    mHandler.postDelayed(this, RETRY_DELAY_MS);
                }
            }
        }
    };

    static {
        // Asks telecom to expose this account's self-managed calls to in-call services as well.
        sPhoneAccountExtras.putBoolean("android.telecom.extra.ADD_SELF_MANAGED_CALLS_TO_INCALLSERVICE", true);
    }

    /**
     * The context matters only on first creation; later calls return the existing instance and
     * ignore it.
     */
    public static synchronized ZmTelecomManager getInstance(Context context) {
        ZmTelecomManager zmTelecomManager;
        synchronized (ZmTelecomManager.class) {
            if (sInstance == null) {
                sInstance = new ZmTelecomManager(context);
            }
            zmTelecomManager = sInstance;
        }
        return zmTelecomManager;
    }

    private ZmTelecomManager(Context context) {
        // If any check fails, the instance is left without a TelecomManager or PhoneAccount, so
        // placeCall and unregistering do nothing.
        if (!this.mForceUnregistered && ZmOsUtils.isAtLeastU() && NewAudioRouteHelper.getInstance().canUseConnectionService2() && context != null) {
            // Must be set before initPhoneAccount, which uses it as the handle id.
            mConnectionServiceName = context.getPackageName() + ".connectionService";
            initPhoneAccount(context);
            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            // The stored preference, default false, decides the connect-service mode of the
            // default conference context.
            boolean enable = ZmdbPreferenceStore.getBoolean("zm_auto_screen", false);
            if (confContext != null) {
                confContext.setConnectServiceMode(enable);
            }
            // Paired with unregisterOuterListener in destroy.
            ZmConfDefaultCallback.getInstance().registerOuterListener(this);
        }
    }

    private void initPhoneAccount(Context context) {
        this.mTelecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        // Binds the account to PhoneConnectionService, so telecom directs this account's calls to
        // that service.
        this.mPhoneAccountHandle = new PhoneAccountHandle(new ComponentName(context, PhoneConnectionService.class.getName()), mConnectionServiceName);
        // The account is built and registered at most once per instance.
        if (this.mPhoneAccount == null) {
            PhoneAccount.Builder builder = PhoneAccount.builder(this.mPhoneAccountHandle, "");
            if (builder != null) {
                Uri fromParts = Uri.parse("");
                if (fromParts != null) {
                    builder.addSupportedUriScheme(fromParts.getScheme());
                    // 2048 == PhoneAccount.CAPABILITY_SELF_MANAGED
                    builder.setCapabilities(2048);
                    builder.setExtras(sPhoneAccountExtras);
                    this.mPhoneAccount = builder.build();
                    if (this.mTelecomManager != null) {
                        Logger2.info("ZmTelecomManager", "registerPhoneAccount()");
                        // Registered only after the self-managed capability and extras are set,
                        // since the built account is what telecom stores.
                        this.mTelecomManager.registerPhoneAccount(this.mPhoneAccount);
                    }
                }
            }
        }
    }

    /**
     * Clearing mCallPlaced lets a later placeCall start a new call; the route listener is detached
     * before its reference is dropped.
     */
    private void resetCall() {
        if (this.mCallConnection != null) {
            Logger2.info("ZmTelecomManager", "endcall -> dropCall");
            this.mCallConnection.dropCall();
        }
        this.mCallPlaced = false;
        this.mCallHandler = null;
        if (this.mCallListener != null) {
            AudioRouteManagerFactory.getInstance().getAudioRouter().removeDeviceListener(this.mCallListener);
        }
        this.mCallListener = null;
        this.mCallConnection = null;
    }

    private boolean hasActiveCall() {
        // A connection that survives a forced unregister no longer counts as active.
        return this.mCallConnection != null && !this.mForceUnregistered;
    }

    public void checkAndSetOnHold() {
        // Acts when not already on hold, or when an activate request is pending, so a hold request
        // overrides it. For example, mIsOnHold true with an activate pending still schedules hold,
        // while mIsOnHold true with nothing pending does nothing.
        if ((!this.mIsOnHold || this.mPendingState == STATE_ACTIVE) && !this.mForceUnregistered) {
            Logger2.info("ZmTelecomManager", "checkAndSetonHold -> set onHold");
            // Stops both loops first, so only one of them drives the connection at a time.
            cancelRetries();
            this.mPendingState = STATE_ON_HOLD;
            this.mHandler.postDelayed(this.mSetHoldRunnable, RETRY_DELAY_MS);
        }
    }

    public void checkAndUnregister() {
        // Must come before destroy, which sets mHandler to null; after that the cancel calls would
        // find no handler and do nothing.
        cancelRetries();
        destroy();
        if (this.mPhoneAccountHandle != null && this.mTelecomManager != null) {
            Logger2.info("ZmTelecomManager", "checkAndUnregister -> unregisterPhoneAccount");
            this.mTelecomManager.unregisterPhoneAccount(this.mPhoneAccountHandle);
        }
    }

    /**
     * A new call starts by being put on hold; it becomes active only when checkAndSetActive is
     * called later.
     */
    public synchronized void startCall() {
        if (this.mCallConnection == null) {
            if (!this.mForceUnregistered) {
                placeCall();
                checkAndSetOnHold();
            }
        }
    }

    /**
     * Unlike hold, activation is requested even if the call already looks active; the loop then
     * settles at once.
     */
    public void checkAndSetActive() {
        cancelRetries();
        if (!this.mForceUnregistered) {
            this.mPendingState = STATE_ACTIVE;
            this.mHandler.postDelayed(this.mSetActiveRunnable, RETRY_DELAY_MS);
        }
    }

    /**
     * Returns true only if the permission is already granted. Otherwise it asks the meeting
     * service to request it and returns false, so the caller must check again later.
     */
    public boolean checkRecordAudioPermission() {
        if (this.mActivityRef == null) {
            return false;
        }
        ZMActivity activity = this.mActivityRef.get();
        if (activity == null) {
            return false;
        }
        if (PermissionUtils.hasPermission(activity, "android.permission.RECORD_AUDIO")) {
            return true;
        }
        IZmMeetingService iZmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (iZmMeetingService != null) {
            iZmMeetingService.requestPermission(activity, "android.permission.RECORD_AUDIO", 1016, 0L);
        }
        return false;
    }

    /**
     * Returns null after a forced unregister. Otherwise it stores the new connection as the one
     * the retry loops poll and hooks it to the audio router.
     */
    public CallConnection createCall() {
        if (this.mForceUnregistered) {
            return null;
        }
        CallConnection callConnection = new CallConnection(this);
        Bundle bundle = new Bundle();
        // 0 is the audio-only video state.
        callConnection.setVideoState(0);
        // Takes the current capabilities, including any change made earlier by setVoipAudioMode.
        callConnection.setConnectionCapabilities(this.mConnectionCapabilities);
        callConnection.setExtras(bundle);
        this.mCallConnection = callConnection;
        this.mCallHandler = new CallExtrasHelper(this.mCallConnection);
        this.mCallHandler.setSilenceStateChangeable(true);
        this.mCallListener = new AudioRouteHelper(this.mCallConnection, false);
        AudioRouteManagerFactory.getInstance().getAudioRouter().addDeviceListener(this.mCallListener);
        // Routes are recomputed right after the listener is added, so the new connection sees the
        // current device.
        AudioRouteManagerFactory.getInstance().getAudioRouter().updateRoute();
        return callConnection;
    }

    public void destroy() {
        if (this.mCallListener != null) {
            AudioRouteManagerFactory.getInstance().getAudioRouter().removeDeviceListener(this.mCallListener);
        }
        ZmConfDefaultCallback.getInstance().unregisterOuterListener(this);
        // The call is dropped only while the activity is still reachable; otherwise the connection
        // is left alone.
        if ((this.mActivityRef != null ? this.mActivityRef.get() : null) != null) {
            resetCall();
        }
        sInstance = null;
        this.mActivityRef = null;
        // With the handler gone, retry runnables and cancel methods stop having any effect on this
        // instance.
        this.mHandler = null;
    }

    public void forceUnregister() {
        this.mForceUnregistered = true;
        if (this.mCallListener != null) {
            // The listener and connection are told first, so they release their parts before the
            // account goes away.
            this.mCallListener.markUnregistered();
        }
        if (this.mCallConnection != null) {
            this.mCallConnection.releaseCarResources();
        }
        AudioRouteManagerFactory.getInstance().enableNewRouteManager(true);
        Logger2.info("ZmTelecomManager", "force to forceUnregisterPhoneAccount for connectionService");
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        // VoIP audio is disconnected and reconnected for the current conference instance, so audio
        // keeps working without telecom.
        if (iMainService != null && iMainService.isUseAudioVOIP()) {
            iMainService.disconnectAudio();
            iMainService.connectVoIP(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
        }
        checkAndUnregister();
    }

    public CallExtrasHelper getCallHandler() {
        return this.mCallHandler;
    }

    public int getConnectionCapabilities() {
        return this.mConnectionCapabilities;
    }

    @Override
    public boolean onUserEvent(int type, int action, long userid, long newVideoStatus, int reason) {
        // Actions 0 and 1 resync the participant count and mark the event handled even when there
        // is no call handler.
        switch (action) {
            case 0:
            case 1:
                if (this.mCallHandler != null) {
                    this.mCallHandler.syncParticipantCount();
                }
                return true;
            default:
                return IZmConfCallback.super.onUserEvent(type, action, userid, newVideoStatus, reason);
        }
    }

    @Override
    public boolean onUserStatusChanged(int status, int element, long changeUser, int triggerUser, boolean isHost) {
        // These element codes resync the current speaker; they are marked handled only when a call
        // handler exists.
        if (element == 15 || element == 9 || element == 13 || element == 8) {
            if (this.mCallHandler != null) {
                this.mCallHandler.syncCurrentSpeaker();
                return true;
            }
        }
        return IZmConfCallback.super.onUserStatusChanged(status, element, changeUser, triggerUser, isHost);
    }

    public void leaveMeeting() {
        Logger2.info("ZmTelecomManager", "leaveMeeting, isForceUnregistered = %b", new Object[]{Boolean.valueOf(this.mForceUnregistered)});
        ZMActivity zMActivity = this.mActivityRef != null ? this.mActivityRef.get() : null;
        // Does nothing after a forced unregister or once the activity is gone.
        if (zMActivity != null && !this.mForceUnregistered) {
            IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (iMainService != null) {
                iMainService.leaveMeeting(zMActivity);
            }
        }
    }

    public void placeCall() {
        if (!this.mCallPlaced) {
            Logger2.info("ZmTelecomManager", "placeCall()");
            try {
                if (ZmOsUtils.isAtLeastU()) {
                    // A tel-scheme URI; the extras below name this app's account, so telecom uses
                    // the self-managed account rather than a SIM.
                    Uri fromParts = Uri.fromParts("tel", "", null);
                    if (this.mTelecomManager != null && this.mPhoneAccount != null) {
                        PhoneAccountHandle accountHandle = this.mPhoneAccount.getAccountHandle();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("android.telecom.extra.PHONE_ACCOUNT_HANDLE", accountHandle);
                        this.mTelecomManager.placeCall(fromParts, bundle);
                        // Set only after placeCall returns, so a SecurityException leaves the flag
                        // false and a later call can try again.
                        this.mCallPlaced = true;
                    }
                }
            } catch (SecurityException e) {
                Logger2.error("ZmTelecomManager", "sinkConfSessionReady: failed to placeCall");
            }
        }
    }

    /**
     * The attempt count is reset only when a run was still queued; a finished loop has already
     * reset it.
     */
    public void cancelSetActiveRetry() {
        if (this.mHandler != null && this.mHandler.hasCallbacks(this.mSetActiveRunnable)) {
            this.mHandler.removeCallbacks(this.mSetActiveRunnable);
            this.mTrySetActiveCnt = MAX_TRY_COUNT;
        }
    }

    public void cancelSetHoldRetry() {
        if (this.mHandler != null && this.mHandler.hasCallbacks(this.mSetHoldRunnable)) {
            this.mHandler.removeCallbacks(this.mSetHoldRunnable);
            this.mTrySetHoldCnt = MAX_TRY_COUNT;
        }
    }

    public void setCallActive() {
        if (hasActiveCall()) {
            IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (iMainService != null) {
                // Presentation 1 is the "allowed" presentation, so the meeting topic is shown as
                // the caller name.
                this.mCallConnection.setCallerDisplayName(iMainService.getMeetingTopic(), 1);
                this.mCallConnection.setActive();
                // Updated only after the request is sent; nothing changes if the main service is
                // missing.
                this.mIsOnHold = false;
            }
        }
    }

    public void setCallDialing() {
        if (hasActiveCall()) {
            IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (iMainService != null) {
                this.mCallConnection.setCallerDisplayName(iMainService.getMeetingTopic(), 1);
                this.mCallConnection.setDialing();
                this.mIsOnHold = false;
            }
        }
    }

    public void setCallOnHold() {
        if (hasActiveCall()) {
            IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (iMainService != null) {
                this.mCallConnection.setCallerDisplayName(iMainService.getMeetingTopic(), 1);
                this.mCallConnection.setOnHold();
                this.mIsOnHold = true;
            }
        }
    }

    public void setActivity(ZMActivity activity) {
        // Held weakly so this singleton does not keep a finished activity alive.
        this.mActivityRef = new WeakReference<>(activity);
    }

    public void cancelRetries() {
        cancelSetActiveRetry();
        cancelSetHoldRetry();
    }

    private void changeAudioByHoldingState(boolean isHolding) {
        Logger2.info("ZmTelecomManager", "changeAudioByHoldingState(%b)", new Object[]{Boolean.valueOf(isHolding)});
        if (!this.mForceUnregistered) {
            IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (iMainService != null) {
                iMainService.changeAudioByHoldingState(isHolding);
            }
        }
    }

    /**
     * Records a hold state reported from outside and adjusts audio; it neither touches the
     * connection nor changes mPendingState.
     */
    public void setHoldState(boolean isHolding) {
        if (!this.mForceUnregistered) {
            changeAudioByHoldingState(isHolding);
            this.mIsOnHold = isHolding;
        }
    }

    public void checkAndDropCall() {
        // Only a live call is dropped; retries stop first so neither loop re-activates a dropped
        // connection.
        if (hasActiveCall()) {
            Logger2.info("ZmTelecomManager", "checkAndDropCall -> dropCall");
            cancelRetries();
            resetCall();
            this.mIsOnHold = false;
        }
    }

    public void setVoipAudioMode(long audiomode) {
        // Without a connection the mode is ignored, and the capability bits stay as they were for
        // the next createCall.
        if (this.mCallConnection != null) {
            if (audiomode == 0) {
                // Mode 0 sets the CAPABILITY_SUPPORT_HOLD bit; the other mode clears only that bit.
                this.mConnectionCapabilities |= Connection.CAPABILITY_SUPPORT_HOLD;
                this.mCallConnection.setAudioModeIsVoip(true);
            } else {
                this.mConnectionCapabilities &= ~Connection.CAPABILITY_SUPPORT_HOLD;
                this.mCallConnection.setAudioModeIsVoip(false);
            }
            // Re-applies the mask so telecom sees the change. For example, the default
            // HOLD|SUPPORT_HOLD becomes HOLD alone for a non-zero mode, and mode 0 restores both.
            this.mCallConnection.setConnectionCapabilities(this.mConnectionCapabilities);
        }
    }
}

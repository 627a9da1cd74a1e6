/*
 * Brings up the meeting SDK as a main-thread singleton, authenticates the app with a JWT, and
 * relays native login, logout, token, notification-service and network events to registered
 * listeners. initialize loads native libraries and sets up app-wide helpers, then setDomain and
 * authenticateSdk start native authentication. The outcome arrives later through handleAuthResult,
 * which reports to the softly held initialize listener and saves the verified token. Whether the
 * SDK counts as initialized is read from the native auth result, so most getters return null until
 * auth succeeds and then create and cache their service objects. Most public entry points throw
 * IllegalThreadStateException when called off the main thread.
 */
package us.zoom.internal.impl;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.belrozo.cmmlib.AppContext;
import com.belrozo.cmmlib.AppContextImpl;
import com.belrozo.cmmlib.Logger;
import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.mainboard.module.ZmSdkMainBoard;
import com.belrozo.videobox.ptapp.PTAppAPI4SDKSinkUI;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.VerifyCertEvent;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.sdk.MainThreadPoster;
import com.belrozo.videobox.sdk.ProxyDialogSettings;
import com.belrozo.videobox.sdk.SDKCallbackMgr;
import com.belrozo.videobox.sdk.SDKDimensionDelegate;
import com.belrozo.videobox.sdk.SDKDimensionMgr;
import com.belrozo.videobox.sdk.SdkEventListenerHolder;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.business.interfaces.GDPRListener;
import us.zoom.business.ZakManager.ZakListener;
import us.zoom.business.ZakManager;
import us.zoom.component.blbase.blcore.BLCoreManager;
import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.businessline.meeting.ZmMeetingManager;
import us.zoom.component.businessline.meeting.singleprocess.ZmMeetingServiceForSDK;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.helper.ResourceHelper;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.hybrid.safeweb.core.SafeWebManager;
import us.zoom.internal.RTCConference;
import us.zoom.internal.ReminderHelperImpl;
import us.zoom.internal.SDKCallbackImpl;
import us.zoom.internal.SDKIncomingEventsImpl;
import us.zoom.internal.event.SDKConfFlowEventHandler;
import us.zoom.internal.eventtrack.AccountServiceTracker;
import us.zoom.internal.eventtrack.AvatarSettingEventTracker;
import us.zoom.internal.eventtrack.INotificationServiceHelperEventTracker;
import us.zoom.internal.eventtrack.InMeetingServiceEventTracker;
import us.zoom.internal.eventtrack.MeetingServiceTracker;
import us.zoom.internal.eventtrack.MeetingSettingsHelper2;
import us.zoom.internal.eventtrack.ProxySettingHandlerBridge;
import us.zoom.internal.eventtrack.ShareSourceTracker;
import us.zoom.internal.eventtrack.SmsServiceTracker;
import us.zoom.internal.eventtrack.ZoomSDKVideoSourceEventTracker;
import us.zoom.internal.eventtrack.ZoomUIServiceTracker;
import us.zoom.internal.helper.ActivityHelper;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.PrivacyDisclaimerActivity;
import us.zoom.internal.jni.helper.PTMSdkService;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMemoryStorageHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKReminderHelper;
import us.zoom.libtools.avatar.AvatarModel;
import us.zoom.libtools.avatar.AvatarModelLoader;
import us.zoom.libtools.image.ImageManager;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.LocaleUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.sdk.AccountService;
import us.zoom.sdk.DirectShareStatus;
import us.zoom.sdk.I3DAvatarSettingContext;
import us.zoom.sdk.INotificationServiceHelper;
import us.zoom.sdk.IReminderHelper;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.NetworkConnectionListener;
import us.zoom.sdk.PreMeetingService;
import us.zoom.sdk.SDKNotificationServiceError;
import us.zoom.sdk.SmsService;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKAuthenticationListener;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;
import us.zoom.sdk.ZoomSDKRawDataMemoryMode;
import us.zoom.sdk.ZoomSDKShareSourceHelper;
import us.zoom.sdk.ZoomSDKVideoSourceHelper;
import us.zoom.sdk.ZoomUIService;

public final class ZoomSDKImpl {
    /**
     * Each suffix is appended to the app's package name to form a per-app preference key; for
     * package com.example.app this one gives com.example.app.last_verified_jwt_token.
     */
    private static final String JWT_TOKEN_PREF_SUFFIX = ".last_verified_jwt_token";
    private static final String LOG_TAG = "ZoomSDK";
    private static final String APP_VERIFIED_PREF_SUFFIX = ".is_app_verified";
    private static final String APP_KEY_PREF_SUFFIX = ".last_verified_app_key";
    private static final String APP_SECRET_PREF_SUFFIX = ".last_verified_app_secret";
    /**
     * Static, so it is shared by every initialize call in the process; it is set only after every
     * listed library load has been attempted.
     */
    private static boolean soLibrariesLoaded = false;
    /**
     * Copied from the init params by authenticateSdk on each authentication attempt.
     */
    private boolean autoRetryVerifyApp = false;
    /**
     * Held through a SoftReference, so the listener can be reclaimed under memory pressure. Every
     * callback site checks get() for null and skips reporting when it is gone. uninitialize sets
     * this to null.
     */
    private SoftReference<ZoomSDKInitializeListener> initializeListener;
    private I3DAvatarSettingContext avatarSettingContext;
    private MeetingService meetingService;
    private PreMeetingService preMeetingService;
    private InMeetingService inMeetingService;
    private MeetingSettingsHelper meetingSettingsHelper;
    private AccountService accountService;
    private NotificationServiceHelperImpl notificationServiceHelper;
    /**
     * Application context set by initialize. getAppVerifiedPrefKey, getJwtTokenPrefKey and
     * unregisterNetworkReceiver dereference it, so they need initialize to have run first.
     */
    private Context appContext;
    private static ZoomSDKImpl instance;
    /**
     * Set at the end of first-time setup and cleared by uninitialize. Unlike isInitialized it does
     * not depend on the native auth result, and only uninitialize reads it.
     */
    private boolean initialized;
    /**
     * authListeners holds ZoomSDKAuthenticationListener entries and networkListeners holds
     * NetworkConnectionListener entries; the dispatch methods cast each ZmMarker back to those
     * types.
     */
    private ListenerRegistry authListeners = new ListenerRegistry();
    private ListenerRegistry networkListeners = new ListenerRegistry();
    /**
     * True from the start of native auth in authenticateSdk until handleAuthResult runs. While set
     * it blocks a second auth attempt and makes uninitialize return quietly.
     */
    private boolean initializing = false;
    /**
     * Set by tryAutoLoginZoom while a login is pending. It is cleared by dispatchLoginResult, or
     * at once when the login call does not start (non-zero result).
     */
    private boolean loggingIn = false;
    /**
     * JWT from the latest initialize call; handleAuthResult saves it as the last verified token
     * when auth succeeds.
     */
    private String jwtToken;
    private static final String LOCALHOST_URL = "http://localhost";

    /**
     * Created when the constructor runs. getInstance only constructs on the main thread, so
     * runnables posted here run on the main looper.
     */
    private Handler handler = new Handler();

    /**
     * One of two routes by which the native auth outcome reaches handleAuthResult; authenticateSdk
     * registers it with PTUI, and sinkListener is the other route.
     */
    private PTUI.ISDKAuthListener sdkAuthListener = new PTUI.ISDKAuthListener() {
        @Override
        public void onSDKAuth(int result) {
            handleAuthResult(result);
        }
    };

    private BroadcastReceiver networkReceiver;

    /**
     * Runs once for the singleton and hooks this object into PTUI and ZakManager. Login events,
     * ZAK failures, disclaimer prompts and GDPR callbacks therefore reach it even before
     * initialize. The listener fields it passes are declared further down, but Java runs field
     * initializers before the constructor body, so they are already non-null here.
     */
    private ZoomSDKImpl() {
        PTUI.getInstance().addPTUIListener(ptAppListener);
        ZakManager.InstanceHolder.getInstance().addListener(tokenListener);

        PTUI.getInstance().addLoginDisclaimerShowListener(loginDisclaimerListener);
        // A GDPR logout request goes through logoutZoom, which does nothing unless the SDK is
        // initialized. A privacy dialog request is only logged.
        PTUI.getInstance().addGDPRListener(new GDPRListener() {
            @Override
            public void NotifyUIToLogOut() {
                logoutZoom();
                Logger2.info("ZoomSDK", "NotifyUIToLogOut");
            }

            @Override
            public void OnShowPrivacyDialog(String host, String api) {
                Logger2.info("ZoomSDK", "OnShowPrivacyDialog");
            }
        });
    }

    /**
     * Resets presence state on the cached notification helper; does nothing if
     * getNotificationServiceHelper never created one.
     */
    private void releaseNotificationServiceHelper() {
        if (notificationServiceHelper != null) {
            notificationServiceHelper.resetPresenceHelper();
        }
    }

    @NonNull
    public static ZoomSDKImpl getInstance() {
        // The main-thread check also means the lazy creation below only ever runs on one thread;
        // the synchronized double check is an extra guard around it.
        if (!AppUtils.isOnMainThread()) {
            throw new IllegalThreadStateException("getInstance is not called from main thread");
        }

        if (instance == null) {
            synchronized (ZoomSDKImpl.class) {
                if (instance == null) {
                    instance = new ZoomSDKImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Each callback re-posts to the main thread before acting, because dispatchLoginResult and
     * activity launches touch main-thread state. Three cases report a fixed login result code (12,
     * 13 or 100), which also clears loggingIn. The disclaimer case instead opens
     * PrivacyDisclaimerActivity with the customize info marked as type 1.
     */
    private PTUI.ILoginDisclaimerShowListener loginDisclaimerListener = new PTUI.ILoginDisclaimerShowListener() {
        @Override
        public void onMultiFactorAuthRequest() {
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    dispatchLoginResult(12L);
                }
            });
        }

        @Override
        public void onShowAgeGatingDialog() {
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    dispatchLoginResult(13L);
                }
            });
        }

        @Override
        public void onShowLoginDisclaimerDialog(CustomizeInfo customizeInfo) {
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    customizeInfo.setType(1);
                    PrivacyDisclaimerActivity.startActivity(VideoBoxApplication.getGlobalContext(), customizeInfo);
                }
            });
        }

        @Override
        public void onShowSignToJoinOption() {
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    dispatchLoginResult(100L);
                }
            });
        }
    };

    /**
     * Called when the native sink reports an expired auth token. All auth listeners are told, and
     * so is the initialize listener if it is still reachable.
     */
    private void notifyAuthIdentityExpired() {
        ZmMarker[] listeners = authListeners.getAll();
        if (listeners != null) {
            for (ZmMarker o : listeners) {
                ((ZoomSDKAuthenticationListener) o).onZoomAuthIdentityExpired();
            }
        }
        if (initializeListener != null && initializeListener.get() != null) {
            initializeListener.get().onZoomAuthIdentityExpired();
        }
    }

    /**
     * Loads native libraries only when a split-install manager is present. Otherwise it returns
     * without setting the flag, so the next initialize checks again.
     */
    private static void preloadSoLibraries() {
        if (!soLibrariesLoaded) {
            boolean hasSplitInstallManager = MeetingStateHelper.hasSplitInstallManager();
            Logger2.error(LOG_TAG, "preLoadSo hasSplitInstallManager: " + hasSplitInstallManager);
            if (!hasSplitInstallManager) {
                return;
            }
            // Libraries load in the listed order. loadLibrary logs and swallows any failure, so
            // one missing library does not stop the rest, and the flag below is set anyway.
            ZoomSDKImpl.loadLibrary("c++_shared");
            ZoomSDKImpl.loadLibrary("usb-1.0");
            ZoomSDKImpl.loadLibrary("uvc");
            ZoomSDKImpl.loadLibrary("zoom_util");
            ZoomSDKImpl.loadLibrary("zReflection");
            ZoomSDKImpl.loadLibrary("cares");
            ZoomSDKImpl.loadLibrary("ssl_sb");
            ZoomSDKImpl.loadLibrary("crypto_sb");
            ZoomSDKImpl.loadLibrary("zmNotiEcies");
            ZoomSDKImpl.loadLibrary("zlib");
            ZoomSDKImpl.loadLibrary("ZoomTask");
            ZoomSDKImpl.loadLibrary("cmmlib");
            ZoomSDKImpl.loadLibrary("cmmbiz");
            ZoomSDKImpl.loadLibrary("zNetUtils");
            ZoomSDKImpl.loadLibrary("zoom_tp");
            ZoomSDKImpl.loadLibrary("protoc");
            ZoomSDKImpl.loadLibrary("zMsgAppCommon");
            ZoomSDKImpl.loadLibrary("zoomtensorflowlite_jni");
            ZoomSDKImpl.loadLibrary("zoomtensorflowlite_gpu_jni");
            ZoomSDKImpl.loadLibrary("sodium");
            ZoomSDKImpl.loadLibrary("zoombase_shared");
            ZoomSDKImpl.loadLibrary("zoombase_crypto_shared");
            soLibrariesLoaded = true;
        }
    }

    /**
     * Triggered by onZpnsNotify(1). It signs out, unregisters the notification service, and then
     * tells auth listeners that the identity has expired.
     */
    private void resetSessionAfterNotificationLoss() {
        logoutZoom();
        unregisterNotificationService();
        dispatchIdentityExpired(0);
    }

    /**
     * The outer post moves the autoRegisterForLogin check to a later main-loop turn, after
     * onPTAppEvent has already dispatched the login result. If that check returns true, the
     * Starting status is dispatched one turn later still.
     */
    private void postNotificationServiceStart() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (NotificationServiceHelper.getInstance().autoRegisterForLogin()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dispatchNotificationServiceStatus(ZoomSDKAuthenticationListener.SDKNotificationServiceStatus.SDK_Notification_Service_Starting, SDKNotificationServiceError.SDK_Notification_Service_Error_Success);
                        }
                    });
                }
            }
        });
    }

    /**
     * Unregisters the receiver and clears the field, so a repeated call does nothing.
     */
    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            appContext.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    /**
     * Return codes are 1 when not initialized, 101 when a login is already pending or the login
     * type is unknown, and otherwise the native login call's result. For example, if the stored
     * type is 101, the SSO token login runs; if it returns 0, loggingIn stays true until
     * onPTAppEvent delivers the login event.
     */
    @MainThread
    public int tryAutoLoginZoom() {
        if (!AppUtils.isOnMainThread()) {
            throw new IllegalThreadStateException("tryAutoLoginZoom is not called from main thread");
        }

        if (!isInitialized()) {
            ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "tryAutoLoginZoom", 1);
            return 1;
        }

        if (loggingIn) {
            ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "tryAutoLoginZoom", 101);
            return 101;
        }

        int loginResult = 101;
        loggingIn = true;
        // Login type 100 retries with the stored token and type 101 with the SSO token. Any other
        // type leaves loginResult at its preset 101.
        if (ZmPTApp.getInstance().getLoginApp().getPTLoginType() == 100) {
            loginResult = ZmPTApp.getInstance().getLoginApp().loginWithToken(100);
        } else if (ZmPTApp.getInstance().getLoginApp().getPTLoginType() == 101) {
            loginResult = ZmPTApp.getInstance().getLoginApp().loginWithSsoToken();
        }
        // Only a zero result means a login is under way and will end in onPTAppEvent. For any
        // other result the flag is reset so the next call is not rejected with 101.
        if (loginResult != 0) {
            loggingIn = false;
        }
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "tryAutoLoginZoom", loginResult);
        return loginResult;
    }

    /**
     * Requires native auth to have succeeded. The cached helper's presence state is reset before
     * the native unregister, and the returned error's ordinal is tracked.
     */
    @MainThread
    public MobileRTCSDKError unregisterNotificationService() {
        if (!isInitialized()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        releaseNotificationServiceHelper();
        MobileRTCSDKError error = NotificationServiceHelper.getInstance().unregister();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "unRegisterNotificationService", error.ordinal());
        return error;
    }

    /**
     * Checks preconditions in a fixed order, and each failed check returns with everything left in
     * place: the initialized field, auth in flight, meeting status, in-meeting idleness, mainboard
     * presence, conference modules loaded, and direct share ended. Only after all of them pass
     * does teardown start.
     */
    @MainThread
    public void uninitialize() {
        if (!AppUtils.isOnMainThread()) {
            throw new IllegalThreadStateException("unInitialize is not called from main thread");
        }
        if (!initialized) {
            ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "uninitialize", MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal());
            return;
        }

        // Returns without tracking while native auth is still in flight, so the pending
        // handleAuthResult still finds its helpers in place.
        if (initializing) {
            return;
        }

        // getMeetingService returns null when native auth has not succeeded, and in that case this
        // meeting-status check is skipped.
        if (getMeetingService() != null && getMeetingService().getMeetingStatus() != MeetingStatus.MEETING_STATUS_IDLE) {
            ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "uninitialize", MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal());
            return;
        }

        if (inMeetingService instanceof InMeetingServiceImpl) {
            if (!((InMeetingServiceImpl) inMeetingService).isIdle()) {
                ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "uninitialize", MobileRTCSDKError.SDKERR_OTHER_ERROR.ordinal());
                return;
            }
        }

        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard == null) {
            Logger2.error(LOG_TAG, "uninitialize: mainboard is NULL");
            ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "uninitialize", MobileRTCSDKError.SDKERR_OTHER_ERROR.ordinal());
            return;
        }
        // Casts the mainboard's SDK board to ZmSdkMainBoard so it can ask whether the SDK
        // conference modules are loaded.
        ZmSdkMainBoard sdkMainBoard = (ZmSdkMainBoard) mainboard.getSdkMainBoard();
        if (!sdkMainBoard.isSDKConfModulesLoaded()) {
            Logger2.error(LOG_TAG, "uninitialize: isSDKConfModulesLoaded false");
            ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "uninitialize", MobileRTCSDKError.SDKERR_OTHER_ERROR.ordinal());
            return;
        }

        PreMeetingService preMeetingService = ZoomSDK.getInstance().getPreMeetingService();
        // getPreMeetingService is non-null only when initialized and signed in, so the
        // direct-share check applies only to a signed-in session.
        if (preMeetingService != null && ((DirectShareServiceHelperImpl) preMeetingService.getDirectShareService()).getStatus() != DirectShareStatus.DirectShare_Ended) {
            Logger2.error(LOG_TAG, "uninitialize: not in DirectShare_Ended");
            ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "uninitialize", MobileRTCSDKError.SDKERR_OTHER_ERROR.ordinal());
            return;
        }

        // Teardown clears the web sign-on flag first, then shuts down the notification, bridge and
        // PTM services and the app layer. The initialize listener and initialized flag are
        // dropped, but cached service objects such as meetingService stay in their fields.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "uninitialize", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false);
        NotificationServiceHelper.getInstance().unInit();
        releaseNotificationServiceHelper();

        ZoomMeetingSDKBridgeHelper.getInstance().unInit();
        PTMSdkService.unInit();

        VideoBoxApplication.unInitializeForSDK();
        if (appContext instanceof Application) {
            ActivityHelper.getInstance().unregister((Application) appContext);
        }
        SDKConfFlowEventHandler.getInstance().unInit();
        initializeListener = null;
        initialized = false;

        AppConfigHolder.getInstance().unInitialize();

        ZmPTApp.getInstance().getCommonApp().unInitializeForSDK();
    }

    /**
     * Needs OpenGL ES 2.0 or later; reqGlEsVersion keeps the major version in the upper 16 bits,
     * so 0x20000 means 2.0. For example, a device reporting 0x30002 with ABI arm64-v8a returns
     * true. armeabi-v7a also passes, because only exactly armeabi or an armeabi-v6 prefix is
     * rejected.
     */
    @SuppressWarnings("deprecation")
    public boolean isDeviceSupported(@NonNull Context context) {
        if (context == null) {
            throw new NullPointerException("argument context is null");
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();

        if (configurationInfo.reqGlEsVersion >= 0x20000) {
            String cpuABI = Build.CPU_ABI;
            return !(cpuABI.equals("armeabi") || cpuABI.startsWith("armeabi-v6"));
        } else {
            String.format(Locale.US, "0x%05x", configurationInfo.reqGlEsVersion);
            return false;
        }
    }

    /**
     * Handles the SSO Login URI Protocol.
     *
     * @param ssoLoginURI the SSO login URI; nothing is done if it is empty
     * @return true if the URI was handled, false otherwise
     */
    @MainThread
    public boolean handleSSOLoginUri(@Nullable String ssoLoginURI) {
        // Checks run in order: thread, initialization, signed-out state, then a non-empty URI.
        // Only the last two are tracked as failures.
        if (!AppUtils.isOnMainThread()) {
            throw new IllegalThreadStateException("handleSSOLoginURIProtocol is not called from main thread");
        }

        if (!isInitialized()) {
            return false;
        }

        // An SSO login URI is accepted only while no user is signed in.
        if (isLoggedIn()) {
            ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "handleSSOLoginURIProtocol", MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal());
            return false;
        }

        if (TextUtils.isEmpty(ssoLoginURI)) {
            ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "handleSSOLoginURIProtocol", MobileRTCSDKError.SDKERR_INVALID_PARAMETER.ordinal());
            return false;
        }

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "handleSSOLoginURIProtocol", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return ZmPTApp.getInstance().getSdkApp().handleSSOLoginURIProtocol(ssoLoginURI);
    }

    /**
     * Returns null until native auth succeeds. After that it creates one MeetingServiceTracker
     * bound to this instance and returns the same one on later calls.
     */
    public MeetingService getMeetingService() {
        if (!isInitialized()) {
            return null;
        }

        if (meetingService == null) {
            meetingService = new MeetingServiceTracker(this);
        }
        return meetingService;
    }

    /**
     * Installed into PTUI by addNetworkListener and removed when the last network listener goes.
     * Proxy prompts and certificate checks are passed on to every network listener.
     */
    private PTUI.INetworkConnectionListener proxyConnectionListener = new PTUI.INetworkConnectionListener() {
        @Override
        public void onProxySettingNotification(String proxyServer, int port) {
            dispatchProxySettingNotification(proxyServer, port);
        }

        @Override
        public void onSSLCertVerifyNotification(VerifyCertEvent event) {
            dispatchSslCertVerify(event);
        }
    };

    public boolean setDomain(@NonNull String domain) {
        if (!AppUtils.isOnMainThread()) {
            throw new IllegalThreadStateException("setDomain is not called from main thread");
        }

        if (domain == null || domain.length() <= 0) {
            ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "setDomain", MobileRTCSDKError.SDKERR_INVALID_PARAMETER.ordinal());
            return false;
        }

        domain = normalizeDomain(domain);
        String[] contain = domain.split("://");

        new AppContext("config").setKeyValue("conf.webserver", domain, AppContextImpl.APP_NAME_CHAT);
        boolean result = ZmPTApp.getInstance().getSdkApp().configZoomDomain(domain);
        if (result) {
            this.domain = contain[1];
        }
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "setDomain", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return result;
    }

    /**
     * Unlike most getters this one does not require initialization. The cached instance is reused,
     * and releaseNotificationServiceHelper resets its presence state.
     */
    public INotificationServiceHelper getNotificationServiceHelper() {
        if (notificationServiceHelper == null) {
            notificationServiceHelper = new INotificationServiceHelperEventTracker();
        }
        return notificationServiceHelper;

    }

    /**
     * Requires both successful auth and web sign-on. The created instance stays cached after
     * sign-out but is not returned until the user signs in again.
     */
    public PreMeetingService getPreMeetingService() {
        if (isInitialized() && ZmPTApp.getInstance().getLoginApp().isWebSignedOn()) {
            if (preMeetingService == null) {
                preMeetingService = new PreMeetingServiceImpl();
            }
            return preMeetingService;
        }
        return null;

    }

    /**
     * Both key builders need appContext, so they must not be called before initialize has set it.
     */
    public String getAppVerifiedPrefKey() {
        return appContext.getPackageName() + APP_VERIFIED_PREF_SUFFIX;
    }

    public String getJwtTokenPrefKey() {
        return appContext.getPackageName() + JWT_TOKEN_PREF_SUFFIX;
    }

    /**
     * Returns null until native auth succeeds, then creates one ReminderHelperImpl and caches it
     * in the field declared just below.
     */
    public IReminderHelper getReminderHelper() {
        if (!isInitialized()) {
            return null;
        }
        if (reminderHelper == null) {
            reminderHelper = new ReminderHelperImpl();
        }
        return reminderHelper;
    }

    private IReminderHelper reminderHelper;

    /**
     * Not gated on initialization; it caches the shared ShareSourceTracker instance.
     */
    public ZoomSDKShareSourceHelper getShareSourceHelper() {
        if (shareSourceHelper == null) {
            shareSourceHelper = ShareSourceTracker.getInstance();
        }
        return shareSourceHelper;
    }

    /**
     * Returns null until native auth succeeds; after that, one cached SmsServiceTracker.
     */
    public SmsService getSmsService() {
        if (!isInitialized()) {
            return null;
        }

        if (smsService == null) {
            smsService = new SmsServiceTracker();
        }
        return smsService;
    }

    /**
     * Not gated on initialization; it creates one video source tracker and caches it.
     */
    public ZoomSDKVideoSourceHelper getVideoSourceHelper() {
        if (videoSourceHelper == null) {
            videoSourceHelper = new ZoomSDKVideoSourceEventTracker();
        }
        return videoSourceHelper;
    }

    /**
     * Returns null until native auth succeeds; after that, one cached ZoomUIServiceTracker.
     */
    public ZoomUIService getZoomUIService() {
        if (!isInitialized()) {
            return null;
        }
        if (zoomUIService == null) {
            zoomUIService = new ZoomUIServiceTracker();
        }
        return zoomUIService;
    }

    private ZoomSDKVideoSourceHelper videoSourceHelper;
    private ZoomSDKShareSourceHelper shareSourceHelper;
    private SmsService smsService;
    private ZoomUIService zoomUIService;

    /**
     * If the memory-storage read fails, the answer is false. Otherwise it is true when either the
     * stored flag or the native raw-data license check is set. Both paths are tracked as success.
     */
    public boolean hasRawDataLicense() {
        if (!AppUtils.isOnMainThread()) {
            throw new IllegalThreadStateException("hasRawDataLicense is not called from main thread");
        }

        boolean result = false;
        boolean[] alwaysPersist = new boolean[1];
        if (!ZoomMeetingSDKMemoryStorageHelper.getInstance().readBoolean(6006, alwaysPersist)) {
            ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "hasRawDataLicense", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
            return false;
        }

        result = ZoomMeetingSDKMemoryStorageHelper.getInstance().isRawDataLicenseEnabled();

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "hasRawDataLicense", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return result || alwaysPersist[0];
    }

    /**
     * Derived from the native SDK auth result, where 0 means success, rather than from the
     * initialized field. It throws off the main thread, so every getter that calls it throws there
     * too.
     */
    public boolean isInitialized() {
        if (!AppUtils.isOnMainThread()) {
            throw new IllegalThreadStateException("isInitialized is not called from main thread");
        }
        return ZmPTApp.getInstance().getSdkApp().getSdkAuthResult() == 0;
    }

    /**
     * Reads the native web sign-on state; returns false when not initialized, and in that case
     * nothing is tracked.
     */
    public boolean isLoggedIn() {
        if (!isInitialized()) {
            return false;
        }
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "isLoggedIn", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return ZmPTApp.getInstance().getLoginApp().isWebSignedOn();
    }

    /**
     * Only issues the native logout. The real outcome comes later through onPTAppEvent type 1, so
     * true means the request was sent, not that logout is done.
     */
    public boolean logoutZoom() {
        if (!AppUtils.isOnMainThread()) {
            throw new IllegalThreadStateException("logoutZoom is not called from main thread");
        }

        if (!isInitialized()) {
            return false;
        }

        ZmPTApp.getInstance().getLoginApp().logout(0);

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "logoutZoom", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return true;
    }

    private void onSessionCleared() {

    }

    /**
     * Event type 0 is a finished login and type 1 a finished logout. The native error code in
     * param is mapped before dispatch; for example, a login error 1006 reaches listeners as 10.
     * After every login event, successful or not, a notification-service start is scheduled.
     */
    private DataNetworkListener ptAppListener = new DataNetworkListener() {
        @Override
        public void onDataNetworkStatusChanged(boolean b) {

        }

        @Override
        public void onPTAppEvent(int eventType, long param) {
            int errorCode = (int) param;
            switch (eventType) {
                case 0:
                    dispatchLoginResult(mapLoginErrorToCode(errorCode));
                    postNotificationServiceStart();
                    return;
                case 1:
                    dispatchLogoutResult(mapLoginErrorToCode(errorCode));
                    onSessionCleared();
                    return;
            }
        }

        @Override
        public void onPTAppCustomEvent(int eventId, long eventParam) {
            // nothing on purpose
        }
    };

    /**
     * Clears loggingIn before notifying, so a listener can call tryAutoLoginZoom again from its
     * callback.
     */
    public void dispatchLoginResult(long result) {
        loggingIn = false;
        ZmMarker[] listeners = authListeners.getAll();
        if (listeners != null) {
            for (ZmMarker o : listeners) {
                ((ZoomSDKAuthenticationListener) o).onZoomSDKLoginResult(result);
            }
        }
    }

    /**
     * Listeners get the mapped code first. Only on success (0) is a memory-storage string entry
     * cleared. The notification helper's presence state is reset for every result.
     */
    private void dispatchLogoutResult(long result) {
        ZmMarker[] listeners = authListeners.getAll();
        if (listeners != null) {
            for (ZmMarker o : listeners) {
                ((ZoomSDKAuthenticationListener) o).onZoomSDKLogoutResult(result);
            }
        }
        if (result == 0L) {
            ZoomMeetingSDKMemoryStorageHelper.getInstance().writeString(6106, "", true);
        }
        releaseNotificationServiceHelper();
    }

    /**
     * Tells every auth listener that the identity has expired. It is reached from ZAK refresh
     * failures and from the notification-loss reset.
     */
    private void dispatchIdentityExpired(long result) {
        ZmMarker[] listeners = authListeners.getAll();
        if (listeners != null) {
            for (ZmMarker o : listeners) {
                ((ZoomSDKAuthenticationListener) o).onZoomIdentityExpired();

            }
        }
    }

    /**
     * Used both for the Starting status posted locally and for statuses coming from the
     * notification service helper.
     */
    private void dispatchNotificationServiceStatus(ZoomSDKAuthenticationListener.SDKNotificationServiceStatus status, SDKNotificationServiceError error) {
        ZmMarker[] listeners = authListeners.getAll();
        if (listeners != null) {
            for (ZmMarker o : listeners) {
                ((ZoomSDKAuthenticationListener) o).onNotificationServiceStatus(status, error);
            }
        }
    }

    /**
     * handleAuthResult attaches this to the notification service helper after successful auth, so
     * helper statuses go to all auth listeners.
     */
    private ZoomSDKAuthenticationListener notificationStatusListener = new NotificationServiceHelper.SimpleAuthenticationListener() {
        @Override
        public void onNotificationServiceStatus(ZoomSDKAuthenticationListener.SDKNotificationServiceStatus status, SDKNotificationServiceError error) {
            dispatchNotificationServiceStatus(status, error);
        }
    };

    /**
     * A successful ZAK refresh is ignored. Only failure codes 1001, 1134 and 1141 act: they log
     * out if signed in and then report the identity as expired. Any other code is dropped.
     */
    private ZakListener tokenListener = new ZakListener() {
        @Override
        public void onRefreshed(String s) {
        }

        @Override
        public void onFailed(int errorCode) {
            switch (errorCode) {
                case 1001:
                case 1134:
                case 1141:
                    if (isLoggedIn()) {
                        logoutZoom();
                    }
                    dispatchIdentityExpired(errorCode);
            }
        }
    };

    /**
     * Removal only; no PTUI state depends on auth listener count.
     */
    public void removeAuthListener(@NonNull ZoomSDKAuthenticationListener listener) {
        authListeners.remove(listener);
    }

    /**
     * When the registry becomes empty the PTUI network listener is cleared, so proxy and
     * certificate events stop being delivered.
     */
    public void removeNetworkListener(@NonNull NetworkConnectionListener listener) {
        networkListeners.remove(listener);
        if (networkListeners.size() == 0) {
            PTUI.getInstance().setNetworkConnectionListener(null);
        }
    }

    /**
     * The context is only checked for null; the result is a fixed string.
     */
    public String getSdkVersion(Context context) {
        if (context == null) {
            throw new NullPointerException("argument context is null");
        }
        return "6.5.1 (31081)";

    }

    /**
     * Listeners added here receive login, logout, identity-expiry and notification-service
     * callbacks from the dispatch methods.
     */
    public void addAuthListener(@NonNull ZoomSDKAuthenticationListener listener) {
        authListeners.add(listener);
    }

    /**
     * Ignored while an auth is already in flight. The PTUI auth listener is registered on each
     * attempt. If sdk_Auth refuses to start, the initialize listener is told code 1 and the
     * in-flight flag is cleared.
     */
    private void authenticateSdk(@NonNull final String jwtToken, boolean autoRetryVerifyApp) {
        if (initializing) {
            return;
        }
        PTUI.getInstance().addSDKAuthListener(sdkAuthListener);
        this.autoRetryVerifyApp = autoRetryVerifyApp;
        initializing = true;
        if (!ZmPTApp.getInstance().getSdkApp().sdk_Auth(jwtToken)) {
            if (initializeListener != null && initializeListener.get() != null) {
                initializing = false;
                initializeListener.get().onZoomSDKInitializeResult(1, 0);
            }
        }
    }

    /**
     * Every add sets the same PTUI listener again, so proxy and certificate events flow as long as
     * at least one network listener is registered.
     */
    public void addNetworkListener(@NonNull NetworkConnectionListener listener) {
        networkListeners.add(listener);
        PTUI.getInstance().setNetworkConnectionListener(proxyConnectionListener);
    }

    /**
     * Arguments are checked before the thread, and an empty JWT throws NullPointerException like a
     * missing argument. Setup then continues through library loading and first-time app setup, the
     * optional JWT override, the already-verified shortcut, domain setup and native auth.
     */
    public void initialize(@NonNull Context context, @NonNull ZoomSDKInitializeListener listener, @NonNull ZoomSDKInitParams sdkContext) {
        if (context == null) {
            throw new NullPointerException("context cannot be null");
        }

        if (sdkContext == null) {
            throw new NullPointerException("ZoomSDKInitParams cannot be null");
        }

        if (TextUtils.isEmpty(sdkContext.jwtToken)) {
            throw new NullPointerException("jwtToken cannot be null");
        }

        if (listener == null) {
            throw new NullPointerException("listener cannot be null");
        }

        if (!AppUtils.isOnMainThread()) {
            throw new IllegalThreadStateException("initialize is not called from main thread");
        }
        {
            // The logger bridge is wired before anything else runs, so later steps can log through
            // Logger2.
            Logger2.setLogger(Logger.getInstance());
        }


        preloadSoLibraries();

        // The business-line core is given a module map whose only entry is the Meeting line, set
        // to false.
        Map<Integer, Boolean> modules = new HashMap<>();
        int key = IZmBusinessLine.Meeting.ordinal();
        modules.put(key, false);

        BLCoreManager.INSTANCE.initialize(modules);
        BLCoreManager.INSTANCE.setAppContext(context.getApplicationContext());


        // First-time setup runs only while native auth has not succeeded. A repeated initialize
        // after successful auth skips straight to the token handling below.
        if (!isInitialized()) {
            if (!isDeviceSupported(context)) {
                // An unsupported device gets result 99 and nothing else is set up; the listener is
                // not stored.
                listener.onZoomSDKInitializeResult(99, 0);
                return;
            }
            this.appContext = context.getApplicationContext();

            if (this.appContext == null) {
                throw new NullPointerException("call getApplicationContext() from the input context " +
                        "returns null");
            }

            VideoBoxApplication.setZoomSDKApplicationContext(appContext);

            if (context.getApplicationContext() instanceof Application) {
                Application app = (Application) appContext.getApplicationContext();
                SafeWebManager.getInstance().init(0, app);
                ResourceHelper.init(app);
            }

            // Each raw data type is switched to heap mode only when requested; any other mode
            // leaves RTCConference unchanged.
            if (sdkContext.audioRawDataMemoryMode == ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeHeap) {
                RTCConference.getInstance().setAudioRawDataHeapMode(true);
            }
            if (sdkContext.videoRawDataMemoryMode == ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeHeap) {
                RTCConference.getInstance().setVideoRawDataHeapMode(true);
            }
            if (sdkContext.shareRawDataMemoryMode == ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeHeap) {
                RTCConference.getInstance().setShareRawDataHeapMode(true);
            }
            ZMCameraMgr.enableLogicalMultiCamera(sdkContext.enableLogicalMultiCamera);

            AppContext.initialize(this.appContext);

            // A missing app locale is passed on as 0; otherwise the enum's ordinal is used.
            int appLocal = sdkContext.appLocal == null ? 0 : sdkContext.appLocal.ordinal();
            SDKDimensionMgr.setDelegate(new SDKDimensionDelegate());
            SDKCallbackMgr.setCallback(new SDKCallbackImpl());
            SdkEventListenerHolder.setListener(new SDKIncomingEventsImpl());

            VideoBoxApplication.initializeForSDK(appContext, sdkContext.enableLog, sdkContext.logSize, appLocal, sdkContext.enableGenerateDump);
            Logger.getInstance().setLevel(2);
            ImageManager.getInstance().init();

            PTMSdkService.init();

            ZoomMeetingSDKBridgeHelper.getInstance().init();
            SDKConfFlowEventHandler.getInstance().initialize();
            initialized = true;
        }
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "initialize", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());

        // If the listener's own class declares a no-argument getJwtToken, its return value
        // replaces the token from the params. getDeclaredMethod looks only at the concrete class,
        // not superclasses or interfaces. Any failure is logged and the params token is kept.
        try {
            Method method;
            method = listener.getClass().getDeclaredMethod("getJwtToken", new Class[]{});
            if (method != null) {
                sdkContext.jwtToken = (String) method.invoke(listener, null);
            }

            Logger2.debug("ZoomSDK", "initialize: getJwtToken success");
        } catch (Exception exception) {
            Logger2.debug("ZoomSDK", "initialize: getJwtToken error : " + exception.toString() + ". listener = " + listener);
        }

        // Registers the native sink handle and sinkListener, so auth results, token expiry and
        // push notifications reach this class.
        ZmPTApp.getInstance().getSdkApp().setPTAppAPI4SDKSnk(PTAppAPI4SDKSinkUI.getInstance().getNativeHandle());
        PTAppAPI4SDKSinkUI.getInstance().addListener(sinkListener);

        boolean verified = PreferenceUtil.readBooleanValue(getAppVerifiedPrefKey(), false);
        String lastVerifiedJwtToken = PreferenceUtil.readStringValue(getJwtTokenPrefKey(), null);
        jwtToken = sdkContext.jwtToken;

        // Shortcut: if native auth already succeeded, the app was verified, and the token matches
        // the last verified one, success is reported at once without re-authenticating.
        if (isInitialized() && verified && StringUtils.isSameString(sdkContext.jwtToken, lastVerifiedJwtToken)) {
            Logger2.info(LOG_TAG, "initialized twice!!!");
            listener.onZoomSDKInitializeResult(0, 0);
            return;
        }
        // The listener is stored only from here on, so the early returns above never keep a
        // reference to it.
        initializeListener = new SoftReference<ZoomSDKInitializeListener>(listener);
        // A null or empty domain makes setDomain return false, and the listener then gets 101 with
        // no auth attempt.
        if (!setDomain(sdkContext.domain)) {
            listener.onZoomSDKInitializeResult(101, 0);
            return;
        }
        // Auth starts here and its result arrives asynchronously through handleAuthResult. The
        // wrapper type is written to memory storage right after starting it.
        authenticateSdk(sdkContext.jwtToken, sdkContext.autoRetryVerifyApp);
        ZoomMeetingSDKMemoryStorageHelper.getInstance().writeString(6105, String.valueOf(sdkContext.wrapperType), true);
        // Registers the avatar model loader with Glide so avatar models can be loaded as input
        // streams; any failure is only logged.
        try {
            Glide glide = Glide.get(context);
            if (glide != null) {
                Registry registry = glide.getRegistry();
                if (registry != null) {
                    registry.append(AvatarModel.class, InputStream.class, new AvatarModelLoader.Factory());
                }
            }
        } catch (Exception e) {
            Logger2.info(LOG_TAG, e.toString());
        }
        // Activity tracking needs an Application context; otherwise the error is only logged.
        if (context.getApplicationContext() instanceof Application) {
            ActivityHelper.getInstance().register((Application) context.getApplicationContext());
        } else {
            Logger2.error(LOG_TAG, "initialize context is not application");
        }

        // The meeting manager is told to use the SDK meeting service class through the extras key.
        ZmMeetingManager.INSTANCE.initWithContext(context.getApplicationContext());
        ZmMeetingManager.INSTANCE.getExtras().putString("custom_key_meeting_service_name",
                ZmMeetingServiceForSDK.class.getName());
    }

    /**
     * On success, the Starting status is posted to auth listeners on a later main-loop turn, after
     * this method has returned its result.
     */
    @MainThread
    public MobileRTCSDKError registerNotificationService(String token) {
        MobileRTCSDKError error = NotificationServiceHelper.getInstance().register(token);
        if (error == MobileRTCSDKError.SDKERR_SUCCESS) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchNotificationServiceStatus(ZoomSDKAuthenticationListener.SDKNotificationServiceStatus.SDK_Notification_Service_Starting, SDKNotificationServiceError.SDK_Notification_Service_Error_Success);
                }
            });
        }
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "registerNotificationService", error.ordinal());
        return error;
    }

    /**
     * Copies the string's characters into an array and converts them with StringUtils.toBytes.
     */
    private byte[] encodeToBytes(String str) {
        char[] chars = new char[str.length()];
        str.getChars(0, str.length(), chars, 0);
        return StringUtils.toBytes(chars);
    }

    /**
     * Catches Throwable, which also covers UnsatisfiedLinkError for a missing library, so the
     * failure is logged and the caller continues.
     */
    private static void loadLibrary(String libName) {
        try {
            System.loadLibrary(libName);
        } catch (Throwable e) {
            Logger2.info(LOG_TAG, e, "loadSo error: " + libName);
        }
    }

    /**
     * Returns null until native auth succeeds, then one cached InMeetingServiceEventTracker;
     * uninitialize later checks that instance for idleness.
     */
    public InMeetingService getInMeetingService() {
        if (!isInitialized()) {
            return null;
        }

        if (inMeetingService == null) {
            inMeetingService = new InMeetingServiceEventTracker();
        }

        return inMeetingService;
    }

    /**
     * Host without a scheme; setDomain and switchDomain replace it only when the native layer
     * accepts the new domain.
     */
    private String domain = "zoom.us";

    public String getDomain() {
        return domain;
    }

    /**
     * Native sink callbacks: token expiry goes to notifyAuthIdentityExpired, and destruction of
     * the conference instance is forwarded to the meeting service if one exists.
     */
    private PTAppAPI4SDKSinkUI.IPTAppAPI4SDKSinkUIListener sinkListener = new PTAppAPI4SDKSinkUI.SimplePTAppAPI4SDKSinkUIListener() {
        @Override
        public void Notify_AuthTokenExpiredNotification() {
            notifyAuthIdentityExpired();
        }

        @Override
        public void Notify_VideoConfInstanceDestroyed() {
            MeetingService service = meetingService;
            if (service != null) {
                service.notifyVideoConfInstanceDestroyed();
            }
        }

        // Second route for the native auth outcome alongside sdkAuthListener; both end in
        // handleAuthResult.
        @Override
        public void onClientSDKAuthResultNotification(int i) {
            handleAuthResult(i);
        }

        // Only value 1 acts, by resetting the session; other values are ignored.
        @Override
        public void onZpnsNotify(int i) {
            if (i == 1) {
                resetSessionAfterNotificationLoss();
            }
        }
    };

    /**
     * Clears the in-flight flag first, so a failed attempt can be retried by a new initialize.
     */
    private void handleAuthResult(int result) {
        initializing = false;

        // Called for its side effect of creating the meeting service once auth has succeeded; the
        // field is then read directly.
        getMeetingService();
        MeetingService service = meetingService;
        if (service != null && service instanceof MeetingServiceImpl) {
            ((MeetingServiceImpl) service).registerListener();
        }

        // Success saves the verified flag and token, reports 0, gives the reminder helper the
        // client and SDK keys, and starts the notification service with its status listener.
        if (result == 0) {
            PreferenceUtil.saveBooleanValue(getAppVerifiedPrefKey(), true);
            PreferenceUtil.saveStringValue(getJwtTokenPrefKey(), jwtToken);
            if (initializeListener != null && initializeListener.get() != null) {
                initializeListener.get().onZoomSDKInitializeResult(0, 0);
            }
            String clientKey = ZmPTApp.getInstance().getSdkApp().getClientGUID();
            String sdkKey = ZmPTApp.getInstance().getSdkApp().getSDKKey();
            ZoomMeetingSDKReminderHelper.getInstance().setClientInfo(StringUtils.safeString(clientKey), StringUtils.safeString(sdkKey));

            NotificationServiceHelper.getInstance().init();

            NotificationServiceHelper.getInstance().setStatusListener(notificationStatusListener);
            unregisterNetworkReceiver();
        } else if (result == 124 ||
                result == 1050 ||
                result == 3112) {
            // Codes 124, 1050 and 3112 report the mapped code with the raw result but leave the
            // stored verification untouched; for example, 3112 gives (4, 3112).
            if (initializeListener != null && initializeListener.get() != null) {
                initializeListener.get().onZoomSDKInitializeResult(mapAuthErrorToCode(result), result);
            }
        } else {
            switch (result) {
                case 3023:
                case 3024:
                case 3025:
                    // Codes 3023–3025 clear the saved verification and token, so the next
                    // initialize cannot take the already-verified shortcut. For example, 3024
                    // reports (7, 3024).
                    PreferenceUtil.saveBooleanValue(getAppVerifiedPrefKey(), false);
                    PreferenceUtil.saveStringValue(getJwtTokenPrefKey(), null);
                    if (initializeListener != null && initializeListener.get() != null) {
                        initializeListener.get().onZoomSDKInitializeResult(mapAuthErrorToCode(result), result);
                    }
                    unregisterNetworkReceiver();
                    break;
                // Any other code, such as 500, is reported as (3, 500) with nothing saved or
                // cleared.
                default:
                    if (initializeListener != null && initializeListener.get() != null) {
                        initializeListener.get().onZoomSDKInitializeResult(3, result);
                    }
                    break;
            }
        }
    }

    /**
     * generate the SSO login URL
     *
     * @param ssoWebUrl your SSO url at the Zoom web domain
     * @return null if the SDK is not initialized or ssoWebUrl is empty, else the generated SSO url.
     */
    @Nullable
    @MainThread
    public String generateSSOLoginURL(String ssoWebUrl) {
        // Returns null when called before initialization or with an empty URL; neither case is
        // tracked.
        if (!AppUtils.isOnMainThread()) {
            throw new IllegalThreadStateException("generateSSOLoginURL is not called from main thread");
        }

        if (!isInitialized()) {
            return null;
        }

        if (TextUtils.isEmpty(ssoWebUrl)) {
            return null;
        }

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "generateSSOLoginURL", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());

        return ZmPTApp.getInstance().getSdkApp().generateSSOLoginURL(ssoWebUrl);
    }

    /**
     * Returns null until native auth succeeds, then one cached MeetingSettingsHelper2.
     */
    @Nullable
    public MeetingSettingsHelper getMeetingSettingsHelper() {
        if (!isInitialized()) {
            return null;
        }

        if (meetingSettingsHelper == null) {
            meetingSettingsHelper = new MeetingSettingsHelper2();
        }
        return meetingSettingsHelper;
    }

    /**
     * Sets whether the dialog for setting the proxy server is shown immediately when needed.
     *
     * @param show true to show the dialog immediately, false otherwise
     */
    public void setShowProxyServerDialogImmediately(boolean show) {
        // Tracked as success and then stored in the shared ProxyDialogSettings singleton; nothing
        // here checks initialization.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "setShowProxyServerDialogImmediatelyIfNeeded", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());

        ProxyDialogSettings.getInstance().setShowImmediately(show);
    }

    /**
     * Requires both successful auth and web sign-on; the cached instance is hidden while signed
     * out.
     */
    @Nullable
    public AccountService getAccountService() {
        if (!isInitialized() || !ZmPTApp.getInstance().getLoginApp().isWebSignedOn()) {
            return null;
        }
        if (accountService == null) {
            accountService = new AccountServiceTracker();
        }
        return accountService;
    }

    public boolean switchDomain(@NonNull String newDomain, boolean forceSwitchDomain) {
        if (!AppUtils.isOnMainThread()) {
            throw new IllegalThreadStateException("switchDomain is not called from main thread");
        }

        if (TextUtils.isEmpty(newDomain)) {
            return false;
        }

        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard == null || !mainboard.isInitialized()) {
            ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "switchDomain", MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal());
            return false;
        }
        newDomain = normalizeDomain(newDomain);
        boolean result = ZmPTApp.getInstance().getSdkApp().switchDomain(newDomain, forceSwitchDomain);
        if (result) {
            domain = newDomain.split("://")[1];
        }
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "switchDomain", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return result;
    }

    /**
     * Only saves the locale through LocaleUtils; the context may be null.
     */
    public void setSdkLocale(@Nullable Context context, @NonNull Locale locale) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "setSdkLocale", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        LocaleUtils.saveLocale(context, locale);
    }

    /**
     * Reads back the locale saved by setSdkLocale.
     */
    @NonNull
    public Locale getSdkLocale(Context context) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "getSdkLocale", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return LocaleUtils.getSavedLocale(context);
    }

    /**
     * Returns null until native auth succeeds, then one cached AvatarSettingEventTracker.
     */
    @Nullable
    public I3DAvatarSettingContext getAvatarSettingContext() {
        if (!isInitialized()) {
            return null;
        }
        if (avatarSettingContext == null) {
            this.avatarSettingContext = new AvatarSettingEventTracker();
        }
        return avatarSettingContext;
    }

    /**
     * handleAuthResult calls this only with the six listed codes, so the default of 100 is never
     * reached from there.
     */
    private int mapAuthErrorToCode(int authResult) {
        switch (authResult) {
            case 124:
                return 5;
            case 1050:
                return 9;
            case 3112:
                return 4;
            case 3023:
                return 6;
            case 3024:
                return 7;
            case 3025:
                return 8;
            default:
                return 100;
        }
    }

    private String normalizeDomain(String newDomain) {
        if (newDomain == null || newDomain.length() == 0) {
            return newDomain;
        } else if (newDomain.endsWith("/")) {
            return normalizeDomain(newDomain.substring(0, newDomain.length() - 1));
        } else if (newDomain.startsWith("http://") || newDomain.startsWith("https://")) {
            return newDomain;
        } else {
            return "https://" + newDomain;
        }
    }

    /**
     * Maps native login errors to the codes given to listeners; for example, 2104 becomes 1, 1001
     * becomes 2, and unlisted errors become 100.
     */
    private int mapLoginErrorToCode(int loginErr) {
        switch (loginErr) {
            case 0:
                return 0;
            case 407:
                return 5;
            case 1006:
                return 10;
            case 1019:
                return 4;
            case 1050:
                return 6;
            case 2104:
                return 1;
            case 1001:
                return 2;
            case 1002:
                return 3;
            case 3084:
                return 7;
            case 3085:
                return 8;
            case 3086:
                return 9;
            default:
                return 100;
        }
    }

    /**
     * Each listener gets its own new handler filled with the same host and port, so one listener's
     * changes are not seen by another.
     */
    private void dispatchProxySettingNotification(String proxyServer, int port) {
        ZmMarker[] listeners = networkListeners.getAll();
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                NetworkConnectionListener networkListener = (NetworkConnectionListener) listener;
                ProxySettingHandlerImpl settingHandler = new ProxySettingHandlerBridge();
                settingHandler.setProxyHost(proxyServer);
                settingHandler.setProxyPort(port);
                networkListener.onProxySettingNotification(settingHandler);
            }
        }
    }

    /**
     * A null event or missing certificate item is dropped. Otherwise each listener gets a new
     * handler wrapping the same event.
     */
    private void dispatchSslCertVerify(VerifyCertEvent event) {
        if (event == null || event.cert_item_ == null) {
            return;
        }
        ZmMarker[] listeners = networkListeners.getAll();
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                ((NetworkConnectionListener) listener).onSSLCertVerifyNotification(new SSLCertVerificationHandlerImpl(event));
            }
        }
    }

    /**
     * Stores the flag in the notification service helper. postNotificationServiceStart reads it
     * after each login event to decide whether to post a Starting status.
     */
    public void enableAutoRegisterNotificationService(boolean enable) {
        NotificationServiceHelper.getInstance().enableAutoRegisterForLogin(enable);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDK", "enableAutoRegisterNotificationServiceForLogin", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
    }
}

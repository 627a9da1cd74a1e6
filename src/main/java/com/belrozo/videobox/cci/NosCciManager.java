/*
 * Handles incoming CCI calls that arrive by push. It shows the incoming-call UI and notification,
 * starts the ring, and drops calls whose task sid is empty. handleNewNosCall and
 * handleDuplicateNewCall both lead into showIncomeCall. That method picks a path by whether the
 * app is in front and whether the mainboard is initialized, and on an initialized mainboard it
 * posts its work to the main thread. An invalid call has its notification cancelled and its ring
 * stopped. Most steps also write to the push-call log and the memory log, and several delayed 500
 * ms checks only log whether the notification is present. One lazily created instance is shared by
 * all callers.
 */
package com.belrozo.videobox.cci;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.ptapp.PTRingMgr;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.util.ZmPtUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.data.CCICallInfo;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.cci.IZCCIService;
import us.zoom.zphone.AudioFocusManager;
import us.zoom.zphone.log.PushCallLogger;

public class NosCciManager {
    private static final String TAG = "CmmCCINosManger";
    /**
     * Volatile so that the double-checked locking in getInstance never exposes a partly built
     * instance to another thread.
     */
    private static volatile NosCciManager instance = null;

    /**
     * Bound to the main looper. showIncomeCall uses it to run notification and service work on the
     * main thread.
     */
    private final transient Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
        }
    };

    private NosCciManager() {
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads from each creating one.
     */
    public static NosCciManager getInstance() {
        if (instance == null) {
            synchronized (NosCciManager.class) {
                if (instance == null) {
                    instance = new NosCciManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the mainboard init and auto sign-in check. showIncomeCall calls it only when the app is
     * in the foreground.
     */
    public void prepareCciCall() {
        ZMFirebaseMessagingService.PushLog.log(TAG, "prepareCCICall start");
        Logger2.e(TAG, "prepareCCICall start");
        ZmPtUtils.checkInitMainboardAndAutoSignIn();
        ZMFirebaseMessagingService.PushLog.log(TAG, "prepareCCICall end");
        Logger2.e(TAG, "prepareCCICall end");
    }

    /**
     * Entry point for a fresh push call. It passes needInitModule as true, while the duplicate
     * path passes false.
     */
    public void handleNewNosCall(@NonNull final CCICallInfo cciCallInfo) {
        ZMFirebaseMessagingService.PushLog.log(TAG, String.format("handleNewNosCCICall,start, %d", System.currentTimeMillis()));

        PushCallLogger.getInstance().printPushCallLog(0, cciCallInfo.getTaskSid(), cciCallInfo.getFrom(), "handleNewNosCCICall");
        MemLogEx.memlog("2Expaxi6Tr9", 1011, 2, TAG + ".handleNewNosCCICall", ",sid=",
                StringUtils.safeString(cciCallInfo.getTaskSid()), ",from=", StringUtils.safeString(cciCallInfo.getFrom()));
        Logger2.e(TAG, "handleNewNosCallInBKG finish");

        showIncomeCall(cciCallInfo, true);

        ZMFirebaseMessagingService.PushLog.log(TAG, String.format("handleNewNosCallInBKG end, %d", System.currentTimeMillis()));
    }

    /**
     * Only the task sid decides validity: a null or empty sid makes the call invalid, and the
     * caller is never checked.
     */
    public boolean isNosCallValid(@NonNull CCICallInfo cciCallInfo) {
        return !TextUtils.isEmpty(cciCallInfo.getTaskSid());
    }

    /**
     * Always does both steps, cancelling the CCI incoming notification and stopping the CCI ring,
     * even if neither is active.
     */
    public void removeIncomeNotification() {
        NotificationMgr.cancelCCIIncomeNotification(VideoBoxApplication.getGlobalContext());
        PTRingMgr.getInstance().stopRing(PTRingMgr.RingType.CCI);
    }

    /**
     * In the foreground it first prepares the app and shows the call UI. If CCI already has a call
     * or an incoming call, it returns at once with no notification and no ring. Otherwise it goes
     * on to the mainboard branch, so in the foreground showInComingCall can run again there.
     */
    private void showIncomeCall(@NonNull final CCICallInfo info,
                                final boolean needInitModule) {
        Logger2.e(TAG, "showCCIIncomePop, needInitModule:%b", needInitModule);

        String sid = info.getTaskSid();
        String from = info.getFrom();
        // Read once; the branch below uses this snapshot even if the mainboard finishes
        // initializing in the meantime.
        boolean isMainboardInitialized = ZmMainBoardMgr.getMainboard() != null && ZmMainBoardMgr.getMainboard().isInitialized();
        PushCallLogger.getInstance().printPushCallLog(0, sid, from, "showCCIIncomePop, isInit:" + isMainboardInitialized);
        MemLogEx.memlog("2Expaxi6TrA", 1011, 2, TAG + ".showCCIIncomePop", ",sid=", StringUtils.safeString(info.getTaskSid()),
                ",from=", StringUtils.safeString(info.getFrom()), ",isInit=", isMainboardInitialized);

        if (VideoBoxApplication.getNonNullSelfInstance().isAppInFront()) {
            Logger2.e(TAG, "showCCIIncomePop AppInFront");
            prepareCciCall();
            IZCCIService cciService = ServiceBridge.getInstance().getService(IZCCIService.class);
            if (cciService != null) {
                Logger2.e(TAG, "showCCIIncomePop find IZCCIService");
                if (cciService.isInCallOrIncoming()) {
                    Logger2.e(TAG, "showCCIIncomePop is in cci call, ignore this push call");
                    return;
                }
                cciService.showInComingCall(VideoBoxApplication.getNonNullInstance(), true);
            }
        }

        IZCCIService cciService;
        // Initialized: on the main thread it validates the call, shows the notification, hands the
        // call to processIncomingCall, then shows the UI. Not initialized: it shows the
        // notification and UI right away, with no validity check and no processIncomingCall.
        if (isMainboardInitialized) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    checkNosCall(info);
                    showIncomeNotification(info, needInitModule);
                    IZCCIService cciService = ServiceBridge.getInstance().getService(IZCCIService.class);
                    if (cciService != null) {
                        cciService.processIncomingCall(VideoBoxApplication.getNonNullInstance(), info, true);
                        cciService.showInComingCall(VideoBoxApplication.getNonNullInstance(), true);
                    }
                }
            });
        } else {
            showIncomeNotification(info, needInitModule);
            cciService = ServiceBridge.getInstance().getService(IZCCIService.class);
            if (cciService != null) {
                cciService.showInComingCall(VideoBoxApplication.getNonNullInstance(), true);
            }
        }

        // Rings only when meeting audio is not joined. This runs right after the post, so the ring
        // can start before the posted runnable has run.
        if (!ZmPTApp.getInstance().getSipApp().isMeetingAudioJoined()) {
            PTRingMgr.getInstance().checkStartCCIRing(VideoBoxApplication.getNonNullInstance());
        }
    }

    /**
     * For an invalid call both removal methods run. The sid is empty here, so
     * checkRemoveIncomeNotification only logs and skips its own removal branch;
     * removeIncomeNotification does the cancelling and ring stop.
     */
    public void checkNosCall(@NonNull CCICallInfo info) {
        Logger2.e(TAG, "checkNosCCICall");
        String sid = StringUtils.safeString(info.getTaskSid());
        String from = StringUtils.safeString(info.getFrom());
        PushCallLogger.getInstance().printPushCallLog(0, sid, from, "checkNosCCICall");
        boolean isVaild = isNosCallValid(info);
        MemLogEx.memlog("2Expaxi6TrB", 1011, 2, TAG + ".checkNosCCICall", ",sid=", sid, ",from=", from,
                ",isValid=", isVaild);
        if (!isVaild) {
            PushCallLogger.getInstance().printPushCallLog(2, sid, from, "checkNosCCICall, not isNosCCICallValid");
            checkRemoveIncomeNotification(info);
            removeIncomeNotification();
        }
    }

    /**
     * NotificationMgr decides whether the notification was shown. Only then is audio focus
     * requested and the call cached with the service for later. The notification-settings check
     * below runs in either case.
     */
    public void showIncomeNotification(@NonNull CCICallInfo info, boolean needInitModule) {
        String sid = StringUtils.safeString(info.getTaskSid());
        String from = StringUtils.safeString(info.getFrom());
        boolean needShowNoti = NotificationMgr.showCCIIncomeNotification(VideoBoxApplication.getNonNullInstance(), info);
        MemLogEx.memlog("2ExpaxiO4zC", 1011, 2, TAG + ".showCCIIncomeNotification", ",sid=", sid, ",from=", from,
                ",showIncomingNoti=", needShowNoti);
        if (needShowNoti) {
            PushCallLogger.getInstance().printPushCallLog(0, sid, from, "showCCIIncomeNotification, showCCIIncomeNotification");
            AudioFocusManager.getInstance().requestFocus(0);
            IZCCIService cciService = ServiceBridge.getInstance().getService(IZCCIService.class);
            PushCallLogger.getInstance().printPushCallLog(0, sid, from, "showCCIIncomeNotification, IZCCIService is null " + (cciService != null));
            if (cciService != null) {
                cciService.saveOfflineIncomingCallInCache(info);
            }
        } else {
            PushCallLogger.getInstance().printPushCallLog(0, sid, from, "showCCIIncomeNotification, showCCIIncomeNotification fail");
        }
        checkIncomeNotificationUi(VideoBoxApplication.getNonNullInstance(), info);
    }

    /**
     * Collects the notification permission, the enabled state and the incoming-call channel's
     * importance and do-not-disturb bypass, then checks again after 500 ms whether the
     * notification exists.
     */
    public void checkIncomeNotificationUi(@NonNull final Context context, @NonNull final CCICallInfo info) {
        final String sid = info.getTaskSid();
        final String from = info.getFrom();
        boolean notificationPermission = true;
        boolean notificationsEnabled = true;
        boolean bypassDnd = true;
        // Defaults apply when a value can't be queried (older OS, missing manager or channel).
        // These values are only logged.
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        if (ZmOsUtils.isAtLeastT()) {
            // POST_NOTIFICATIONS is a runtime permission only from Android 13. Below that it
            // counts as granted.
            notificationPermission = context.checkPermission("android.permission.POST_NOTIFICATIONS", android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
        }
        PushCallLogger.getInstance().printPushCallLog(0, sid, from, "checkCCIIncomeNotificationUI, notificationPermission:" + notificationPermission);
        NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // areNotificationsEnabled exists only from Android 7.0, so older versions keep the default
        // of true.
        if (notificationMgr != null && ZmOsUtils.isAtLeastN()) {
            notificationsEnabled = notificationMgr.areNotificationsEnabled();
        }
        PushCallLogger.getInstance().printPushCallLog(0, sid, from, "checkCCIIncomeNotificationUI, notificationEnable:" + notificationsEnabled);
        // Notification channels exist only from Android 8.0. If the channel is missing, the
        // importance and bypass defaults stay in place.
        if (notificationMgr != null && ZmOsUtils.isAtLeastO()) {
            NotificationChannel notificationChannel = notificationMgr.getNotificationChannel("zoom_phone_income_call_channel_id");
            if (notificationChannel != null) {
                importance = notificationChannel.getImportance();
                bypassDnd = notificationChannel.canBypassDnd();
            }
        }
        PushCallLogger.getInstance().printPushCallLog(0, sid, from, "checkCCIIncomeNotificationUI, importance:" + importance + ",bypass:" + bypassDnd);
        PushCallLogger.getInstance().printPushCallLog(1, sid, from, "[CmmCCINosManger.checkCCIIncomeNotificationUI]hasNotification]hasNoti:" + NotificationMgr.hasNotification(VideoBoxApplication.getNonNullInstance(), 61) + ",main:" + (Looper.getMainLooper() != null));
        // The delayed check logs whether the notification is still present half a second after it
        // was posted.
        if (Looper.getMainLooper() != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean hasNoti = NotificationMgr.hasNotification(VideoBoxApplication.getNonNullInstance(), 61);
                    PushCallLogger.getInstance().printPushCallLog(1, sid, from, "[CmmCCINosManger.checkCCIIncomeNotificationUI]hasNotification2]hasNoti:" + hasNoti);
                }
            }, 500L);
        }
    }

    /**
     * Removal happens only when the task sid is non-empty. After removing, a 500 ms delayed check
     * logs whether the notification is gone.
     */
    public void checkRemoveIncomeNotification(@NonNull CCICallInfo info) {
        final String sid = StringUtils.safeString(info.getTaskSid());
        final String from = StringUtils.safeString(info.getFrom());
        PushCallLogger.getInstance().printPushCallLog(1, sid, from, "[CmmCCINosManger.checkRemoveCCIIncomeNotification]");
        MemLogEx.memlog("2ExpaxiO4zA", 1011, 2, TAG + ".checkRemoveCCIIncomeNotification", ", sid=", sid, ",from=", from);
        if (!StringUtils.isEmptyOrNull(sid)) {
            PushCallLogger.getInstance().printPushCallLog(1, sid, from, "[CmmCCINosManger.checkRemoveCCIIncomeNotification.removeCCIIncomeNotification]");
            removeIncomeNotification();
            if (Looper.getMainLooper() != null) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean hasNoti = NotificationMgr.hasNotification(VideoBoxApplication.getNonNullInstance(), 61);
                        MemLogEx.memlog("2ExpaxiO4zB", 1011, 2, TAG + ".checkRemoveCCIIncomeNotification.removeCCIIncomeNotification.run", ", sid=", sid, ",from=", from, ",hasNoti=", hasNoti);
                        PushCallLogger.getInstance().printPushCallLog(1, sid, from, "[CmmCCINosManger.checkRemoveCCIIncomeNotification.removeCCIIncomeNotification.run]hasNoti:" + hasNoti);
                    }
                }, 500L);
            }
        }
    }

    /**
     * A null call is ignored. Otherwise the cancel is forwarded to the CCI service when the
     * service is available.
     */
    public void cancelIncomingCall(CCICallInfo data) {
        if (data == null) {
            return;
        }

        IZCCIService cciService = ServiceBridge.getInstance().getService(IZCCIService.class);
        if (cciService != null) {
            cciService.cancelCCIIncomingCall(VideoBoxApplication.getNonNullInstance(), data);
        }
    }

    /**
     * For a repeated push of a call: it shows the call without module init, then validates it on
     * the main thread if the mainboard is initialized. The mainboard state is read before and
     * after showIncomeCall, so the two reads can differ.
     */
    public void handleDuplicateNewCall(CCICallInfo data) {
        Logger2.e(TAG, "handleDuplicateCheckNewNosCall");
        if (data == null) {
            return;
        }

        String sid = data.getTaskSid();
        String from = data.getFrom();
        PushCallLogger.getInstance().printPushCallLog(0, sid, from, "handleDuplicateCheckNewNosCall");
        String numSid = StringUtils.safeString(sid);
        String numFrom = StringUtils.safeString(from);
        MemLogEx.memlog("2Expaxhosj2", 1011, 2, TAG + ".handleDuplicateCheckNewNosCall", ",sid=", numSid, ",from=", numFrom);
        Logger2.e(TAG, "handleDuplicateCheckNewNosCall, %s", sid);

        // This check only writes log entries; the call is shown either way.
        if (ZmMainBoardMgr.getMainboard() != null && ZmMainBoardMgr.getMainboard().isInitialized()) {
            PushCallLogger.getInstance().printPushCallLog(2, sid, from, "handleDuplicateCheckNewNosCall, not isNosCCICallForMyAllLine");
            MemLogEx.memlog("2Expaxi6Tr6", 1011, 2, TAG + ".handleDuplicateCheckNewNosCall,not isNosCCICallForMyAllLine", ",sid=", numSid, ",from=", numFrom);
        }
        showIncomeCall(data, false);

        // Read again after showIncomeCall. Validation runs only on an initialized mainboard, so on
        // an uninitialized one an invalid call keeps its notification.
        if (ZmMainBoardMgr.getMainboard() != null && ZmMainBoardMgr.getMainboard().isInitialized()) {
            PushCallLogger.getInstance().printPushCallLog(2, sid, from, "handleDuplicateCheckNewNosCall, Mainboard.getMainboard().isInitialized()");
            boolean hasMainLooper = Looper.getMainLooper() != null;
            MemLogEx.memlog("2Expaxi6Tr7", 1011, 2, TAG + ".handleDuplicateCheckNewNosCall,Mainboard.isInitialized()", ",sid=", numSid, ",from=", numFrom, ",mainLooper=", hasMainLooper);
            if (hasMainLooper) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        checkNosCall(data);
                    }
                });
            } else {
                PushCallLogger.getInstance().printPushCallLog(2, sid, from, "handleDuplicateCheckNewNosCall,Looper.getMainLooper() == null");
                // With no main looper, the validation runs on the calling thread.
                checkNosCall(data);
            }
        } else {
            PushCallLogger.getInstance().printPushCallLog(2, sid, from, "handleDuplicateCheckNewNosCall,not Mainboard.isInitialized()");
            MemLogEx.memlog("2Expaxi6Tr8", 1011, 2, TAG + ".handleDuplicateCheckNewNosCall,not Mainboard.isInitialized()", ",sid=", numSid, ",from=", numFrom);
        }
    }
}

/*
 * Bridges native room-pairing code and the app UI in both directions. Outbound methods forward to
 * private native Impl methods, and while isInitialized is false they return false, null or
 * nothing; ZMSWorkspaceMgr reads the same flag through isInitialized(). Most on-prefixed callbacks
 * look up IZmZRService through ServiceBridge each time and stop quietly if it is absent. Several
 * defer their work with ZmSpacesZrHelper.runWhenZrcReady, and others show toasts or act on
 * ZRCFragment. Shared state includes static shouldShowWaitingUI here and ZRCFragment's static
 * isShowing, pendingSource and cachedHeight.
 */
package us.zoom.zspaces.jni;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.ZmSpacesZrHelper;
import us.zoom.zspaces.model.ZMPairButtonRes;
import us.zoom.zspaces.view.ZRCFragment;
import us.zoom.zspaces.widget.SpacesToast;

public class ZMSpacesZRMgr {
    private static final String TAG = "ZMSpacesZRMgr";

    private static ZMSpacesZRMgr instance = null;
    /**
     * Starts false and is read by every gated method here as well as by ZMSWorkspaceMgr, so it
     * decides whether any native forwarding happens at all.
     */
    private boolean isInitialized = false;
    /**
     * Process type. isInPT treats 0 as true, and onScanQRCode takes its conference branch only for
     * 1.
     */
    private int mProcType;

    /**
     * Public static copy of the last show value passed to onShowWaitingPairingUI. It is written
     * before the service lookup, so it updates even when the service is missing.
     */
    public static boolean shouldShowWaitingUI = false;

    /**
     * Request code passed along with the RECORD_AUDIO request in onRequestUltrasoundPermission.
     */
    private static final int PERMISSION_REQUEST_DETECT_ZR_BY_AUDIO = 1004;

    /**
     * Tag handed to the service along with the parse-QR-code alert texts.
     */
    private static final String DIALOG_TAG_PARSE_QR_CODE_ALERT = "ZMSpacesZRMgr_DIALOG_TAG_PARSE_QR_CODE_ALERT";

    /**
     * Synchronized lazy creation, so concurrent first callers share one instance.
     */
    public synchronized static ZMSpacesZRMgr getInstance() {
        if (instance == null) {
            instance = new ZMSpacesZRMgr();
        }
        return instance;
    }

    public void initialize(int procType) {
    }

    /**
     * While uninitialized this returns false without touching native code, so a false result can
     * mean either the gate or a native refusal; the other boolean forwarders behave the same way.
     */
    public boolean cancelAICRecord() {
        if (!isInitialized) {
            return false;
        }
        return cancelAICRecordImpl();
    }

    public boolean cancelJoinMeeting() {
        if (!isInitialized) {
            return false;
        }
        return cancelJoinMeetingImpl();
    }

    public boolean cancelPair() {
        if (!isInitialized) {
            return false;
        }
        return cancelPairImpl();
    }

    public boolean clickPairButton(boolean sub, int entranceType) {
        if (!isInitialized) {
            return false;
        }
        return clickPairButtonImpl(sub, entranceType);
    }

    public boolean declineAICRecord() {
        if (!isInitialized) {
            return false;
        }
        return declineAICRecordImpl();
    }

    public boolean declineClaimAssets() {
        if (!isInitialized) {
            return false;
        }
        return declineClaimAssetsImpl();
    }

    public void destroyUI(int source, int action, String deliveryGroupId) {
        if (!isInitialized) {
            return;
        }
        destroyUIImpl(source, action, deliveryGroupId);
    }

    public boolean enterMeetingPassword(boolean sub, String password) {
        if (!isInitialized) {
            return false;
        }
        return enterMeetingPasswordImpl(sub, password);
    }

    /**
     * Returns null while uninitialized. Otherwise the raw bytes from native are decoded by
     * ZmSpacesZrHelper.parsePairButtonRes, so callers must be ready for null.
     */
    public ZMPairButtonRes getPairButtonRes() {
        if (!isInitialized) {
            return null;
        }
        byte[] data = getPairButtonResImpl();
        return ZmSpacesZrHelper.parsePairButtonRes(data);
    }

    public void init(int procType) {
        // Forwards procType straight to native init, with no initialized check.
        nativeInitImpl(procType);
    }

    public boolean isAppInBackground() {
        // A missing IZmZRService is reported as not in background (false).
        IZmZRService iZmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (iZmZRService == null) {
            return false;
        }

        return iZmZRService.isAppInBackground();
    }

    public boolean isInPT() {
        return mProcType == 0;
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public boolean isUltrasoundPermissionAssigned() {
        // Needs the front activity as the Context; with no activity the answer is false.
        Context context = ZmSpacesZrHelper.getFrontActivityLogged();
        if (context == null) {
            return false;
        }
        boolean isAudioPermissionAssiged = false;
        try {
            int pid = android.os.Process.myPid();
            int uid = android.os.Process.myUid();
            // Checks RECORD_AUDIO for this process's own pid and uid. Any Throwable from the check
            // is turned into false rather than propagated.
            isAudioPermissionAssiged = (context.checkPermission("android.permission.RECORD_AUDIO", pid, uid) == PackageManager.PERMISSION_GRANTED);
        } catch (Throwable throwable) {
            return false;
        }
        Logger2.log(TAG, "isAudioPermissionAssigned=" + isAudioPermissionAssiged);
        return isAudioPermissionAssiged;
    }

    public void onCancelJoinMeeting() {
        SpacesToast.getInstance().dismiss();
    }

    public void onCancelPair() {
        SpacesToast.getInstance().dismiss();
    }

    public void onClaimAssetsOwnerShipResult(String successMessageName, String failMessageName, boolean isSuccessOnZR, int size, int claimBitMask) {
        Logger2.log(TAG, "onClaimAssetsOwnerShipResult isSuccessOnZR: " + isSuccessOnZR
                + ", failedAssetsAmount:" + size
                + ", failedAssetsFlag:" + claimBitMask);
        String successToastText, failToastText;
        // On ZR success, size counts failed assets. Fewer than one shows only the fail message as
        // a local toast and returns. Exactly one formats both texts with a single summary label
        // derived from claimBitMask. More than one joins the labels and puts them into the fail
        // text only, leaving the success text unformatted.
        if (isSuccessOnZR) {
            // if success on ZR
            if (size < 1) {
                ZmSpacesZrHelper.showToastMessage(ZmSpacesZrHelper.getStringByName(failMessageName));
                return;
            }
            if (size == 1) {
                // single failed asset
                String singleSummaryLabel = ZmSpacesZrHelper.getSummaryLabel(claimBitMask, false);
                successToastText = ZmSpacesZrHelper.getFormattedStringByName(successMessageName, singleSummaryLabel);
                // The same single label is passed for both format arguments of the fail text.
                failToastText = ZmSpacesZrHelper.getFormattedStringByName(failMessageName, singleSummaryLabel, singleSummaryLabel);
            } else {
                // multiple
                String summaryJoined = ZmSpacesZrHelper.joinStringResources(size, claimBitMask);
                successToastText = ZmSpacesZrHelper.getStringByName(successMessageName);
                failToastText = ZmSpacesZrHelper.getFormattedStringByName(failMessageName, summaryJoined);
            }
        } else {
            // When ZR reports failure and only a fail message name is given, that message becomes
            // a local toast and the service is not called.
            if (StringUtils.isEmptyOrNull(successMessageName) && !StringUtils.isEmptyOrNull(failMessageName)) {
                ZmSpacesZrHelper.showToastMessage(ZmSpacesZrHelper.getStringByName(failMessageName));
                return;
            }
            successToastText = ZmSpacesZrHelper.getStringByName(successMessageName);
            failToastText = ZmSpacesZrHelper.getStringByName(failMessageName);
        }
        // Both texts are handed to the service together; without the service nothing is shown on
        // the paths that reach here.
        IZmZRService iZmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (iZmZRService == null) {
            return;
        }
        iZmZRService.onClaimAssetsOwnerShipResult(successToastText, failToastText);
    }

    public void onLocalAssetsBlocked(boolean isBlocked, int source, int action) {
        if (!isInitialized) {
            return;
        }
        // Order matters. The fragment is marked for pending dismissal first, then the UI is
        // destroyed with an empty delivery group id only when blocked, and finally native is told
        // the new state.
        ZRCFragment.markPendingDismiss(isBlocked);
        if (isBlocked) {
            destroyUI(source, action, "");
        }
        onLocalAssetsBlockedImpl(isBlocked);
    }

    public void onOpenWBResult(String messageId, int openResult, boolean withResult) {
        Logger2.log(TAG, "OnOpenWBResult result: " + openResult);
        String toastText;
        // With withResult, openResult fills the message's format argument; for example, a result
        // of 2 is formatted into the text as 2. Otherwise the message name is resolved as a plain
        // string.
        if (withResult) {
            toastText = ZmSpacesZrHelper.getFormattedStringByName(messageId, openResult);
        } else {
            toastText = ZmSpacesZrHelper.getStringByName(messageId);
        }
        IZmZRService iZmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (iZmZRService == null) {
            return;
        }
        iZmZRService.onOpenWBResult(toastText);
    }

    public void onOpenZoomAppsFailed(String appId, String appName, boolean isScheduled, int errorCode) {
        Logger2.log(TAG, "OnOpenZoomAppsFailed appId: " + appId + ", appName:" + appName + ", inInMeeting:" + isScheduled + ", errorCode:" + errorCode);
        IZmZRService iZmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (iZmZRService == null) {
            return;
        }
        iZmZRService.onOpenZoomAppsFailed(appId, appName, isScheduled, errorCode);
    }

    public void onPairForbidden(int entranceType) {
        Logger2.log(TAG, "onPairForbidden entranceType=" + entranceType);
        IZmZRService iZmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (iZmZRService == null) {
            return;
        }
        iZmZRService.onPairForbidden(entranceType);
    }

    public void onPairStatusChanged(int status) {
        Logger2.log(TAG, "OnPairStatusChanged status: " + status);
        IZmZRService iZmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (iZmZRService == null) {
            return;
        }
        iZmZRService.onPairStatusChanged(status);
    }

    public void onRequestUltrasoundPermission() {
        Logger2.log(TAG, "onRequestUltrasoundPermission");
        // Without a live front activity the permission request is dropped, and nothing here
        // reports back to native.
        ZMActivity frontActivity = ZmSpacesZrHelper.getFrontActivityLogged();
        if (frontActivity == null) {
            return;
        }
        String[] permissions = {android.Manifest.permission.RECORD_AUDIO};
        // The fixed request code 1004 travels with the request so the result can be matched to
        // this workflow.
        frontActivity.zm_requestPermissions(permissions, PERMISSION_REQUEST_DETECT_ZR_BY_AUDIO);
    }

    public void onRequestUltrasoundPermissionDone(boolean isAllGranted) {
        if (!isInitialized) {
            return;
        }
        onRequestUltrasoundPermissionDoneImpl(isAllGranted);
    }

    public void onResizeContentSize(String appId, int width, int height) {
        Logger2.log(TAG, "OnResizeContentSize webViewId: " + appId + ", width: " + width + ", height: " + height);
        AppCompatActivity activity = ZmSpacesZrHelper.getFrontActivityLogged();
        if (activity == null) {
            return;
        }
        // If no ZRCFragment is attached, the height is stored in the static
        // ZRCFragment.cachedHeight. Only the height is kept; appId is dropped and width is only
        // logged.
        ZRCFragment fragment = ZmSpacesZrHelper.findZrcFragment(activity.getSupportFragmentManager());
        if (fragment != null) {
            fragment.adjustHeight(appId, height);
        } else {
            Logger2.log(TAG, "OnResizeContentSize fragment is null, cache height");
            ZRCFragment.cachedHeight = height;
        }
    }

    public void onSaveWBConsent(String roomName, String departmentName) {
        Logger2.log(TAG, "OnSaveWBConsent roomName: " + roomName + ", docId:" + departmentName);
        IZmZRService iZmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (iZmZRService == null) {
            return;
        }
        iZmZRService.onSaveWBConsent(roomName, departmentName);
    }

    public void onSaveWBResult(String messageId, String resultMessageId, boolean success, String roomName, String departmentName) {
        Logger2.log(TAG, "OnSaveWBResult isSuccess: " + success + ", roomName:" + roomName + ", docId:" + departmentName);
        // The first message is always resolved unformatted.
        String successToastText = ZmSpacesZrHelper.getStringByName(messageId);
        String failToastText;
        // On success the result message is formatted with roomName; on failure the same message
        // name is resolved as a plain string.
        if (success) {
            failToastText = ZmSpacesZrHelper.getFormattedStringByName(resultMessageId, roomName);
        } else {
            failToastText = ZmSpacesZrHelper.getStringByName(resultMessageId);
        }

        IZmZRService iZmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (iZmZRService == null) {
            return;
        }
        iZmZRService.onSaveWBResult(successToastText, failToastText);
    }

    public void onScanQRCode() {
        Logger2.log(TAG, "onScanQRCode");
        // With procType 1 the scan starts from the conference side at once. Any other value waits
        // until the ZRC is ready and then opens the scan fragment.
        if (mProcType == 1) {
            IZmZRService scheduleService = ServiceBridge.getInstance().getService(IZmZRService.class);
            if (scheduleService != null) {
                scheduleService.scanQRCodeFromConf();
            }
        } else {
            ZmSpacesZrHelper.runWhenZrcReady(() -> {
                IZmZRService zmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
                if (zmZRService == null) {
                    return;
                }
                zmZRService.startScanQRCodeFragment();
            });
        }
    }

    public void onShowInputMeetingPasswordUI(boolean show, boolean hasError) {
        Logger2.log(TAG, "onShowInputMeetingPasswordUI show: " + show);
        // Only show=true acts, and it needs both a front activity and the service. A false value
        // only logs.
        if (show) {
            AppCompatActivity activity = ZmSpacesZrHelper.getFrontActivityLogged();
            if (activity == null) {
                return;
            }
            IZmZRService iZmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
            if (iZmZRService == null) {
                return;
            }
            iZmZRService.showInputMeetingPasswordUI(activity.getSupportFragmentManager(), hasError);
        }
    }

    public void onShowJoinFromRoomInProgressUI(boolean show) {
        Logger2.log(TAG, "onShowJoinFromRoomInProgressUI show: " + show);
        // Deferred until the ZRC is ready, so the show flag is captured now but delivered later.
        ZmSpacesZrHelper.runWhenZrcReady(() -> {
            IZmZRService zmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
            if (zmZRService == null) {
                return;
            }
            zmZRService.onShowJoinFromRoomInProgressUI(show);
        });
    }

    public void onShowJoinFromRoomOnlyError(int currentMeetingState) {
        Logger2.log(TAG, "onShowJoinFromRoomOnlyError result: " + currentMeetingState);
        IZmZRService iZmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (iZmZRService == null) {
            return;
        }
        iZmZRService.onShowJoinFromRoomOnlyError(currentMeetingState);
    }

    public void onShowLocalAssetsUI(boolean isShow, String assetsDetail, int source, int action) {
        Logger2.log(TAG, "onShowLocalAssetsUI show: " + isShow + ", workflow: " + source + ", page=" + action);
        AppCompatActivity activity = ZmSpacesZrHelper.getFrontActivityLogged();
        // With no front activity the request is turned into onLocalAssetsBlocked, using isShow as
        // the blocked flag. That path itself returns early while uninitialized.
        if (activity == null) {
            onLocalAssetsBlocked(isShow, source, action);
            return;
        }

        // If a ZRCFragment is already showing for a different source, it is dismissed before the
        // new request is queued. For the same source the existing fragment stays.
        if (isShow) {
            if (ZRCFragment.isShowing) {
                if (ZRCFragment.pendingSource != source) {
                    ZRCFragment.dismissForSwitchUI();
                }
            }
        }

        ZmSpacesZrHelper.runWhenZrcReady(() -> {
            IZmZRService zmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
            if (zmZRService == null){
                return;
            }
            zmZRService.onShowLocalAssetsUI(isShow, assetsDetail, source, action);
        });
    }

    public void onShowParseQRCodeAlert(String titleName, String messageName) {
        Logger2.log(TAG, "onShowParseQRCodeAlert");
        // A message name is required, while a missing title becomes an empty string. Both strings
        // are resolved before the activity check, and the activity is only used as a gate.
        if (StringUtils.isEmptyOrNull(messageName)) {
            return;
        }
        String messageText = ZmSpacesZrHelper.getStringByName(messageName);
        String titleText = !StringUtils.isEmptyOrNull(titleName) ? ZmSpacesZrHelper.getStringByName(titleName) : "";

        AppCompatActivity activity = ZmSpacesZrHelper.getFrontActivityLogged();
        if (activity == null) {
            return;
        }

        IZmZRService iZmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (iZmZRService != null) {
            iZmZRService.onShowParseQRCodeAlert(titleText, messageText, DIALOG_TAG_PARSE_QR_CODE_ALERT);
        }
    }

    public void onShowStayConnectAlert(String name) {
        Logger2.log(TAG, "onShowStayConnectAlert");
        IZmZRService iZmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
        // The name is passed through unresolved, unlike the other alert, which resolves string
        // names first.
        if (iZmZRService != null) {
            iZmZRService.onShowStayConnectAlert(name);
        }
    }

    public void onShowWaitingPairingUI(boolean show, int entranceType) {
        Logger2.log(TAG, "onShowWaitingPairingUI show: " + show);
        shouldShowWaitingUI = show;

        // The flag is already updated above even if this lookup fails and the UI is never told.
        IZmZRService iZmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (iZmZRService == null) {
            return;
        }

        iZmZRService.onShowWaitingPairingUI(show, entranceType);
    }

    public void onShowZRInMeetingError(boolean isRetry) {
        Logger2.log(TAG, "onShowZRInMeetingError start: " + isRetry);
        IZmZRService iZmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (iZmZRService == null) {
            return;
        }
        iZmZRService.onShowZRInMeetingError(isRetry);
    }

    public void onShowZRJoinMeetingError(int entranceType, int errorCode) {
        Logger2.log(TAG, "onShowZRJoinMeetingError result: " + entranceType + " errorCode： " + errorCode);
        IZmZRService iZmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (iZmZRService == null) {
            return;
        }
        iZmZRService.onShowZRJoinMeetingError(entranceType, errorCode);
    }

    public void onUnpair(String info) {
        Logger2.log(TAG, "onUnpair");
        IZmZRService iZmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (iZmZRService == null) {
            return;
        }
        iZmZRService.onUnpair(info);
    }

    public void onUpdateRoomInfo(byte[] roomInfo) {
        Logger2.log(TAG, "onUpdateRoomInfo");
        IZmZRService iZmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (iZmZRService == null) {
            return;
        }
        iZmZRService.onUpdateRoomInfo(roomInfo);
    }

    public void onZMCNotSupportAICRecordMeeting() {
        Logger2.log(TAG, "onZMCNotSupportAICRecordMeeting");
        ZmSpacesZrHelper.runWhenZrcReady(() -> {
            IZmZRService zmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
            if (zmZRService == null) {
                return;
            }
            zmZRService.onZMCNotSupportAICRecordMeeting();
        });
    }

    public void onZMCScheduleAICRecordMeetingFailed(int startRecordError, String name) {
        Logger2.log(TAG, "onZMCScheduleAICRecordMeetingFailed result=" + startRecordError + ",errMsg=" + name);
        // startRecordError and name are only logged; the toast text is fixed.
        ZmSpacesZrHelper.showToastResource(R.string.zm_dialog_aic_recording_failed_854382, 3);
    }

    public void onZRCancelAICRecord() {
        Logger2.log(TAG, "onZRCancelAICRecord");
        // Uses the helper's default toast variant rather than an explicit second argument.
        ZmSpacesZrHelper.showToastResourceDefault(R.string.zm_aic_claim_and_save_error_cancelled_msg_890348);
    }

    public void onZRHasStartedAICRecordMeeting() {
        Logger2.log(TAG, "onZRHasStartedAICRecordMeeting");
        ZmSpacesZrHelper.showToastResource(R.string.zm_dialog_aic_recording_started_854382, 1);
    }

    public void onZRJoinMeetingInProgress() {
        // Only dismisses any current SpacesToast, the same as onCancelJoinMeeting and
        // onCancelPair.
        SpacesToast.getInstance().dismiss();
    }

    public void onZRStartAICRecordMeetingInProgress() {
        Logger2.log(TAG, "onZRStartAICRecordMeetingInProgress");
        // Deferred until the ZRC is ready, like the other in-progress notifications.
        ZmSpacesZrHelper.runWhenZrcReady(() -> {
            IZmZRService zmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
            if (zmZRService == null) {
                return;
            }
            zmZRService.onZRStartAICRecordMeetingInProgress();
        });
    }

    /**
     * Returns false while uninitialized; otherwise the native result is returned as is.
     */
    public boolean scanQRCode(boolean isInMeeting, String proCode, String inMeetingName) {
        if (!isInitialized) {
            return false;
        }
        return scanQRCodeImpl(isInMeeting, proCode, inMeetingName);
    }

    /**
     * Silently ignored while uninitialized, just like destroyUI.
     */
    public void showUI(int source, int action, String deliveryGroupId) {
        if (!isInitialized) {
            return;
        }
        showUIImpl(source, action, deliveryGroupId);
    }

    public void unInit() {
        // Not gated on isInitialized, matching init.
        nativeUnInitImpl();
    }

    public boolean unpair() {
        if (!isInitialized) {
            return false;
        }
        return unpairImpl();
    }

    /**
     * Native counterparts; each is called only from its public wrapper above, which is where the
     * initialized gate lives.
     */
    private native boolean cancelAICRecordImpl();
    private native boolean cancelJoinMeetingImpl();
    private native boolean cancelPairImpl();
    private native boolean clickPairButtonImpl(boolean sub, int entranceType);
    private native boolean declineAICRecordImpl();
    private native boolean declineClaimAssetsImpl();
    private native void destroyUIImpl(int source, int action, String deliveryGroupId);
    private native boolean enterMeetingPasswordImpl(boolean sub, String password);
    private native byte[] getPairButtonResImpl();
    private native void nativeInitImpl(int procType);
    private native void nativeUnInitImpl();
    private native void onLocalAssetsBlockedImpl(boolean isBlocked);
    private native void onRequestUltrasoundPermissionDoneImpl(boolean isAllGranted);
    private native boolean scanQRCodeImpl(boolean isInMeeting, String proCode, String inMeetingName);
    private native void showUIImpl(int source, int action, String deliveryGroupId);
    private native boolean unpairImpl();
}

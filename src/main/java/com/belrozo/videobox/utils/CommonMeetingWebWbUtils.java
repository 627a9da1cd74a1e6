/*
 * Forwards meeting whiteboard calls to the IMeetingWebWbService module, found through
 * ServiceBridge, so callers don't depend on it directly. Each forwarding method looks the service
 * up afresh and checks it with isServiceAvailable. When the service is absent, queries return
 * false (null for the fragment) and actions do nothing. isShareCloudWhiteboardDefault and
 * isSendSharing read conference state from ConfInstMgr instead.
 */
package com.belrozo.videobox.utils;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.HashMap;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.module.api.webwb.IMeetingWebWbService;

public class CommonMeetingWebWbUtils {

    private static final String LOG_TAG = "ZmCommonMeetingWebWbUtils";

    private static <T> boolean isServiceAvailable(T service, String methodName) {
        // Delegates the null check to MeetingCommonUtils.isNotNullWithLog and passes methodName
        // along as the label.
        return MeetingCommonUtils.isNotNullWithLog(service, methodName);
    }

    /**
     * The caller's bridge object is passed through unchanged. The log line comes before the
     * lookup, so the call is recorded even when the service is missing.
     */
    public static void initConfUi(Object bridge) {
        Logger2.info(LOG_TAG, "initConfUICmdToModel");
        IMeetingWebWbService service = ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
        if (isServiceAvailable(service, "initConfUICmdToModel")) {
            service.initConfUICmdToModel(bridge);
        }
    }

    public static boolean canStopCloudDocument() {
        IMeetingWebWbService service = ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
        if (isServiceAvailable(service, "canStopCloudDocument")) {
            return service.canStopCloudDocument();
        }
        return false;
    }

    /**
     * Returns null when the service is missing, so callers must handle having no fragment.
     */
    public static Fragment getWhiteboardFragment() {
        IMeetingWebWbService service = ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
        if (isServiceAvailable(service, "getWhiteBoardFragment")) {
            return service.getWhiteboardFragment();
        }
        return null;
    }

    /**
     * Hands the activity to the service's removeObserve; it does nothing when the service is
     * missing.
     */
    public static void removeObserve(FragmentActivity ctx) {
        IMeetingWebWbService service = ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
        if (isServiceAvailable(service, "removeObserve")) {
            service.removeObserve(ctx);
        }
    }

    public static boolean isPresentingWhiteboard() {
        IMeetingWebWbService service = ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
        if (isServiceAvailable(service, "isPresentingWhiteboard")) {
            return service.isPresentingWhiteboard();
        }
        return false;
    }

    /**
     * Returns false when there is no default conference context. Otherwise it returns the
     * context's setting for using the new whiteboard on screen share, and logs it.
     */
    public static boolean isShareCloudWhiteboardDefault() {
        boolean ret = false;

        Logger2.info(LOG_TAG, "isShareCloudWhiteboardDefault ");

        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext != null) {
            ret = defaultConfContext.isUsingNewWhiteboardWhenScreenShare();
            Logger2.info(LOG_TAG, "isShareCloudWhiteboardDefault == " + ret);
        }

        return ret;
    }

    public static boolean isSharingActive() {
        IMeetingWebWbService service = ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
        if (isServiceAvailable(service, "isSharingActive")) {
            return service.isSharingActive();
        }
        return false;
    }

    public static boolean isSharingCloudWhiteboard() {
        IMeetingWebWbService service = ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
        if (isServiceAvailable(service, "isSharingCloudWhiteboard")) {
            return service.isSharingCloudWhiteboard();
        }
        return false;
    }

    /**
     * Calls the service's onShareStatusStatusChanged, and that name is also the label for the
     * availability check.
     */
    public static void onShareStatusChanged() {
        IMeetingWebWbService service = ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
        if (isServiceAvailable(service, "onShareStatusStatusChanged")) {
            service.onShareStatusStatusChanged();
        }
    }

    public static boolean shouldBlockWebWb() {
        IMeetingWebWbService service = ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
        if (isServiceAvailable(service, "shouldBlockWebWb")) {
            return service.shouldBlockWebWb();
        }
        return false;
    }

    /**
     * stopAll is passed to the service unchanged.
     */
    public static void stopCloudWhiteboardAndUi(boolean stopAll) {
        IMeetingWebWbService service = ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
        if (isServiceAvailable(service, "stopCloudWhiteboardAndUI")) {
            service.stopCloudWhiteboardAndUI(stopAll);
        }
    }

    /**
     * The availability check is labelled onShareWhiteboardPermissionChanged, while the service
     * method called is onShareWebWBPermissionChanged.
     */
    public static void onShareWebWbPermissionChanged(FragmentActivity ctx) {
        IMeetingWebWbService service = ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
        if (isServiceAvailable(service, "onShareWhiteboardPermissionChanged")) {
            service.onShareWebWBPermissionChanged(ctx);
        }
    }

    public static boolean isCloudWhiteboardSupported() {
        IMeetingWebWbService service = ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
        if (isServiceAvailable(service, "isCloudWhiteboardSupported")) {
            return service.isCloudWhiteboardSupported();
        }
        return false;
    }

    /**
     * Opening the dashboard goes through the service's onClickOpenDashboard with the given
     * activity.
     */
    public static void showDashboard(FragmentActivity ctx) {
        Logger2.info(LOG_TAG, "showDashboard");
        IMeetingWebWbService service = ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
        if (isServiceAvailable(service, "showDashboard")) {
            service.onClickOpenDashboard(ctx);
        }
    }

    /** Whether the meeting's dashboard can be opened (see showDashboard); false without the service. */
    public static boolean isDashboardEnabled() {
        IMeetingWebWbService service = ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
        if (isServiceAvailable(service, "isDashboardEnabled")) {
            return service.isDashboardEnabled();
        }
        return false;
    }

    /**
     * Both the command bridge and paramMap go to the service as given; nothing is checked here.
     */
    public static void loadConfModule(Object cmdBridge, HashMap<String, Object> paramMap) {
        Logger2.info(LOG_TAG, "loadConfModule");
        IMeetingWebWbService service = ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
        if (isServiceAvailable(service, "loadConfModule")) {
            service.loadConfModule(cmdBridge, paramMap);
        }
    }


    /**
     * Passes the activity to onShareStatusStatusChangedInForeground, the foreground variant of
     * onShareStatusChanged.
     */
    public static void onShareStatusChangedInForeground(FragmentActivity ctx) {
        IMeetingWebWbService service = ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
        if (isServiceAvailable(service, "onShareStatusStatusChangedInForeground")) {
            service.onShareStatusStatusChangedInForeground(ctx);
        }
    }

    /**
     * The availability check is labelled onClickShareWebViewWhiteboard, while the service method
     * called is startWebWBFromShare.
     */
    public static void startWebWbFromShare(FragmentActivity ctx) {
        IMeetingWebWbService service = ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
        if (isServiceAvailable(service, "onClickShareWebViewWhiteboard")) {
            service.startWebWBFromShare(ctx);
        }
    }

    /**
     * 监听 webviewWb 状态变化
     */
    public static void observe(FragmentActivity ctx) {
        Logger2.info(LOG_TAG, "observe");
        IMeetingWebWbService service = ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
        if (isServiceAvailable(service, "observe")) {
            service.observe(ctx);
        }
    }

    /**
     * Records on the service whether video was on before sharing began.
     */
    public static void setVideoOnBeforeShare(boolean isVideoOn) {
        IMeetingWebWbService service = ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
        if (isServiceAvailable(service, "setIsVideoOnBeforeShare")) {
            service.setIsVideoOnBeforeShare(isVideoOn);
        }
    }

    /**
     * The service decides how to show the expand button on the given view, using isVideoOn.
     */
    public static void showExpandButton(ImageView imageView, boolean isVideoOn) {
        IMeetingWebWbService service = ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
        if (isServiceAvailable(service, "showExpandBtn")) {
            service.showExpandBtn(imageView, isVideoOn);
        }
    }

    /**
     * Returns false when the service is missing, so a whiteboard is never created without it.
     */
    public static boolean canCreateWebViewWhiteboard() {
        IMeetingWebWbService service = ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
        if (isServiceAvailable(service, "canCreateWebViewWhiteboard")) {
            return service.canCreateWebViewWhiteboard();
        }
        return false;
    }


    /** Whether this client is sending a share now (the conference's share status runs). */
    public static boolean isSendSharing() {
        return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getShareStatus().isRunning();
    }
}

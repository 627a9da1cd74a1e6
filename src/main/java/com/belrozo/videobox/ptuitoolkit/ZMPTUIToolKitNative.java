/*
 * A process-wide bridge between a native UI toolkit and the Android UI. getInstance lazily creates
 * the single instance and obtains a native handle. The public wrappers forward calls into native
 * code and log any Throwable instead of letting it escape. The sink methods are the reverse path:
 * native code calls them to ask about feature availability, start a screen share, or switch to a
 * tab. Both the availability check and the tab switch use the same integer tab codes: 1 docs, 3
 * calendar, 4 whiteboard and 5 the app tab. Tab selection also accepts 2 for mail.
 */
package com.belrozo.videobox.ptuitoolkit;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.whiteboard.ZMPtWbFragment;
import com.belrozo.videobox.fragment.whiteboard.WhiteboardNavigator;
import com.belrozo.videobox.ptapp.ShareScreenDialogHelper;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.utils.BusinessUtils;

import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.module.api.navigation.proxy.NavigationProxy;
import us.zoom.module.api.zapp.IZmPTZappService;
import us.zoom.module.api.zapp.IZmZappService;
import us.zoom.module.data.model.NavigationParams;
import us.zoom.uicommon.activity.ZMActivity;

public final class ZMPTUIToolKitNative {
    private static final String TAG = "ZMPTUIToolKitNative";

    /**
     * Created on first use inside the synchronized getInstance, so concurrent first calls still
     * produce only one object.
     */
    private static ZMPTUIToolKitNative instance;

    /**
     * A value of zero means "not initialized"; any nonzero value is the handle returned by
     * nativeInit.
     */
    private long mNativeHandle = 0;

    private ZMPTUIToolKitNative() {
    }

    /**
     * Initialization is retried on each call while the handle is still zero. If nativeInit threw
     * and left the handle at 0, the next getInstance call tries again.
     */
    public static synchronized ZMPTUIToolKitNative getInstance() {
        if (instance == null) {
            instance = new ZMPTUIToolKitNative();
        }
        if (!instance.initialized()) {
            instance.initialize();
        }
        return instance;
    }

    /**
     * Catches Throwable rather than Exception, so an Error such as a missing native library is
     * logged here instead of reaching the caller.
     */
    public void checkServiceHubEnabled() {
        try {
            checkServiceHubEnabledImpl();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "checkServiceHubEnabled ZMPTUIToolKitNative failed");
        }
    }

    public void updateWhiteboardCanvas(boolean necessaryRefresh, String uuid, String currentCanvasUuid) {
        try {
            updateWhiteboardCanvasImpl(necessaryRefresh, uuid, currentCanvasUuid);
        } catch (Throwable e) {
            Logger2.error(TAG, e, "checkServiceHubEnabled ZMPTUIToolKitNative failed");
        }
    }

    public void initialize() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init ZMPTUIToolKitNative failed");
        }
    }

    /**
     * The handle is cleared only if nativeUnInit returns normally. After a successful clear, the
     * next getInstance call initializes the native side again.
     */
    public void unInitialize() {
        try {
            nativeUnInit();
            mNativeHandle = 0;
        } catch (Throwable e) {
            Logger2.error(TAG, e, "unInit ZMPTUIToolKitNative failed");
        }
    }

    private boolean initialized() {
        return mNativeHandle != 0;
    }

    private native long nativeInit();
    private native void nativeUnInit();
    private native void checkServiceHubEnabledImpl();
    private native void updateWhiteboardCanvasImpl(boolean necessaryRefresh, String uuid, String currentCanvasUuid);

    // -------------------------------------------------------------------------------
    //
    //
    //  被 native 调用的方法
    //
    //
    // -------------------------------------------------------------------------------

    private boolean sinkIsBusinessEnabled(int type) {
        // Type codes match those in sinkSelectTab. Any other code, including 2 (mail), falls
        // through the switch and reports false.
        Logger2.debug(TAG, "sinkIsBusinessEnabled");
        boolean res = false;
        switch (type) {
            case 1:
                res = BusinessUtils.shouldAddZoomDocsToFirstPage();
                break;
            case 5:
                res = BusinessUtils.isZappEntryAllowed();
                break;
            case 4:
                res = BusinessUtils.isCloudWhiteboardAvailable();
                break;
            case 3:
                res = BusinessUtils.isCalendarFeatureAvailable();
                break;
        }
        return res;
    }

    public boolean sinkCreateDraftDoc(String session) {
        Logger2.debug(TAG, "sinkCreateDraftDoc");
        return true;
    }

    /**
     * With no front activity, the failure is passed to ThrowUtils.wrapAndThrow; if that call
     * returns, native code receives false. Otherwise the share-screen dialog is shown on that
     * activity and true is returned.
     */
    public boolean sinkStartDirectShare(String url, boolean directAudio) {
        Logger2.debug(TAG, "sinkStartDirectShare");
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            ThrowUtils.wrapAndThrow(new ClassCastException("-> onClickBtnShareScreen: " + activity));
            return false;
        }

        ShareScreenDialogHelper.getInstance().showShareScreen(activity, url, directAudio);
        return true;
    }

    public boolean sinkCanDirectShare() {
        Logger2.debug(TAG, "sinkCanDirectShare");
        // Reports true unless the conference app says screen sharing must be disabled.
        return !ZmPTApp.getInstance().getConfApp().isShareScreenNeedDisabled();
    }

    public boolean sinkGetZappTabCurrentAppInfo(byte[] infoData) {
        Logger2.debug(TAG, "sinkGetZappTabCurrentAppInfo");
        return true;
    }

    public boolean sinkGetWBTabCurrentWBInfo(byte[] infoData) {
        Logger2.debug(TAG, "sinkGetWBTabCurrentWBInfo");
        return true;
    }

    private void onClickDocs() {
    }

    /**
     * Returns without action when there is no front activity or no visible fragment. When several
     * fragments are visible, the last one in the fragment manager's list is used.
     */
    private void onClickWhiteBoard() {
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }

        Fragment currentFragment = null;
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                currentFragment = fragment;
            }
        }

        if (currentFragment == null) {
            return;
        }

        Logger2.info(TAG, "onClickWhiteBoard");

        // An empty or null whiteboard id means there is nothing to show, so the tab click has no
        // effect. If the current fragment is already a whiteboard fragment it is refreshed in
        // place; otherwise the whiteboard is opened from the current fragment.
        String wbId = WhiteboardNavigator.getWbId();
        if (!StringUtils.isEmptyOrNull(wbId)) {
            if (!(currentFragment instanceof ZMPtWbFragment)) {
                WhiteboardNavigator.showWhiteboard(currentFragment, wbId);
            } else {
                ((ZMPtWbFragment)currentFragment).refreshLogic();
            }
        }
    }

    private void onClickCalendar() {
    }

    private void onClickMail() {
    }

    private void onClickZapp() {
        // Looks up the service by the IZmPTZappService key and holds it as the broader
        // IZmZappService. Nothing happens if the service is absent or the app feature is
        // unavailable.
        IZmZappService service = (IZmPTZappService) ServiceBridge.getInstance().getService(IZmPTZappService.class);
        if (service == null || !BusinessUtils.isZappAvailable(false)) {
            return;
        }

        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }

        Logger2.info(TAG, "onClickZapp");

        Bundle bundle = service.getZappOpenLauncherArguments();

        // The launcher arguments from the service travel in the navigation parameters to the APPS
        // page.
        NavigationParams params = new NavigationParams(activity, true);
        params.setArguments(bundle);
        NavigationProxy.navigate(ExportablePageEnum.APPS.getUiVal(), params);
    }

    /**
     * For example, type 4 routes to onClickWhiteBoard. Native code is always told true, even for a
     * code outside 1 to 5 or when the handler did nothing.
     */
    public boolean sinkSelectTab(int type) {
        Logger2.debug(TAG, "sinkSelectTab");
        switch (type) {
            case 1:
                onClickDocs();
                break;
            case 2:
                onClickMail();
                break;
            case 3:
                onClickCalendar();
                break;
            case 4:
                onClickWhiteBoard();
                break;
            case 5:
                onClickZapp();
                break;
        }
        return true;
    }

    public boolean sinkShowScheduleMeetingWindow(String session, List<String> ids) {
        Logger2.debug(TAG, "sinkShowScheduleMeetingWindow");
        return true;
    }

    /**
     * Returns false only when no front activity exists. Otherwise the whiteboard detail opens with
     * 0 as the third argument.
     */
    public boolean sinkOpenWBDetail(String wbId) {
        Logger2.debug(TAG, "sinkOpenWBDetail");
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return false;
        }
        WhiteboardNavigator.openWhiteboardDetail(activity, wbId, 0);
        return true;
    }
}

/*
 * Implements ActivityCallback by fetching IZmMeetingService, IPBXService or IBusinessCommonService
 * from ServiceBridge on every call, so each hook uses whatever service is registered at that
 * moment. The meeting service drives screenshot blocking, SDK theming, base-context setup,
 * permission requests in customize-UI mode and dialog styling; the PBX service receives activity
 * permission requests; the business-common service decides the camera answers for permission
 * checks. onFinish does nothing.
 */
package us.zoom.deprecatedbase;

import android.Manifest;
import android.content.Context;
import android.view.WindowManager;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import us.zoom.bridge.ServiceBridge;
import us.zoom.component.support.ui.uicommon.ActivityCallback;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.businesscommon.IBusinessCommonService;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.module.api.pbx.IPBXService;
import us.zoom.uicommon.dialog.ZmDialog;

/**
 * Routes activity-level UI hooks to services looked up through ServiceBridge. Each hook does nothing
 * when its service is absent.
 */
public class BaseUiCommonImpl implements ActivityCallback {
    @Override
    public boolean enableBlockScreenshots() {
        // Answers false when no meeting service is registered.
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        return service != null && service.enableBlockScreenshots();
    }

    @Override public void requestPermissionsCompatForNonZmActivity(@NonNull Fragment fragment,
            @NonNull String[] permissions, int requestCode) {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        // Forwards only in SDK customize-UI mode; otherwise this method makes no permission
        // request at all.
        if (service != null && service.isSDKCustomizeUIMode()) {
            service.requestPermissionsCompatForNonZmActivity(fragment, permissions, requestCode);
        }
    }

    @Override public void onActivityAttached(@NonNull FragmentActivity activity) {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        // Sets the application context from the attached activity only when none is set yet, and
        // this runs even when the meeting service is absent.
        if (ZmBaseApplication.getAppContext() == null) {
            ZmBaseApplication.setAppContext(activity.getApplication());
        }
        if (service != null) {
            // The theme is applied before the secure flag below; both depend on the single lookup
            // made at the top of the method.
            service.setThemeForSDK(activity);
        }
        if (service != null && service.enableBlockScreenshots()) {
            Logger2.e("BiometricUtils", "BiometricActivity enableBlockScreenshots");
            // Passing FLAG_SECURE as both value and mask turns on only that window flag, which
            // blocks screenshots and screen recording of this activity, and leaves other flags as
            // they were.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override public void applyBaseContext(@NonNull FragmentActivity activity, @NonNull Context base) {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service != null) {
            // The base Context argument is unused; only the activity is passed on.
            service.onAfterAttachBaseContextForSDK(activity);
        }
    }

    @Override
    public void requestPermissions(@NonNull FragmentActivity activity,
            @NonNull String[] permissions, int requestCode) {
        // Permission requests go to the PBX service rather than the meeting service; without it
        // the call is a no-op.
        IPBXService service = ServiceBridge.getInstance().getService(IPBXService.class);
        if (service != null) {
            service.onStartRequestPermissions(activity, permissions, requestCode);
        }
    }

    @MainThread
    @Override
    public void showDialog(ZmDialog zmAlertDialog) {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service != null) {
            // Dialog styling applies only in SDK customize-UI mode.
            if (service.isSDKCustomizeUIMode()) {
                // Any Throwable from setting the background, such as an unknown resource id, is
                // logged and swallowed so the dimension step below still runs.
                try {
                    zmAlertDialog.getWindow().setBackgroundDrawableResource(
                            service.getCustomizedDisclaimerBackgroundForSDK());
                } catch (Throwable e) {
                    Logger2.w("ZMAlertDialog", "set custom background fail: ");
                }
                // Sizes the dialog through its decor view, whether or not the background step
                // succeeded.
                service.setAlertDialogDimension(zmAlertDialog.getWindow().getDecorView());
            }
        }
    }

    @Override
    public boolean shouldShowRationale(@NonNull String permission) {
        // Only CAMERA is special-cased: it returns true when the business-common service reports
        // no camera on the device; any other permission, or a missing service, returns false.
        if (StringUtils.isSameString(permission, Manifest.permission.CAMERA)) {
            IBusinessCommonService service =
                    ServiceBridge.getInstance().getService(IBusinessCommonService.class);
            if (service != null) {
                if (service.isDeviceNoCamera()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean hasPermission(@NonNull String permission) {
        // Same rule as shouldShowRationale: CAMERA on a device reported as having no camera
        // returns true, and every other case returns false.
        if (StringUtils.isSameString(permission, Manifest.permission.CAMERA)) {
            IBusinessCommonService service =
                    ServiceBridge.getInstance().getService(IBusinessCommonService.class);
            if (service != null) {
                if (service.isDeviceNoCamera()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * No work is done when the activity finishes.
     */
    @Override
    public void onFinish() {
    }
}

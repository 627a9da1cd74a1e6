/*
 * Implements the permission requester contract for fragments by forwarding to shared UI utilities
 * and dialogs. Each method first reads the fragment's context or activity, and does nothing or
 * reports failure when that is missing. Dialogs appear only when the host activity is a
 * ZMActivity, since they need its support fragment manager.
 */
package us.zoom.hybrid;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.dialog.PermissionsSettingGuideDialog;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;

/**
 * 请求权限相关的帮助类
 */
public class PermissionHelper implements PermissionRequester {

    /**
     * The holder class delays creation until getInstance first runs, and class initialization
     * ensures a single instance.
     */
    private static class SingletonHolder {
        private static final PermissionHelper INSTANCE = new PermissionHelper();
    }

    public static PermissionRequester getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public int checkSelfPermission(@NonNull Fragment fragment, @NonNull String permission) {
        // A fragment without a context gets PERMISSION_DENIED instead of a real check.
        Context context = fragment.getContext();
        if (context == null) {
            return PermissionChecker.PERMISSION_DENIED;
        }
        return ContextCompat.checkSelfPermission(context, permission);
    }

    @Override
    public boolean requestPermissions(@NonNull Fragment fragment, @NonNull String[] permissions, int requestCode) {
        // Without an activity the request cannot be made, so false is returned and nothing is
        // shown.
        if (fragment.getActivity() == null) {
            return false;
        }
        return ZmPermissionUIUtils.checkAndRequestPermissions(fragment, permissions, requestCode);
    }

    @Override
    public void showPermissionDenied(@NonNull Fragment fragment, @NonNull String permission) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof ZMActivity && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            /* ("never ask" selected or **policy-disabled), display a dialog */
            PermissionUnableAccessDialog.showDialog(((ZMActivity) activity).getSupportFragmentManager(), permission);
        }
    }

    @Override
    public boolean showPermissionGuide(@NonNull Fragment fragment, @NonNull String[] permissions, @Nullable DismissCallback onDismiss) {
        FragmentActivity activity = fragment.getActivity();
        if(activity instanceof ZMActivity){
            // The dialog's dismiss listener is adapted to the nullable DismissCallback. The value
            // returned is whatever PermissionsSettingGuideDialog.show reports.
            return PermissionsSettingGuideDialog.show(
                    ((ZMActivity) activity).getSupportFragmentManager(),
                    permissions,
                    dialog -> {
                        if (onDismiss != null) {
                            onDismiss.onDismiss();
                        }
                    });
        }
        return false;
    }
}

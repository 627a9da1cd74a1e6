package us.zoom.hybrid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 权限请求抽象
 */
public interface PermissionRequester {

    /**
     * 检测指定权限是否授权了。
     */
    int checkSelfPermission(@NonNull Fragment fragment, @NonNull String permission);

    /**
     * 请求权限
     * @param fragment 请求的fragment
     * @param permissions 需要请求的权限
     * @param requestCode 请求码，用于区分不同的请求场景
     */
    boolean requestPermissions(@NonNull Fragment fragment, @NonNull String[] permissions, int requestCode);

    /**
     * 展示权限禁用提示对话框
     * @param fragment 请求的fragment
     * @param permission 被禁用的权限
     */
    void showPermissionDenied(@NonNull Fragment fragment, @NonNull String permission);

    /**
     * 展示权限开启引导对话框
     * @param fragment 请求的fragment
     * @param permissions 需要开启指引的权限
     */
    boolean showPermissionGuide(@NonNull Fragment fragment, @NonNull String[] permissions, @Nullable DismissCallback onDismiss);

    /**
     * PermissionHelper calls this only when the guide dialog was shown from a ZMActivity host.
     */
    interface DismissCallback {

        void onDismiss();
    }
}

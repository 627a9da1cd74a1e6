package us.zoom.hybrid;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * 请求权限相关的接口抽象
 */
public interface FragmentPermissionRequester extends FileChooserHost {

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
    void showPermissionUnableDialog(@NonNull Fragment fragment, @NonNull String permission);

    /**
     * 跳转activity
     */
    void startActivityForResult(@NonNull Fragment fragment, Intent intent, int requestCode);
}

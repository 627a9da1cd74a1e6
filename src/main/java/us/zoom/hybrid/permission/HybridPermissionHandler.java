package us.zoom.hybrid.permission;

import androidx.fragment.app.Fragment;

import us.zoom.hybrid.PermissionRequester;
import us.zoom.unite.base.PermissionResultCallback;

/**
 * Manage hybrid permissions.
 */
public interface HybridPermissionHandler {
    /**
     * Reports the current state of the given permissions to the callback.
     */
    boolean checkPermissions(Fragment rootFragment, String[] permissions, PermissionRequester requester, PermissionResultCallback callback);
    /**
     * Requests the given permissions; the callback receives the result.
     */
    boolean checkAndRequestPermissions(Fragment rootFragment, String[] permissions, PermissionRequester requester, PermissionResultCallback callback);

    /**
     * Guides the user to reset the denied permissions, then reports their state to the callback.
     */
    boolean resetPermissions(Fragment rootFragment, String[] permissions, PermissionRequester requester, PermissionResultCallback callback);

    /**
     * Handling the callback returned by the permission request
     */
    void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults);
}

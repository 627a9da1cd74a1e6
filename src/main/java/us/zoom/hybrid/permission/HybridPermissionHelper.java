/*
 * Runs the hybrid permission flow by handing checks, requests and the settings guide to a
 * PermissionRequester. Results go to a PermissionResultCallback as a status code plus a map from
 * permission name to its checkSelfPermission or grant value. Check and reset report the current
 * state right away, or after the guide closes. A request is matched to its later result by a
 * numeric request code: checkAndRequestPermissions records the code and callback, and
 * onRequestPermissionsResult looks them up, builds the map from the grant arrays, calls the
 * callback once and drops the entry.
 */
package us.zoom.hybrid.permission;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.PermissionRequester;
import us.zoom.unite.base.PermissionResultCallback;

public class HybridPermissionHelper implements HybridPermissionHandler {
    private static final String TAG = "UnifyHybridPermHelper";

    /**
     * Sentinel meaning no request has been issued yet, so the first request starts at
     * REQUEST_CODE_BASE.
     */
    private final static int NO_REQUEST_CODE = -1;
    private final static int REQUEST_CODE_BASE = 8000;

    /**
     * Last code handed out; codes run 8000, 8001, 8002 and so on for the life of this instance.
     */
    int lastRequestCode = NO_REQUEST_CODE;

    /**
     * Codes still waiting for a result; a code is removed as soon as its result arrives, so a
     * repeated result for it is ignored.
     */
    private Set<Integer> pendingRequestCodes = new HashSet<>();
    private Map<Integer, PermissionResultCallback> pendingCallbacks = new HashMap<>();


    @Override
    public boolean checkPermissions(Fragment fragment, String[] permissions, PermissionRequester requester, PermissionResultCallback callback) {
        Logger2.info(TAG, "checkPermissions");

        // An empty permissions array gives an empty map, so the callback is not called and false
        // is returned; duplicate names collapse into one entry.
        Map<String, Integer> permissionResult = buildPermissionResultMap(fragment, permissions, requester);
        if (permissionResult.isEmpty()) {
            return false;
        }
        callback.onResult(0, permissionResult);
        return true;
    }

    @Override
    public boolean checkAndRequestPermissions(Fragment fragment, String[] permissions, PermissionRequester requester, PermissionResultCallback callback) {
        Logger2.info(TAG, "checkAndRequestPermissions");
        if (lastRequestCode == NO_REQUEST_CODE) {
            lastRequestCode = REQUEST_CODE_BASE;
        } else {
            lastRequestCode++;
        }

        pendingRequestCodes.add(lastRequestCode);
        pendingCallbacks.put(lastRequestCode, callback);
        // The code and callback are registered before the request goes out so that the result can
        // be matched when it arrives; the return value is whatever the requester reports.
        return requester.requestPermissions(fragment, permissions, lastRequestCode);
    }

    @Override
    public boolean resetPermissions(Fragment fragment, String[] permissions, PermissionRequester requester, PermissionResultCallback callback) {
        Logger2.info(TAG, "resetPermissions");
        if (permissions.length < 1) {
            Logger2.error(TAG, "permissions is empty");
            return false;
        }

        // Only permissions whose check equals PERMISSION_DENIED count as needing a reset.
        String[] notGrantedPermissions = getNotGrantedPermissions(fragment, permissions, requester);
        if ( notGrantedPermissions.length > 0) {
            // When the guide completes, every requested permission is re-read, not just the denied
            // ones, and reported with status 0.
            boolean result = requester.showPermissionGuide(fragment, notGrantedPermissions, () -> {
                callback.onResult(0, buildPermissionResultMap(fragment, permissions, requester));
            });
            if (!result) {
                Logger2.error(TAG, "Failed to call showPermissionsGuideSettingDialog");
                // 12 is reported when the settings dialog could not be shown
                callback.onResult(12, buildPermissionResultMap(fragment, permissions, requester));
            }
        } else {
            // If there is no permission to reset, the callback is run immediately.
            callback.onResult(0, buildPermissionResultMap(fragment, permissions, requester));
        }
        return true;
    }

    private static Map<String, Integer> buildPermissionResultMap(Fragment fragment, String[] permissions, PermissionRequester requester) {
        Map<String, Integer> allPermissionsResult = new HashMap<>();
        for (String permission : permissions) {
            allPermissionsResult.put(permission, requester.checkSelfPermission(fragment, permission));
        }
        return allPermissionsResult;
    }

    private static String[] getNotGrantedPermissions(Fragment fragment, String[] permissions, PermissionRequester requester) {
        List<String> notGrantedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            int result = requester.checkSelfPermission(fragment, permission);
            if (result == PackageManager.PERMISSION_DENIED) {
                notGrantedPermissions.add(permission);
            }
        }
        if (!notGrantedPermissions.isEmpty()) {
            return notGrantedPermissions.toArray(new String[0]);
        }
        return new String[0];
    }

    @Override
    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        Logger2.info(TAG, "onRequestPermissionsResult");
        // Results for codes this helper did not issue, or has already handled, are ignored.
        if (!pendingRequestCodes.contains(requestCode)) {
            return;
        }
        // remove when the permission request has result call back.
        pendingRequestCodes.remove(requestCode);

        // pair each permission with its grant result
        Map<String, Integer> requestPermissionResult = new HashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            // Pairs names and results by index and drops any permission that has no matching grant
            // result; for permissions [A, B] and grantResults [0] the map is {A=0}.
            if (i < grantResults.length) {
                requestPermissionResult.put(permissions[i], grantResults[i]);
            }
        }
        PermissionResultCallback callback = pendingCallbacks.get(requestCode);
        if (callback != null) {
            callback.onResult(0, requestPermissionResult);
            // The two-argument remove drops the entry only while it still maps to this callback.
            pendingCallbacks.remove(requestCode, callback);
        }
    }
}

/*
 * Checks and requests camera or microphone permission against the top activity, for media type 1
 * (camera) or 2 (microphone). A request also watches the matching app-op; the first change seen is
 * re-checked on the main thread and reported through the native onPermissionChangedImpl with the
 * caller's handle, after which the watch stops. The native method lives in the library loaded by
 * the static block, so that load must succeed before anything is reported.
 */
package us.zoom.hybrid;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.helper.ActivityLifecycleMgr;

public class ZmMediaPermissionHelper {
    private static final String TAG = "ZmMediaPermissionHelper";

    /**
     * Returns PERMISSION_DENIED when there is no top activity or the type is neither 1 nor 2;
     * otherwise the activity's checkSelfPermission result.
     */
    public int checkMediaPermission(int mediaType) {
        Logger2.info(TAG, "checkMediaPermission %d", mediaType);

        Activity act = ActivityLifecycleMgr.getInstance().getTopActivity();
        if (act == null) {
            Logger2.error(TAG, "can't find the usable activity");
            return PackageManager.PERMISSION_DENIED;
        }

        int permission = PackageManager.PERMISSION_DENIED;
        switch (mediaType) {
            case 1: // CAMERA
                permission = act.checkSelfPermission(Manifest.permission.CAMERA);
                break;
            case 2: // MIC
                permission = act.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
                break;
            default:
                break;
        }
        return permission;
    }

    /**
     * Listener callbacks move to the main thread through this handler before re-checking and
     * reporting.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns early with no top activity; an unknown type passes through with no watch and no
     * request, so the native side gets no report for that handle.
     */
    public void requestMediaPermission(final int mediaType, long callbackHandle) {
        Logger2.info(TAG, "requestMediaPermission %d", mediaType);

        Activity act = ActivityLifecycleMgr.getInstance().getTopActivity();
        if (act == null) {
            Logger2.error(TAG, "can't find the usable activity");
            return;
        }

        AppOpsManager appOpsManager = HybridApplication.getInstance().getSystemService(AppOpsManager.class);
        // One-shot: after handling its first change the listener unregisters itself, so later
        // changes are not reported.
        AppOpsManager.OnOpChangedListener listenerRef = new AppOpsManager.OnOpChangedListener() {
             @Override
             public void onOpChanged(final String opName, String s1) {
                 Logger2.info(TAG, "OPSTR %s changed", opName);
                 // Captures the listener itself so the posted Runnable can stop watching it.
                 final AppOpsManager.OnOpChangedListener listener = this;
                 mainHandler.post(new Runnable() {
                     @Override
                     public void run() {
                         // An op other than these two is not reported, yet it still ends the
                         // watch.
                         if (AppOpsManager.OPSTR_RECORD_AUDIO.equals(opName)) {
                             onPermissionChangedImpl(2, checkMediaPermission(2), callbackHandle);
                         } else if (AppOpsManager.OPSTR_CAMERA.equals(opName)) {
                             onPermissionChangedImpl(1, checkMediaPermission(1), callbackHandle);
                         }
                         appOpsManager.stopWatchingMode(listener);
                     }
                 });
             }
        };

        String listenOpStr = null;
        String[] permissions = null;
        switch (mediaType) {
            case 1: //CAMERA
                permissions = new String[]{Manifest.permission.CAMERA};
                // The toast shows whenever the system says no rationale is needed, which covers
                // the first request as well as a permanently denied permission.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(act, Manifest.permission.CAMERA)) {
                    Toast.makeText(act, "Contoso Suite requires camera permission", Toast.LENGTH_SHORT).show();
                }
                listenOpStr = AppOpsManager.OPSTR_CAMERA;
                break;
            case 2: //MIC
                // On Android 14 and later the microphone request also includes
                // FOREGROUND_SERVICE_MICROPHONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.FOREGROUND_SERVICE_MICROPHONE};
                } else {
                    permissions = new String[]{Manifest.permission.RECORD_AUDIO};
                }
                if (!ActivityCompat.shouldShowRequestPermissionRationale(act, Manifest.permission.RECORD_AUDIO)) {
                    Toast.makeText(act, "Contoso Suite requires microphone permission", Toast.LENGTH_SHORT).show();
                }
                listenOpStr = AppOpsManager.OPSTR_RECORD_AUDIO;
                break;
        }

        // Watching starts before requestPermissions so a change made in the system dialog is
        // caught; from Android Q the overload taking WATCH_FOREGROUND_CHANGES is used.
        if (listenOpStr != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                appOpsManager.startWatchingMode(
                        listenOpStr,
                        HybridApplication.getInstance().getPackageName(),
                        AppOpsManager.WATCH_FOREGROUND_CHANGES,
                        listenerRef
                );
            } else {
                appOpsManager.startWatchingMode(
                        listenOpStr,
                        HybridApplication.getInstance().getPackageName(),
                        listenerRef
                );
            }
        }

        if (permissions != null) {
            // The answer arrives in the activity's onRequestPermissionsResult under this fixed
            // code; this class reports only through the app-op listener.
            int requestCode = 0x999;
            Logger2.info(TAG, "requestMediaPermission with request code %d(0x999), if it doesn't work,check it at first time", requestCode);
            act.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Implemented in the native library loaded below; receives the media type, the
     * checkSelfPermission result and the caller's handle.
     */
    private native void onPermissionChangedImpl(int mediaType, int permission, long handle);

    static {
        System.loadLibrary("ZoomMeetingBridge");
    }
}

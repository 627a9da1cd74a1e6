package com.belrozo.videobox.conference.ui;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * Conference activity that asks for runtime permissions on behalf of its screens. One request is
 * in flight at a time: a second one is dropped until the answer comes or the request time is reset.
 */
public class ZmBaseConfPermissionActivity extends ZMActivity {
    private long requestPermissionTime;

    /** Asks for the permission after delayMs milliseconds. */
    public void requestPermission(@NonNull String permission, int requestCode, long delayMs) {
        if (requestPermissionTime != 0) {
            return;
        }
        requestPermissionTime = System.currentTimeMillis();
        getWindow().getDecorView().postDelayed(
                () -> ActivityCompat.requestPermissions(this, new String[] {permission}, requestCode), delayMs);
    }

    public void resetRequestPermissionTime() {
        requestPermissionTime = 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        resetRequestPermissionTime();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

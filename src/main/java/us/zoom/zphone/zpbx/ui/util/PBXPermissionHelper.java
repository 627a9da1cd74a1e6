package us.zoom.zphone.zpbx.ui.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Routes a fragment's permission results to one callback: the request code, and whether every
 * requested permission was granted.
 */
public class PBXPermissionHelper {
    @NonNull
    private final Fragment fragment;
    @NonNull
    private final Function2<Integer, Boolean, Unit> onResult;

    public PBXPermissionHelper(@NonNull Fragment fragment, @NonNull Function2<Integer, Boolean, Unit> onResult) {
        this.fragment = fragment;
        this.onResult = onResult;
    }

    /** Results that arrive after the fragment was detached are dropped. */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (!fragment.isAdded()) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        onResult.invoke(requestCode, granted);
    }
}

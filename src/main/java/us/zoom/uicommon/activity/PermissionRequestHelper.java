package us.zoom.uicommon.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/** Requests runtime permissions through a fragment, so the result comes back to that fragment. */
public final class PermissionRequestHelper {
    private PermissionRequestHelper() {
    }

    @SuppressWarnings("deprecation")
    public static void requestPermissions(@NonNull Fragment fragment, @NonNull String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }
}

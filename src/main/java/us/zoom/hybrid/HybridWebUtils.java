/*
 * Hands out one stateless object as both the file chooser host and the permission requester, so
 * either getter returns the same instance. Permission calls are forwarded to the PermissionHelper
 * singleton, and activities are started from the given fragment.
 */
package us.zoom.hybrid;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The requester shared by every hybrid page: permission requests and the permission dialog go to
 * PermissionHelper, activities are started from the page's fragment.
 */
public final class HybridWebUtils {

    private HybridWebUtils() {
    }

    private static class DefaultHost implements FragmentPermissionRequester {

        /**
         * The instance is created when DefaultHost is first loaded, which happens on the first
         * call to either getter.
         */
        private static final DefaultHost INSTANCE = new DefaultHost();

        @Override
        public boolean requestPermissions(@NonNull Fragment fragment, @NonNull String[] permissions, int requestCode) {
            // PermissionHelper's boolean result is returned unchanged.
            return PermissionHelper.getInstance().requestPermissions(fragment, permissions, requestCode);
        }

        @Override
        public void showPermissionUnableDialog(@NonNull Fragment fragment, @NonNull String permission) {
            PermissionHelper.getInstance().showPermissionDenied(fragment, permission);
        }

        @Override
        public void startActivityForResult(@NonNull Fragment fragment, Intent intent, int requestCode) {
            // Starting from the fragment sends the result to that fragment's onActivityResult,
            // with the same request code.
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    @NonNull
    public static FileChooserHost getDefault() {
        // The same object that getPermissionRequester returns.
        return DefaultHost.INSTANCE;
    }

    @NonNull
    public static FragmentPermissionRequester getPermissionRequester() {
        return DefaultHost.INSTANCE;
    }
}

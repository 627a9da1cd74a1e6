package us.zoom.uicommon.widget;

import android.widget.Toast;

import androidx.annotation.Nullable;

/**
 * Prepares a toast built by the app's toast helpers before it is shown, as TipEventAction does
 * with its tip toasts: the toast gets ToastCompat's handling (safe to show on Android 7.1).
 */
public final class ToastStyleHelper {

    private ToastStyleHelper() {
    }

    public static void applyStyle(@Nullable Toast toast) {
        if (toast != null) {
            ToastCompat.apply(toast);
        }
    }
}

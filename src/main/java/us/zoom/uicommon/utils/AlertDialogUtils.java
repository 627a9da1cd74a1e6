package us.zoom.uicommon.utils;

import android.app.Activity;

import androidx.annotation.Nullable;

import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;

public class AlertDialogUtils {

    /**
     * A one-button (OK) alert; nothing is shown for a missing or finishing activity.
     */
    public static void showAlert(@Nullable Activity activity, @Nullable String title, @Nullable String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new ZmDialog.ZmAlertDialogBuilder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.zm_btn_ok)
                .create()
                .show();
    }
}

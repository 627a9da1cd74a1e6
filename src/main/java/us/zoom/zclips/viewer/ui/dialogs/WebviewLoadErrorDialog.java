/*
 * Shows a non-cancelable error alert for a failed web view load, with refresh and cancel buttons.
 * The static show() adds it under its tag once shouldShow allows it. Refresh asks the
 * ZClipsViewerServiceImpl singleton to reload the web view and then dismisses; cancel only
 * dismisses.
 */
package us.zoom.zclips.viewer.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zclips.viewer.data.ZClipsViewerServiceImpl;

public class WebviewLoadErrorDialog extends ZMDialogFragment {
    private static final String TAG = "WebviewLoadErrorDialog";

    public static void show(FragmentManager fm) {
        String dialogTag = TAG;
        // Returns without creating a dialog when shouldShow rejects this manager and tag.
        if (!ZMDialogFragment.shouldShow(fm, dialogTag, null)) {
            return;
        }

        WebviewLoadErrorDialog dialog = new WebviewLoadErrorDialog();
        // With cancelable off, back press cannot close the error; only refresh or cancel can.
        dialog.setCancelable(false);
        dialog.showNow(fm, dialogTag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanced) {
        FragmentActivity activity = getActivity();
        // getActivity is null when the fragment is detached, and an empty dialog is returned in
        // that case.
        if (activity == null) {
            return createEmptyDialog();
        }

        return new ZmDialog.ZmAlertDialogBuilder(activity).setVerticalOptionStyle(true)
                .setTitle(R.string.zm_clips_error_screen_wording_body_560245)
                .setMessage(R.string.zm_mm_folder_unknow_failed_409627)
                .setPositiveButton(R.string.zm_btn_refresh,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // The reload goes through the companion singleton, so the dialog
                                // holds no reference to the web view. Null is the argument given
                                // here, and the reload is requested before the dialog closes.
                                ZClipsViewerServiceImpl.Companion.getInstance().reloadWebView(null);
                                dismiss();
                            }
                        })
                .setNegativeButton(R.string.zm_btn_cancel,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                dismiss();
                            }
                        })
                .create();
    }
}

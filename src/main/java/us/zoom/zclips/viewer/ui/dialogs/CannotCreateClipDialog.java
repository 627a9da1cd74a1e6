/*
 * Shows a non-cancelable alert telling the user a clip cannot be created. The static show() adds
 * the fragment under its tag, and onCreateDialog builds the alert with a single button that
 * dismisses it.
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

public class CannotCreateClipDialog extends ZMDialogFragment {
    /**
     * Used as the fragment tag for both the shouldShow check and showNow.
     */
    private static final String TAG = "CannotCreateClipDialog";

    public static void show(FragmentManager fm) {
        String dialogTag = TAG;
        // Returns without creating a dialog when shouldShow rejects this manager and tag.
        if (!ZMDialogFragment.shouldShow(fm, dialogTag, null)) {
            return;
        }

        CannotCreateClipDialog dialog = new CannotCreateClipDialog();
        // With cancelable off, back press and outside touches do not close it, so only the button
        // does.
        dialog.setCancelable(false);
        // showNow commits the fragment transaction synchronously instead of scheduling it.
        dialog.showNow(fm, dialogTag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // getActivity is null when the fragment is detached; an empty dialog is returned because
        // the builder needs a context.
        if (activity == null) {
            return createEmptyDialog();
        }

        return new ZmDialog.ZmAlertDialogBuilder(activity)
                .setTitle(R.string.zm_clips_cannot_create_clip_dialog_title_586745)
                .setMessage(R.string.zm_clips_cannot_create_clip_dialog_message_586745)
                .setPositiveButton(R.string.zm_btn_got_it, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses the fragment itself, not only the DialogInterface, so the
                        // fragment is removed along with its dialog.
                        CannotCreateClipDialog.this.dismiss();
                    }
                })
                .create();
    }
}

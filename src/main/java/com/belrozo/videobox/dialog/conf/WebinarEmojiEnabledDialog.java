/*
 * Shows a one-button notice about enabling webinar reactions, added and removed through static
 * helpers that share the same TAG. showDialog adds the fragment only when shouldShow allows it for
 * TAG. dismissDialog removes it by that tag. The dialog closes through OK, back press or a touch
 * outside.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class WebinarEmojiEnabledDialog extends ZMDialogFragment{
    private static final String TAG = "WebinarEmojiEnabledDialog";
    
    /**
     * Returns false at once for a null manager. Otherwise it returns whatever
     * ZMDialogFragment.dismiss reports for TAG.
     */
    public static boolean dismissDialog(FragmentManager manager) {
        if (manager == null) {
            return false;
        }
        return ZMDialogFragment.dismiss(manager, TAG);
    }
    public static void showDialog(FragmentManager manager){
        if (shouldShow(manager, TAG, null)) {
            new WebinarEmojiEnabledDialog().showNow(manager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        if(activity == null) {
            return createEmptyDialog();
        }
        // Dialog construction is kept in createDialog, which needs a non-null activity to resolve
        // the strings.
        return createDialog(activity);
    }

    private Dialog createDialog(Activity activity) {
        String title = activity.getString(R.string.zm_dialog_enable_webinar_reactions_title_585749);
        String message = activity.getString(R.string.zm_dialog_enable_webinar_reactions_content_585749);
        Dialog dlg = new ZmDialog.ZmAlertDialogBuilder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setVerticalOptionStyle(true)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Calls the fragment's dismiss, so the fragment is removed along with its
                        // dialog.
                        dismiss();
                    }
                })
                .create();
        // Unlike the other conference dialogs here, a touch outside closes this one.
        dlg.setCanceledOnTouchOutside(true);
        return dlg;
    }
}

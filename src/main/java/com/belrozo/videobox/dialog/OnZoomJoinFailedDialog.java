/*
 * Shows a join-failure message with a Cancel button and one action button that opens a given URL
 * in the browser through ActivityUtils.openUrl. show puts title, message, button text and URL into
 * the fragment arguments. onCreateDialog reads them back, so the content survives when the
 * fragment is recreated. Without arguments or an activity, it returns an empty dialog.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class OnZoomJoinFailedDialog extends ZMDialogFragment {
    private static final String TAG = "OnZoomJoinFailedDialog";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MSG = "msg";
    private static final String KEY_BTEXT = "btext";
    private static final String KEY_BURL = "burl";

    public static void show(FragmentManager fragmentManager, String title,
                            String msg, String buttonText, String buttonURL) {

        // A new instance is created only when shouldShow allows the tag.
        if (shouldShow(fragmentManager, TAG, null)) {
            Bundle args = new Bundle();
            OnZoomJoinFailedDialog zoomJoinFailedDialog = new OnZoomJoinFailedDialog();

            args.putString(KEY_MSG, msg);
            args.putString(KEY_TITLE, title);
            args.putString(KEY_BTEXT, buttonText);
            args.putString(KEY_BURL, buttonURL);

            zoomJoinFailedDialog.setArguments(args);
            zoomJoinFailedDialog.showNow(fragmentManager, TAG);
        }
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Both arguments and an attached activity are needed to build the real dialog; otherwise
        // the framework still gets a non-null empty dialog.
        if (args != null && getActivity() != null) {
            ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(getActivity());
            // Missing keys fall back to an empty string, so a button with no text or an empty URL
            // is passed on unchanged.
            String title = args.getString(KEY_TITLE,"");
            String msg = args.getString(KEY_MSG,"");
            String buttonText = args.getString(KEY_BTEXT, "");
            String buttonURL = args.getString(KEY_BURL, "");

            builder.setMessage(msg)
                    .setTitle(title);
            // The Cancel handler adds no behavior of its own.
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // getActivity is read again at click time rather than captured, so the current
                    // host activity is used.
                    ActivityUtils.openUrl(getActivity(), buttonURL);
                    dismiss();
                }
            });

            return builder.create();
        }
        return createEmptyDialog();
    }
}

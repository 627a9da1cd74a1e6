/*
 * Tablet dialog for joining a meeting, built on a base join fragment. The static show methods
 * store the meeting number, screen name and source as arguments, with "im" as the default source,
 * and add the dialog only if shouldShow allows it. While resumed, the dialog window is made
 * focusable for input and asks for the soft keyboard. On dismiss, the activity window is set to
 * hide the keyboard. onViewCreated puts the view into the dialog and, on each layout, resizes the
 * dialog and copies the window height onto the view.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmJoinConfDialogFragment extends ZmBaseJoinConfFragment {

    private static final String TAG20 = "ZmJoinConfDialogFragment";

    public static void showWithDefaultSource(FragmentManager fm, String hangoutNumber, String screenName) {
        // Delegates with the fixed source "im"; the other arguments are passed through unchanged.
        showWithSource(fm, hangoutNumber, screenName, "im");
    }

    public static void showWithSource(FragmentManager fm, String hangoutNumber, String screenName, String strSource) {
        if (ZMDialogFragment.shouldShow(fm, TAG20, null)) {
            ZmJoinConfDialogFragment fragment = new ZmJoinConfDialogFragment();
            Bundle args = new Bundle();
            args.putString("hangoutNumber", hangoutNumber);
            args.putString("screenName", screenName);
            args.putString("fromSource", strSource);
            // Values are stored as given, null included. The fragment reads them from its
            // arguments, so they are still there when it is recreated.
            fragment.setArguments(args);
            fragment.showNow(fm, TAG20);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7f);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // The hidden state is set on the activity's window, not the dialog's, so the keyboard
        // request made in onResume does not carry over after dismissal.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Clearing both flags lets the dialog window take focus and work with the input method.
        // The ALWAYS_VISIBLE mode set next relies on that focus to show the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            // The bottom padding is added only in dialog mode, before the view becomes the
            // dialog's content.
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_smallest_plus_size));
            alertDialog.setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                    Window dialogWindow = dialog.getWindow();
                    if (dialogWindow == null) {
                        return;
                    }
                    // After adjustDialogSize, the view's layout height is set to the window's
                    // height attribute. That attribute may be a pixel size or one of the
                    // MATCH_PARENT or WRAP_CONTENT constants.
                    v.getLayoutParams().height = dialogWindow.getAttributes().height;
                }
            });
        }
    }
}

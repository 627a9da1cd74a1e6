/*
 * show looks up any dialog under the fixed tag and dismisses it, then shows a fresh instance that
 * carries the phone number in its arguments. onCreateDialog reads the number back into the
 * binding's text view and wraps the inflated layout in a cancelable, rounded alert.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmDialogAutoCallingBinding;

/** Tells the user the meeting is calling them out at the phone number (zm_dialog_auto_calling). */
public class ConfShowCallingMeDialog extends ZMDialogFragment {
    private static final String TAG = "ConfShowCallingMeDialog";
    private static final String ARG_PHONE_NUMBER = "phoneNumber";

    /** Replaces a calling dialog already shown, so it always shows the latest number. */
    public static void show(@Nullable ZMActivity activity, @Nullable String phoneNumber) {
        if (activity == null) {
            return;
        }
        // The lookup uses the same support fragment manager the new dialog is shown in, so a
        // previous copy under this tag is found.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment instanceof ConfShowCallingMeDialog) {
            ((ConfShowCallingMeDialog) fragment).dismissAllowingStateLoss();
        }
        ConfShowCallingMeDialog dialog = new ConfShowCallingMeDialog();
        Bundle args = new Bundle();
        // A null number is stored as it is, and the text view then shows empty text.
        args.putString(ARG_PHONE_NUMBER, phoneNumber);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ZmDialogAutoCallingBinding binding = ZmDialogAutoCallingBinding.inflate(LayoutInflater.from(requireActivity()));
        Bundle args = getArguments();
        // If the arguments are missing, the number falls back to null instead of failing.
        binding.txtPhoneNumber.setText(args == null ? null : args.getString(ARG_PHONE_NUMBER));
        return new ZmAlertDialogBuilder(requireActivity())
                .setTheme(R.style.ZMDialog_Material_RoundRect)
                .setCancelable(true)
                .setView(binding.getRoot())
                .create();
    }
}

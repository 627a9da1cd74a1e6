/*
 * Shows the phone ringtone settings from SettingRingtonePhoneConfigFragment as a tablet dialog.
 * showPhoneConfigDialog creates the fragment and commits it synchronously, with no arguments.
 * onCreate registers the fragment with FragmentResultHelper under getFragmentResultTargetId.
 * onViewCreated sets bottom-only padding and, for an AlertDialog host, sets the view as the dialog
 * content and resizes the dialog whenever that view is laid out again.
 */
package com.belrozo.videobox.fragment.tablet.settings.ringtone;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.settings.ringtone.SettingRingtonePhoneConfigFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class SettingRingtonePhoneConfigDialogFragment extends SettingRingtonePhoneConfigFragment {
    public static final String TAG = "SettingRingtonePhoneConfigDialogFragment";

    /**
     * A call that ZMDialogFragment.shouldShow rejects for this TAG returns without creating a
     * fragment.
     */
    public static void showPhoneConfigDialog(@NonNull FragmentManager manager) {
        if (!ZMDialogFragment.shouldShow(manager, TAG, null)) {
            return;
        }
        SettingRingtonePhoneConfigDialogFragment dialog = new SettingRingtonePhoneConfigDialogFragment();
        dialog.showNow(manager, TAG);
    }

    public SettingRingtonePhoneConfigDialogFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate, so the target id is read only after the superclass
        // has created its state.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Replaces the default DialogFragment dialog with one from DialogUtils; the view is added
        // afterwards.
        final Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7f);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Overwrites the layout's own padding: left, top and right become zero and the bottom gets
        // the small padding dimension.
        view.setPadding(
                0, 0, 0,
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        final Dialog dialog = getDialog();
        // Both conditions must hold: a non-AlertDialog host, or the fragment running embedded,
        // leaves the view untouched.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right,
                                           int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener stays attached, so every later layout pass resizes the dialog
                    // again.
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}

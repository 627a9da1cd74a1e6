/*
 * Shows the ringtone picker from SettingRingtoneFragment as a tablet dialog and returns the choice
 * to a caller-chosen target. showRingtoneDialog packs the current selection and the result target
 * (request code and target id) into the arguments. When the subclass hook receives a non-null
 * result, it passes the result to FragmentResultHelper. Every dismissal first calls
 * finishWithResult, so leaving the dialog also goes through the superclass's finishing path.
 */
package com.belrozo.videobox.fragment.tablet.settings.ringtone;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.settings.ringtone.SettingRingtoneFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class SettingRingtoneDialogFragment extends SettingRingtoneFragment {
    public static final String TAG = "SettingRingtoneDialogFragment";

    /**
     * Example: with a null config, a new Bundle is created holding selected_ringtone_id and the
     * target for requestCode. A non-null config is the caller's own Bundle; it is written into and
     * becomes the fragment's arguments.
     */
    public static void showRingtoneDialog(@NonNull FragmentManager fragmentManager,
                                          int requestCode,
                                          @NonNull String resultTargetId,
                                          @Nullable String selectedRingToneId,
                                          @Nullable Bundle config) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        if (config == null) {
            config = new Bundle();
        }
        // The key is written even when selectedRingToneId is null, so the arguments always contain
        // it.
        config.putString("selected_ringtone_id", selectedRingToneId);
        FragmentResultHelper.putResultTarget(config, resultTargetId, requestCode);
        SettingRingtoneDialogFragment dialog = new SettingRingtoneDialogFragment();
        dialog.setArguments(config);
        dialog.showNow(fragmentManager, TAG);
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle result) {
        super.setTabletFragmentResult(result);
        if (result == null) {
            return;
        }
        FragmentResultHelper.setFragmentResult(this, result);
    }

    public SettingRingtoneDialogFragment() {
        super();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Only the dialog shell is built here; onViewCreated places the fragment's view inside it.
        final Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7f);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // onDismiss runs for every way the dialog closes, so finishWithResult is called before the
        // superclass dismissal handling in each case.
        finishWithResult();
        super.onDismiss(dialog);
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only bottom padding remains after this call; the other three sides are set to zero.
        view.setPadding(
            0, 0, 0,
            VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        final Dialog dialog = getDialog();
        // The view is moved into the AlertDialog only while the fragment is actually showing as a
        // dialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right,
                                           int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Re-runs on each layout pass of the view, keeping the dialog size in step
                    // with its content.
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}

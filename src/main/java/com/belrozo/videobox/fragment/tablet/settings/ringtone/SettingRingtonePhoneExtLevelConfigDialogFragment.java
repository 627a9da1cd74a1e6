/*
 * Shows the extension-level phone ringtone settings from
 * SettingRingtonePhoneExtLevelConfigFragment as a tablet dialog that reports back to a caller.
 * showPhoneExtLevelConfigDialog writes the result target (requestCode and resultTargetId) into the
 * arguments and commits the dialog synchronously. onCreate registers the fragment with
 * FragmentResultHelper under getFragmentResultTargetId. The rest of the lifecycle puts the view
 * into the AlertDialog and keeps that dialog sized to its content.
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
import com.belrozo.videobox.fragment.settings.ringtone.SettingRingtonePhoneExtLevelConfigFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class SettingRingtonePhoneExtLevelConfigDialogFragment extends SettingRingtonePhoneExtLevelConfigFragment {
    /**
     * Private, so shouldShow and showNow in this class are the only users of this tag.
     */
    private static final String TAG = "SettingRingtonePhoneExtLevelConfigDialogFragment";

    /**
     * A non-null config is not copied: it is the caller's own Bundle, which gains the target
     * entries and is then attached as the arguments.
     */
    public static void showPhoneExtLevelConfigDialog(@NonNull FragmentManager manager,
                                                     int requestCode,
                                                     @NonNull String resultTargetId,
                                                     @Nullable Bundle config) {
        // A call that shouldShow rejects for this tag returns before config is created or
        // modified.
        if (!ZMDialogFragment.shouldShow(manager, TAG, null)) {
            return;
        }
        // A null config is replaced so the result target can still be written into the arguments.
        if (config == null) {
            config = new Bundle();
        }
        // requestCode and resultTargetId travel in the arguments, so the result reaches the caller.
        FragmentResultHelper.putResultTarget(config, resultTargetId, requestCode);
        SettingRingtonePhoneExtLevelConfigDialogFragment dialog = new SettingRingtonePhoneExtLevelConfigDialogFragment();
        dialog.setArguments(config);
        // showNow executes the transaction at once, so the fragment is added before this method
        // returns.
        dialog.showNow(manager, TAG);
    }

    public SettingRingtonePhoneExtLevelConfigDialogFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate has restored the superclass's state, including
        // any arguments set by the show method.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog shell comes from DialogUtils; its content is set only once the view exists.
        final Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7f);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setPadding drops any padding from the layout, so only the bottom keeps space.
        view.setPadding(
                0, 0, 0,
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        final Dialog dialog = getDialog();
        // An embedded fragment, or a host that is not an AlertDialog, keeps its view where the
        // superclass put it.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right,
                                           int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Runs on every layout change, not just the first one, so the dialog keeps
                    // matching its content.
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}

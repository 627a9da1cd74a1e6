/*
 * Shows the call-control settings screen from PhoneSettingCallControlFragment as a tablet dialog.
 * showDialog adds it under a fixed tag when shouldShow allows it. onCreateDialog supplies the
 * dialog, and onViewCreated places the fragment's view inside that dialog and resizes the dialog
 * on every layout change.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.fragment.PhoneSettingCallControlFragment;

/**
 * Tablet dialog fragment for call control settings.
 */
public class PhoneSettingCallControlDialogFragment extends PhoneSettingCallControlFragment {

    /**
     * Used as the tag for both the shouldShow check and showNow.
     */
    public static final String FRAGMENT_TAG = "PhoneSettingCallControlDialogFragment";

    public static void showDialog(FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            PhoneSettingCallControlDialogFragment dialog = new PhoneSettingCallControlDialogFragment();
            dialog.showNow(fragmentManager, FRAGMENT_TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog is built by DialogUtils with a 0.7 factor and no content; the fragment's view
        // is attached later, in onViewCreated.
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bottom padding comes from the app's small padding dimension, or from 10 dp converted to
        // pixels when there is no application instance. Left, top and right padding are reset to
        // zero.
        int paddingBottom = ZmBaseApplication.getInstance() != null
            ? ZmBaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size)
            : UiUtils.dpToPx(10.0f);
        view.setPadding(0, 0, 0, paddingBottom);

        Dialog dialog = getDialog();
        // This applies only when the fragment is shown as a dialog and the dialog is an
        // AlertDialog. Otherwise the view stays where the base fragment put it, and no resize
        // listener is added.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Runs on every layout pass of the view, so the dialog size follows content
                    // changes; adjustDialogSize is inherited from the parent fragment.
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}

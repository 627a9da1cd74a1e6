/*
 * Shows the inherited address-book setting screen as a tablet dialog that can deliver a fragment
 * result. show() writes the result target and request code into the arguments and shows the
 * fragment synchronously. onCreate then registers it with FragmentResultHelper. onViewCreated pads
 * the view, moves it into the AlertDialog and re-sizes the dialog on each layout change.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.IMAddrBookSettingFragment;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class IMAddrBookSettingDialogFragment extends IMAddrBookSettingFragment {
    public final static String FRAGMENT_TAG = "IMAddrBookSettingDialogFragment";

    public IMAddrBookSettingDialogFragment() {
    }

    /**
     * Returns without effect if ZMDialogFragment.shouldShow is false for the tag. setArguments
     * must precede showNow, since showNow executes the transaction before returning.
     */
    public static void show(final FragmentManager fragmentManager, int requestCode, String targetFragmentResultId) {
        if (ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            IMAddrBookSettingDialogFragment fragment = new IMAddrBookSettingDialogFragment();
            Bundle arg = new Bundle();

            // Puts the target id and request code into the otherwise empty argument bundle.
            FragmentResultHelper.putResultTarget(arg, targetFragmentResultId, requestCode);

            fragment.setArguments(arg);
            fragment.showNow(fragmentManager, FRAGMENT_TAG);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once super.onCreate has completed, so registration follows the base class's own
        // creation work.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws IllegalStateException if no context is attached.
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces every side of the padding. Only the bottom gets the small-padding size, read
        // from the application's resources.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));

        final Dialog dialog = getDialog();
        // When the fragment is embedded instead of shown as a dialog, or the dialog is not an
        // AlertDialog, only the padding applies.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Called on every layout change, so the dialog is re-sized whenever the
                    // content changes size.
                    adjustDialogSize(dialog);
                }
            });
        }
    }

}

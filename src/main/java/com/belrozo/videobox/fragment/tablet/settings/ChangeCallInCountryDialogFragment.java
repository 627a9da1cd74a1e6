/*
 * Tablet dialog wrapper around the call-in country picker. showDialog sets a result target as the
 * only argument. onViewCreated pads the view and, in dialog mode, moves it into the window and
 * keeps the window sized to it. setTabletFragmentResult first lets the base class handle the
 * bundle, then forwards it as the fragment result.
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
import com.belrozo.videobox.fragment.ChangeCallInCountryFragment;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

/**
 * 选择呼入号码国家
 */
public class ChangeCallInCountryDialogFragment extends ChangeCallInCountryFragment {

    /**
     * The fixed tag is shared by the show check and the transaction.
     */
    public static final String DIALOG_TAG = "ChangeCallInCountryDialogFragment";

    public static void showDialog(FragmentManager fragmentManager, int requestCode, String requestId) {
        // A failed check returns before the fragment and arguments are built.
        if (!ZMDialogFragment.shouldShow(fragmentManager, DIALOG_TAG, null)) {
            return;
        }
        ChangeCallInCountryDialogFragment fragment = new ChangeCallInCountryDialogFragment();
        Bundle args = new Bundle();
        // The result target made from requestId and requestCode is the only argument.
        FragmentResultHelper.putResultTarget(args, requestId, requestCode);
        fragment.setArguments(args);
        fragment.showNow(fragmentManager, DIALOG_TAG);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Outside touches keep the dialog's default behavior.
        return DialogUtils.createDialog( requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The padding is applied before the dialog check, so embedded use gets it too.
        int marginBottom = VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(
                R.dimen.zm_padding_small_size);
        view.setPadding(0, 0, 0, marginBottom);
        Dialog dialog = getDialog();
        // Only dialog mode moves the view into the AlertDialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The window is resized after every layout change.
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle bundle) {
        // The base class receives the bundle first, even when it is null; the check below stops
        // only the forwarding.
        super.setTabletFragmentResult(bundle);
        if (bundle == null) {
            return;
        }
        // Any non-null bundle becomes this fragment's result after the base class has handled it.
        FragmentResultHelper.setFragmentResult(this, bundle);
    }
}

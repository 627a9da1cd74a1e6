/*
 * Tablet dialog wrapper around the phone-number verification screen. showDialog passes the country
 * code and number to the base screen as arguments, together with a result target. The view is
 * padded, moved into the dialog window and kept sized to it. setTabletFragmentResult forwards each
 * non-null bundle as the fragment result.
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
import com.belrozo.videobox.fragment.AddrBookVerifyNumberFragment;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

/**
 * 验证电话号码
 */
public class AddrBookVerifyNumberDialogFragment extends AddrBookVerifyNumberFragment {

    /**
     * The fixed tag is shared by the show check and showNow.
     */
    public static final String DIALOG_TAG = "AddrBookVerifyNumberDialogFragment";

    public static void showDialog(FragmentManager fragmentManager, String countryCode, String phoneNumber, int requestCode, String requestId) {
        // A failed check returns before any fragment or arguments are built.
        if (!ZMDialogFragment.shouldShow(fragmentManager, DIALOG_TAG, null)) {
            return;
        }
        AddrBookVerifyNumberDialogFragment fragment = new AddrBookVerifyNumberDialogFragment();
        Bundle args = new Bundle();
        // The number to verify travels under countryCode and phoneNumber; null values are stored
        // as null.
        args.putString("countryCode", countryCode);
        args.putString("phoneNumber", phoneNumber);
        // The result target from requestId and requestCode is added to the same argument bundle.
        FragmentResultHelper.putResultTarget(args, requestId, requestCode);
        fragment.setArguments(args);
        fragment.showNow(fragmentManager, DIALOG_TAG);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog window is created through DialogUtils; outside touches keep their default
        // behavior.
        return DialogUtils.createDialog( requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bottom padding is applied in both dialog and embedded use, because it comes before
        // the dialog check.
        int marginBottom = VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(
                R.dimen.zm_padding_small_size);
        view.setPadding(0, 0, 0, marginBottom);
        Dialog dialog = getDialog();
        // The AlertDialog hosts the view only in dialog mode.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Resizes the window on each layout change.
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle bundle) {
        // A null bundle sends nothing; any other bundle becomes this fragment's result.
        if (bundle == null) {
            return;
        }
        FragmentResultHelper.setFragmentResult(this, bundle);
    }

}

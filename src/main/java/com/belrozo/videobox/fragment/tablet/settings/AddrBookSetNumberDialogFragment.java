/*
 * Tablet dialog wrapper around the set-phone-number screen. showDialog builds arguments that hold
 * only a result target made from requestId and requestCode. onCreate registers the fragment under
 * its result target id. onViewCreated pads the view and places it in the dialog window.
 * setTabletFragmentResult forwards each non-null bundle as the fragment result.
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
import com.belrozo.videobox.fragment.AddrBookSetNumberFragment;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

/**
 * 设置电话号码
 */
public class AddrBookSetNumberDialogFragment extends AddrBookSetNumberFragment {

    /**
     * The fixed tag is used both for the show check and for the transaction.
     */
    public static final String DIALOG_TAG = "AddrBookSetNumberDialogFragment";

    public static void showDialog(FragmentManager fragmentManager, int requestCode, String requestId) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, DIALOG_TAG, null)) {
            return;
        }
        AddrBookSetNumberDialogFragment fragment = new AddrBookSetNumberDialogFragment();
        Bundle args = new Bundle();
        // The result target is the only argument, so the base screen receives nothing else through
        // its arguments.
        FragmentResultHelper.putResultTarget(args, requestId, requestCode);
        fragment.setArguments(args);
        fragment.showNow(fragmentManager, DIALOG_TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration runs after super.onCreate, so the base setup goes first;
        // getFragmentResultTargetId is inherited.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Outside-touch cancelling is left at the dialog's default here.
        return DialogUtils.createDialog( requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The padding is read from application resources and applied before the dialog check, so
        // the bottom padding also applies when this screen is embedded.
        int marginBottom = VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(
                R.dimen.zm_padding_small_size);
        view.setPadding(0, 0, 0, marginBottom);
        Dialog dialog = getDialog();
        // The view is moved into the window only when shown as an AlertDialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Every layout change resizes the window to the content.
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle bundle) {
        // A null bundle is ignored, so no empty result is sent.
        if (bundle == null) {
            return;
        }
        FragmentResultHelper.setFragmentResult(this, bundle);
    }

}

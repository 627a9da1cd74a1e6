/*
 * Shows the inherited display-name screen as a tablet dialog. show() stores the result target and
 * request code in the arguments and shows the fragment synchronously. onViewCreated pads the view,
 * moves it into the AlertDialog and keeps the dialog sized on layout. setTabletFragmentResult
 * forwards non-null results through FragmentResultHelper. No constructor is declared, so the
 * implicit public no-argument one is used.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.DisplayNameFragment;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class DisplayNameDialogFragment extends DisplayNameFragment {
    public static final String FRAGMENT_TAG = "DisplayNameDialogFragment";

    /**
     * Does nothing if ZMDialogFragment.shouldShow returns false for FRAGMENT_TAG. The bundle holds
     * only the result target and request code, and is attached before showNow runs the
     * transaction.
     */
    public static void show(final FragmentManager fragmentManager, int requestCode, String targetFragmentResultId) {
        if (ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            DisplayNameDialogFragment fragment = new DisplayNameDialogFragment();
            Bundle arg = new Bundle();

            FragmentResultHelper.putResultTarget(arg, targetFragmentResultId, requestCode);

            fragment.setArguments(arg);
            fragment.showNow(fragmentManager, FRAGMENT_TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws IllegalStateException when the fragment is detached.
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Padding comes from the fragment's own context here. If getContext returns null, the
        // padding call is skipped and the view keeps its layout padding.
        if (getContext() != null) {
            view.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        }

        final Dialog dialog = getDialog();
        // The view goes into the dialog only when the fragment is shown as a dialog and that
        // dialog is an AlertDialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Called on every layout change of the view, so the dialog follows the content
                    // size.
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle bundle) {
        super.setTabletFragmentResult(bundle);
        // super is called even for null. Only the helper forwarding depends on a non-null bundle.
        if (bundle == null) {
            return;
        }
        FragmentResultHelper.setFragmentResult(this, bundle);
    }
}

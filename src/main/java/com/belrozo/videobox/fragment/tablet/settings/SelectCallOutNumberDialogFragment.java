/*
 * Shows the parent's call-out number picker as a dialog on tablets and sends its choice back as a
 * fragment result. showDialog writes the request key and code into the arguments and shows the
 * fragment synchronously. onCreate registers the result target, and onViewCreated places the
 * padded view into the AlertDialog and resizes it on layout changes. setTabletFragmentResult lets
 * the parent handle a result, then forwards a non-null bundle through FragmentResultHelper.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.SelectCallOutNumberFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class SelectCallOutNumberDialogFragment extends SelectCallOutNumberFragment {
    public static final String TAG = "SelectCallOutNumberDialogFragment";

    public static void showDialog(FragmentManager fragmentManager, int requestCode, String requestKey) {
        // Returns without creating anything when shouldShow answers false for TAG.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        SelectCallOutNumberDialogFragment dialogFragment = new SelectCallOutNumberDialogFragment();
        Bundle arguments = new Bundle();
        // The request key and code are the only arguments, written into a fresh Bundle.
        FragmentResultHelper.putResultTarget(arguments, requestKey, requestCode);
        dialogFragment.setArguments(arguments);
        // showNow commits synchronously, so onCreate has run by the time showDialog returns.
        dialogFragment.showNow(fragmentManager, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, when the arguments from showDialog are attached, and
        // registers the id from getFragmentResultTargetId with FragmentResultHelper.
        FragmentResultHelper.setResultTarget(this, getFragmentResultTargetId());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only bottom padding is applied, from zm_padding_small_size; left, top and right become
        // zero.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance()
                .getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // Skipped unless the dialog is an AlertDialog and the fragment is shown as a dialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
            // Each layout change of the content view calls adjustDialogSize with the captured
            // dialog.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(Bundle bundle) {
        super.setTabletFragmentResult(bundle);
        // The parent sees the bundle first; for a null result nothing is forwarded.
        if (bundle == null) {
            return;
        }
        FragmentResultHelper.setFragmentResult(this, bundle);
    }
}

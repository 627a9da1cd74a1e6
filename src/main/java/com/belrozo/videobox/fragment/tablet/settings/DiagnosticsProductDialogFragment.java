/*
 * Shows the inherited diagnostics product-type screen as a tablet dialog that can send a result
 * back. show() stores the feature int and the result target in the arguments, then shows the
 * fragment synchronously. onCreate registers it with FragmentResultHelper. onViewCreated sets the
 * view into the AlertDialog and adjusts the dialog size on each layout. Non-null result bundles
 * are forwarded through the helper.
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
import com.belrozo.videobox.fragment.DiagnosticsProductTypeFragment;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class DiagnosticsProductDialogFragment extends DiagnosticsProductTypeFragment {
    public static final String FRAGMENT_TAG = "DiagnosticsProductDialogFragment";
    /**
     * Argument key for the feature value passed to show().
     */
    private static final String STATE_FEATURE_KEY = "State_Feature";

    /**
     * Returns without showing anything when ZMDialogFragment.shouldShow is false for FRAGMENT_TAG.
     * Otherwise the bundle is completed before setArguments, and showNow performs the add
     * synchronously.
     */
    public static void show(FragmentManager fragmentManager, int requestCode, int feature, String fragmentResultTargetId) {
        if (ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            DiagnosticsProductDialogFragment fragment = new DiagnosticsProductDialogFragment();
            Bundle b = new Bundle();
            b.putInt(STATE_FEATURE_KEY, feature);

            // The result target id and request code are written into the same bundle as the
            // feature.
            FragmentResultHelper.putResultTarget(b, fragmentResultTargetId, requestCode);

            fragment.setArguments(b);
            fragment.showNow(fragmentManager, FRAGMENT_TAG);
        }
    }

    public DiagnosticsProductDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the base class is fully created when the fragment
        // registers for results.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws if the fragment has no context at this point.
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only bottom padding survives this call; left, top and right are set to 0.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));

        final Dialog dialog = getDialog();
        // The view is only re-parented into the dialog when the fragment is displayed as an
        // AlertDialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Fires after every layout pass that changes the view, keeping the dialog size
                    // in step with the content.
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle bundle) {
        super.setTabletFragmentResult(bundle);
        // super gets every bundle, including null. Only a non-null bundle reaches
        // FragmentResultHelper.
        if (bundle == null) {
            return;
        }
        FragmentResultHelper.setFragmentResult(this, bundle);
    }
}

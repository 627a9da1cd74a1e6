/*
 * Hosts the inherited diagnostics problem screen in a tablet dialog. show() puts two ints and the
 * result routing into the arguments and displays the fragment synchronously. onCreate then
 * registers for fragment results. onViewCreated pads the view, places it in the AlertDialog and
 * re-sizes the dialog after each layout. setTabletFragmentResult passes non-null result bundles on
 * to FragmentResultHelper.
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
import com.belrozo.videobox.fragment.DiagnosticsProblemFragment;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class DiagnosticsProblemDialogFragment extends DiagnosticsProblemFragment {
    public static final String FRAGMENT_TAG = "DiagnosticsProblemDialogFragment";

    /**
     * Argument key for the feature int. The "2" suffix is part of the constant name only; the
     * stored key is "State_Feature".
     */
    private static final String STATE_FEATURE_KEY2 = "State_Feature";

    /**
     * Argument key for the reason type int, stored in the arguments bundle.
     */
    private static final String STATE_REASON_TYPE_KEY2 = "State_Reason_Type";


    /**
     * Skips everything when ZMDialogFragment.shouldShow returns false for the tag. feature and
     * reasonType are stored as given, with no range check. setArguments must come before showNow,
     * since showNow commits and executes the transaction immediately.
     */
    public static void show(FragmentManager fragmentManager, int requestCode, int feature, int reasonType, String targetFragmentResultId) {
        if (ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            DiagnosticsProblemDialogFragment fragment = new DiagnosticsProblemDialogFragment();
            Bundle arg = new Bundle();
            arg.putInt(STATE_FEATURE_KEY2, feature);
            arg.putInt(STATE_REASON_TYPE_KEY2, reasonType);

            // The target id and request code go into the same bundle as the two ints.
            FragmentResultHelper.putResultTarget(arg, targetFragmentResultId, requestCode);

            fragment.setArguments(arg);
            fragment.showNow(fragmentManager, FRAGMENT_TAG);
        }
    }

    public DiagnosticsProblemDialogFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens only after super.onCreate has returned.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Builds the dialog through DialogUtils with the same 0.7f argument the other dialogs in
        // this package pass.
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The padding call replaces any padding the layout had with a bottom-only value.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));

        final Dialog dialog = getDialog();
        // Both checks must hold. A fragment embedded rather than shown as a dialog, or a
        // non-AlertDialog, keeps the view where it is.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The dialog reference is captured as a final local so the anonymous listener
                    // can use it.
                    adjustDialogSize(dialog);
                }
            });
        }
    }


    @Override
    public void setTabletFragmentResult(@Nullable Bundle bundle) {
        super.setTabletFragmentResult(bundle);
        // A null bundle still goes to super first. Only the helper call is skipped.
        if (bundle == null) {
            return;
        }
        FragmentResultHelper.setFragmentResult(this, bundle);
    }
}

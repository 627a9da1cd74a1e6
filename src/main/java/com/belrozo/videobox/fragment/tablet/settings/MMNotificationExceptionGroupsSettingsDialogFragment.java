/*
 * Shows the inherited notification exception-groups settings screen as a tablet dialog. show()
 * stores a request code in the arguments under a literal key and displays the fragment
 * synchronously. onCreate registers the fragment with FragmentResultHelper using
 * getFragmentResultTargetId(). onViewCreated pads the view, hands it to the AlertDialog and
 * re-sizes the dialog whenever the view's layout changes.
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
import com.belrozo.videobox.fragment.MMNotificationExceptionGroupsSettingsFragment;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class MMNotificationExceptionGroupsSettingsDialogFragment extends MMNotificationExceptionGroupsSettingsFragment {
    public final static String FRAGMENT_TAG = "MMNotificationExceptionGroupsSettingsDialogFragment";

    /**
     * Skips everything if ZMDialogFragment.shouldShow returns false for the tag. The arguments
     * carry only the request code and are set before showNow runs the transaction.
     */
    public static void show(FragmentManager fragmentManager, int requestCode) {
        if (ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            MMNotificationExceptionGroupsSettingsDialogFragment dialogFragment = new MMNotificationExceptionGroupsSettingsDialogFragment();

            Bundle args = new Bundle();
            // Literal key. Any reader of the request code has to use exactly
            // "fragment_result_request_code".
            args.putInt("fragment_result_request_code", requestCode);

            dialogFragment.setArguments(args);
            dialogFragment.showNow(fragmentManager, FRAGMENT_TAG);
        }
    }

    public MMNotificationExceptionGroupsSettingsDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Happens after super.onCreate returns. The id passed is whatever
        // getFragmentResultTargetId yields for this fragment's state.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws IllegalStateException if the fragment is detached when the dialog
        // is built.
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This call overwrites any existing padding, leaving only bottom padding from the
        // small-padding dimension.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));

        final Dialog dialog = getDialog();
        // Both checks must pass. Embedded use, or a dialog that is not an AlertDialog, leaves the
        // view where it is.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Re-sizes the dialog after each layout change of the view, so it tracks the
                    // content size.
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}

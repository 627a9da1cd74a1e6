/*
 * Shows the inherited diagnostics photo preview screen as a tablet dialog. show() packs the file
 * paths and result routing into the arguments, then shows the fragment synchronously under a fixed
 * tag. onCreate registers the fragment with FragmentResultHelper. onViewCreated moves the inflated
 * view into the AlertDialog and keeps it sized on each layout change. setTabletFragmentResult
 * hands non-null results to the helper.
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
import com.belrozo.videobox.fragment.DiagnosticsPhotoPreviewFragment;

import java.util.ArrayList;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class DiagnosticsPhotoPreviewDialogFragment extends DiagnosticsPhotoPreviewFragment {
    public static final String FRAGMENT_TAG = "DiagnosticsPhotoPreviewDialogFragment";
    /**
     * Argument key for the path list. Despite its name, it is written into the arguments bundle,
     * not into saved instance state.
     */
    private static final String STATE_FILE_LIST_KEY = "State_File_List";


    /**
     * Does nothing when ZMDialogFragment.shouldShow returns false for FRAGMENT_TAG. The arguments
     * must be attached before showNow, because showNow adds the fragment and runs the transaction
     * at once.
     */
    public static void show(FragmentManager fragmentManager, int requestCode, ArrayList<String> filePaths, String fragmentResultTargetId) {
        if (ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            DiagnosticsPhotoPreviewDialogFragment fragment = new DiagnosticsPhotoPreviewDialogFragment();
            Bundle arg = new Bundle();
            // A null list leaves the key absent instead of storing null.
            if (filePaths != null) {
                arg.putStringArrayList(STATE_FILE_LIST_KEY, filePaths);
            }

            FragmentResultHelper.putResultTarget(arg, fragmentResultTargetId, requestCode);

            fragment.setArguments(arg);
            fragment.showNow(fragmentManager, FRAGMENT_TAG);
        }
    }

    public DiagnosticsPhotoPreviewDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the superclass has finished its own setup before
        // registration.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws IllegalStateException if the fragment is not attached to a
        // context.
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Overwrites all four paddings. Left, top and right become 0, and only the bottom gets the
        // small-padding dimension in pixels.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));

        final Dialog dialog = getDialog();
        // The view is moved into the dialog only when the fragment is actually shown as a dialog
        // and that dialog is an AlertDialog. Otherwise only the padding applies.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Runs on every layout change of the view, so the dialog is re-sized whenever
                    // the content bounds change.
                    adjustDialogSize(dialog);
                }
            });
        }
    }


    @Override
    public void setTabletFragmentResult(@Nullable Bundle bundle) {
        super.setTabletFragmentResult(bundle);
        // The super call has already received the bundle even when it is null. Only the forwarding
        // to the helper is skipped.
        if (bundle == null) {
            return;
        }
        FragmentResultHelper.setFragmentResult(this, bundle);
    }
}

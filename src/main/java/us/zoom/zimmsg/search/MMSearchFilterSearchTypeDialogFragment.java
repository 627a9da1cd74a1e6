/*
 * Shows the search-type filter as a dialog on tablets, inheriting the rows and selection logic
 * from the parent fragment. showSearchTypeDialog takes the fragment manager directly, stores the
 * current type and the result target in the arguments, and shows the dialog synchronously under a
 * fixed tag unless shouldShow declines. Applied selections reach setTabletFragmentResult, which
 * here also publishes the bundle through FragmentResultHelper.
 */
package us.zoom.zimmsg.search;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

/**
 * Dialog-wrapped version of {@link MMSearchFilterSearchTypeFragment} for tablet layouts.
 */
public class MMSearchFilterSearchTypeDialogFragment extends MMSearchFilterSearchTypeFragment {

    /**
     * One tag serves both the shouldShow check and showNow.
     */
    private static final String P = "MMSearchFilterSearchTypeDialogFragment";

    public static void showSearchTypeDialog(
            @NonNull FragmentManager fm,
            int searchType,
            int requestCode,
            @Nullable String requestKey) {
        if (!ZMDialogFragment.shouldShow(fm, P, null)) {
            return;
        }

        // No container fragment is assigned here, unlike in the file-type and when dialogs.
        MMSearchFilterSearchTypeDialogFragment dialog = new MMSearchFilterSearchTypeDialogFragment();
        Bundle args = new Bundle();
        // This literal equals KEY_SEARCH_TYPE, which the parent reads in onActivityCreated and
        // compares in applySelection.
        args.putInt("searchType", searchType);
        us.zoom.uicommon.fragment.FragmentResultHelper.putResultTarget(args, requestKey, requestCode);
        dialog.setArguments(args);
        dialog.showNow(fm, P);
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The window comes from DialogUtils with a factor of 0.7.
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int padding = getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        view.setPadding(0, 0, 0, padding);
        Dialog dialog = getDialog();
        // The content is placed in the AlertDialog only when the fragment is shown as a dialog,
        // and the dialog is resized after each layout change.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    /**
     * Also hands a non-null result on to the fragment result helper.
     */
    @Override
    public void setTabletFragmentResult(@Nullable Bundle tabletResult) {
        super.setTabletFragmentResult(tabletResult);
        // Null still reaches the parent but is not forwarded.
        if (tabletResult == null) {
            return;
        }
        us.zoom.uicommon.fragment.FragmentResultHelper.setFragmentResult(this, tabletResult);
    }
}

/*
 * Shows the date-range ("when") filter as a dialog on tablets, reusing the parent fragment's UI
 * and apply logic. showWhenDialog stores the when type and the start and end times in the
 * arguments, adds the result target, and shows the dialog synchronously through the caller's
 * parent manager unless shouldShow declines. A caller that is itself a ZMDialogFragment shares its
 * container fragment. Non-null results passed to setTabletFragmentResult are also published
 * through FragmentResultHelper.
 */
package us.zoom.zimmsg.search;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

/**
 * Dialog-wrapped version of {@link MMSearchFilterWhenFragment} for tablet layouts.
 * <p>
 * All UI and selection-apply logic is inherited from {@link MMSearchFilterWhenFragment}.
 */
public class MMSearchFilterWhenDialogFragment extends MMSearchFilterWhenFragment {

    public static void showWhenDialog(
            @NonNull Fragment fragment,
            int whenType,
            long startTime,
            long endTime,
            int requestCode,
            @Nullable String requestKey) {
        FragmentManager fm = fragment.getParentFragmentManager();
        // One tag serves both the shouldShow check and showNow. Its text is the parent fragment's
        // class name, not this class's.
        String TAG = "MMSearchFilterWhenFragment";
        if (!ZMDialogFragment.shouldShow(fm, TAG, null)) {
            return;
        }

        MMSearchFilterWhenDialogFragment dialog = new MMSearchFilterWhenDialogFragment();
        Bundle args = new Bundle();
        // The times are stored as longs exactly as given. Nothing here checks their order, so an
        // end before the start is passed through unchanged.
        args.putInt("whenType", whenType);
        args.putLong("whenStartTime", startTime);
        args.putLong("whenEndTime", endTime);
        FragmentResultHelper.putResultTarget(args, requestKey, requestCode);
        dialog.setArguments(args);

        // The container is assigned after the arguments are set and before the dialog is shown.
        if (fragment instanceof ZMDialogFragment) {
            dialog.setContainer(((ZMDialogFragment) fragment).getContainerFragment());
        }
        dialog.showNow(fm, TAG);
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The window comes from DialogUtils with a factor of 0.7; onViewCreated checks whether it
        // is an AlertDialog.
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int padding = getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        view.setPadding(0, 0, 0, padding);
        Dialog dialog = getDialog();
        // The content is placed in the AlertDialog only when the fragment is shown as a dialog.
        // The listener then resizes the dialog on every layout pass.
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
     * Also hands a non-null result on to {@link FragmentResultHelper}.
     */
    @Override
    public void setTabletFragmentResult(@Nullable Bundle tabletResult) {
        super.setTabletFragmentResult(tabletResult);
        // Null still reaches the parent but is not forwarded to FragmentResultHelper.
        if (tabletResult == null) {
            return;
        }
        FragmentResultHelper.setFragmentResult(this, tabletResult);
    }
}

/*
 * Shows the file-type filter as a dialog on tablets, reusing the parent fragment's rows, selection
 * state and click handling. showFileTypeDialog puts the preselected type and a result target
 * (request key and code) into the arguments, then shows the dialog synchronously under a fixed tag
 * unless shouldShow declines. When a choice is applied, the inherited applySelection calls
 * setTabletFragmentResult, which this class extends to also publish the bundle through
 * FragmentResultHelper.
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
 * Dialog version of {@link MMSearchFilterFileTypeFragment}, used on tablets.
 * <p>
 * Selection logic, icon updates and click handling are inherited from
 * {@link MMSearchFilterFileTypeFragment}.
 */
public class MMSearchFilterFileTypeDialogFragment extends MMSearchFilterFileTypeFragment {

    /**
     * The same tag is used by shouldShow and by showNow, so the duplicate check and the registered
     * fragment stay in step.
     */
    private static final String TAG = "MMSearchFilterFileTypeDialogFragment";

    public static void showFileTypeDialog(
            @NonNull Fragment fragment,
            int preselectedType,
            int requestCode,
            @Nullable String requestKey) {
        // The dialog is added to the caller's parent manager, beside the caller rather than as its
        // child.
        FragmentManager fm = fragment.getParentFragmentManager();
        if (!ZMDialogFragment.shouldShow(fm, TAG, null)) {
            return;
        }

        MMSearchFilterFileTypeDialogFragment dialog = new MMSearchFilterFileTypeDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_FILE_TYPE, preselectedType);
        FragmentResultHelper.putResultTarget(args, requestKey, requestCode);

        // A caller that is itself a ZMDialogFragment passes its container fragment on to the new
        // dialog.
        if (fragment instanceof ZMDialogFragment) {
            dialog.setContainer(((ZMDialogFragment) fragment).getContainerFragment());
        }

        dialog.setArguments(args);
        // showNow commits synchronously, so the dialog is attached when this method returns.
        dialog.showNow(fm, TAG);
    }

    // -------------------------------------------------------------------------
    // Overrides
    // -------------------------------------------------------------------------

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The window comes from DialogUtils with a factor of 0.7; onViewCreated later checks
        // whether it is an AlertDialog.
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int padding = getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        view.setPadding(0, 0, 0, padding);
        Dialog dialog = getDialog();
        // The content view is placed in the window only when it is an AlertDialog shown as a
        // dialog. The listener resizes the dialog after every layout pass, so its size follows
        // content changes such as the docs row being hidden.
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
        // The parent handling still runs for null, but only a non-null bundle is forwarded.
        if (tabletResult == null) {
            return;
        }
        FragmentResultHelper.setFragmentResult(this, tabletResult);
    }
}

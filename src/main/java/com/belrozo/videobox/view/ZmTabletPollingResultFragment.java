/*
 * Shows the tablet poll results as an inset dialog and dismisses it again by a fixed fragment tag.
 * showPollingResult creates a new instance only when nothing is registered under the tag and
 * ZMDialogFragment.shouldShow also allows it. The caller's finishAfterClose flag is stored in the
 * arguments bundle under IS_FINISH_ACTIVITY, where the fragment can read it later. onCreateDialog
 * and onViewCreated prepare the window and place the layout in it, and dismissPollingResult finds
 * the fragment by the same tag.
 */
package com.belrozo.videobox.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;

public class ZmTabletPollingResultFragment extends ZmBasePollingResultFragment {
    private static final String TAG = "com.belrozo.videobox.view.ZmTabletPollingResultFragment";

    public static void showPollingResult(FragmentManager fragmentManager, boolean finishAfterClose) {
        // Any fragment already registered under the tag blocks a second one, even before
        // shouldShow is checked.
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment == null && ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            ZmTabletPollingResultFragment dlg = new ZmTabletPollingResultFragment();
            Bundle bundle = new Bundle();
            // Because the flag is kept in the arguments, it stays with the fragment when the
            // framework recreates it.
            bundle.putBoolean("IS_FINISH_ACTIVITY", finishAfterClose);
            dlg.setArguments(bundle);
            dlg.showNow(fragmentManager, TAG);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zm_polling_result_fragment_tablet;
    }

    @Override
    protected void refreshLayoutForConfig() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogUtils2.createInsetDialog(requireContext(), 0.7f);
        // Outside touches do not close the dialog; the key listener is attached to the dialog
        // before it is handed to the framework.
        dialog.setCanceledOnTouchOutside(false);
        setupKeyListener(dialog);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // The view is set as the content only when the fragment shows as a dialog and the dialog
        // is an AlertDialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog)dialog).setView(view);
        }
    }

    public static void dismissPollingResult(FragmentManager fragmentManager) {
        if (fragmentManager == null) return;
        // A non-matching fragment or a missing fragment under the tag means nothing is dismissed.
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (!(fragment instanceof ZmTabletPollingResultFragment)) return;
        ((ZmTabletPollingResultFragment)fragment).dismiss();
    }
}

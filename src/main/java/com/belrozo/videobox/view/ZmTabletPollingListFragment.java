/*
 * Shows the tablet polling list as an inset dialog and dismisses it again, finding it in both
 * cases by one fixed fragment tag. showPollingList creates and shows a new instance only when
 * ZMDialogFragment.shouldShow allows it for that tag. onCreateDialog builds a window that outside
 * touches do not close, and onViewCreated puts the inflated layout into that window.
 * dismissPollingList looks the fragment up by the same tag, so showing and dismissing only match
 * while the tag stays the same.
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

public class ZmTabletPollingListFragment extends ZmBasePollingListFragment {
    /**
     * The same string is used to show the fragment and to find it again, so changing it affects
     * both static methods.
     */
    private static final String TAG = "com.belrozo.videobox.view.ZmTabletPollingListFragment";

    public static void showPollingList(FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            // showNow commits the transaction at once, so a findFragmentByTag call right after it
            // already finds this instance.
            new ZmTabletPollingListFragment().showNow(fragmentManager, TAG);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zm_polling_lists_tablet;
    }

    @Override
    protected void onSetupLayout() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogUtils2.createInsetDialog(requireContext(), 0.7f);
        // Touches outside the window do not close the list; the key listener is attached to this
        // same dialog before it is returned.
        dialog.setCanceledOnTouchOutside(false);
        setupKeyListener(dialog);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // The layout is set as the AlertDialog's content only when the fragment is really
        // displayed as a dialog; when it is embedded, the view stays with its container.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog)dialog).setView(view);
        }
    }

    public static void dismissPollingList(FragmentManager fragmentManager) {
        // A null manager, a missing fragment, or a fragment of another type under this tag all
        // return without dismissing anything.
        if (fragmentManager == null) return;
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (!(fragment instanceof ZmTabletPollingListFragment)) return;
        ((ZmTabletPollingListFragment)fragment).dismiss();
    }
}

/*
 * Shows the data-regions picker from the base class as a fixed-size tablet dialog and returns the
 * chosen region as a fragment result. showFragment attaches the fragment with the caller's
 * arguments. onCreateDialog builds a dialog that ignores outside taps and sends Back to
 * handleBackPress. onViewCreated puts the view into that dialog and re-fits it on layout. When the
 * base class reports a selection, onRegionsSelected copies the arguments, adds the item, posts the
 * result and closes the dialog.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.fragment.schedule.ZmBaseDataRegionsOptionFragment;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmTabletDataRegionsOptionFragment extends ZmBaseDataRegionsOptionFragment {
    /**
     * Nothing is created unless ZMDialogFragment.shouldShow approves the tag; showNow commits
     * synchronously, so the fragment is attached before this returns.
     */
    public static void showFragment(FragmentManager fragmentManager, Bundle fragmentArgs) {
        if (ZMDialogFragment.shouldShow(fragmentManager, getDialogTag(), null)) {
            ZmTabletDataRegionsOptionFragment frag = new ZmTabletDataRegionsOptionFragment();
            frag.setArguments(fragmentArgs);
            frag.showNow(fragmentManager, getDialogTag());
        }
    }

    /**
     * The class name serves as the tag for both the shouldShow check and showNow, so the two
     * always agree.
     */
    public @NonNull static final String getDialogTag() {
        return ZmTabletDataRegionsOptionFragment.class.getName();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7F);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true consumes Back so the dialog's default cancel does not run.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    handleBackPress();
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Dialog dialog = getDialog();
        // An embedded fragment fails this test and keeps the base layout untouched.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_large_size));
            ((AlertDialog) dialog).setView(view);
            // Re-fits on every layout pass because the content can change size after the dialog
            // first appears.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    protected void onRegionsSelected(@NonNull DataRegionsParcelItem item) {
        final Bundle fragmentArgs = getArguments();
        // Without arguments there is nothing to echo back, and a detached fragment cannot post a
        // result, so the selection is dropped.
        if (fragmentArgs == null || !isAdded()) {
            return;
        }
        // The copy keeps every key the caller sent, so the receiver sees its own request data next
        // to "RESULT_SELECT_DATA_REGIONS_ITEM".
        final Bundle result = new Bundle(fragmentArgs);
        result.putParcelable("RESULT_SELECT_DATA_REGIONS_ITEM", item);
        FragmentResultHelper.setFragmentResult(this, result);
        if (getShowsDialog()) {
            super.dismiss();
        }
    }
}

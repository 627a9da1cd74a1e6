/*
 * Hosts the base Jbh time picker in a fixed-size tablet dialog and sends the picked time back as a
 * fragment result. showFragment attaches the fragment with the caller's arguments. The dialog
 * ignores outside taps, and Back goes to onBackPressed instead of cancelling. onViewCreated moves
 * the view into the dialog and re-fits it on every layout change. onJbhTimeSelected copies the
 * arguments, adds the time and the before flag, posts them and closes the dialog.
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

import com.belrozo.videobox.fragment.schedule.ZmBaseJbhTimeSelectFragment;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmTabletJbhTimeSelectFragment extends ZmBaseJbhTimeSelectFragment {
    public static void showFragment(FragmentManager fragmentManager, Bundle fragmentArgs) {
        // The same tag is used for the shouldShow check and for showNow, which attaches the
        // fragment synchronously.
        if (ZMDialogFragment.shouldShow(fragmentManager, getDialogTag(), null)) {
            ZmTabletJbhTimeSelectFragment frag = new ZmTabletJbhTimeSelectFragment();
            frag.setArguments(fragmentArgs);
            frag.showNow(fragmentManager, getDialogTag());
        }
    }

    public @NonNull static final String getDialogTag() {
        return ZmTabletJbhTimeSelectFragment.class.getName();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7F);
        dialog.setCanceledOnTouchOutside(false);
        // Consuming Back (returning true) keeps the dialog open until onBackPressed decides
        // otherwise.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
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
        // Only a dialog-mode AlertDialog gets the extra bottom padding and the listener; an
        // embedded view is left alone.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_large_size));
            ((AlertDialog) dialog).setView(view);
            // Each layout change triggers adjustDialogSize so the dialog tracks the content size.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    protected void onJbhTimeSelected(int time, boolean isBefore) {
        final Bundle fragmentArgs = getArguments();
        // No arguments or a detached fragment drops the selection without posting anything.
        if (fragmentArgs == null || !isAdded()) {
            return;
        }

        // Both values go under separate keys, "selected_jbh_time" and "selected_jbh_status", next
        // to every key the caller passed in.
        final Bundle result = new Bundle(fragmentArgs);
        result.putInt("selected_jbh_time", time);
        result.putBoolean("selected_jbh_status", isBefore);
        FragmentResultHelper.setFragmentResult(this, result);
        if (getShowsDialog()) {
            super.dismiss();
        }
    }
}

/*
 * Wraps the base E2E option screen in a fixed-size tablet dialog and reports the on/off choice as
 * a fragment result. showFragment attaches the fragment with the caller's arguments, and
 * onViewCreated moves the view into the dialog. Back does not cancel the dialog; it calls
 * submitSelection, so the base class produces a choice. That choice arrives in
 * onE2EOptionSelected, which copies the arguments, adds the boolean, posts the result and
 * dismisses when shown as a dialog.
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

import com.belrozo.videobox.fragment.schedule.ZmBaseE2EOptionFragment;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmTabletE2EOptionFragment extends ZmBaseE2EOptionFragment {
    public static void showFragment(FragmentManager fragmentManager, Bundle fragmentArgs) {
        // showNow commits immediately, so the tag is registered before the method returns;
        // shouldShow can veto the whole call.
        if (ZMDialogFragment.shouldShow(fragmentManager, getDialogTag(), null)) {
            ZmTabletE2EOptionFragment frag = new ZmTabletE2EOptionFragment();
            frag.setArguments(fragmentArgs);
            frag.showNow(fragmentManager, getDialogTag());
        }
    }

    public @NonNull static final String getDialogTag() {
        return ZmTabletE2EOptionFragment.class.getName();
    }

    @Override
    protected void onE2EOptionSelected(boolean isEnable) {
        final Bundle fragmentArgs = getArguments();
        // A missing argument bundle or a detached fragment means the choice is silently discarded.
        if (fragmentArgs == null || !isAdded()) {
            return;
        }

        // The caller's own keys travel back unchanged, with the choice stored under
        // "ARG_SELECT_E2E_RESULT_TYPE".
        final Bundle result = new Bundle(fragmentArgs);
        result.putBoolean("ARG_SELECT_E2E_RESULT_TYPE", isEnable);
        FragmentResultHelper.setFragmentResult(this, result);
        if (getShowsDialog()) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7F);
        dialog.setCanceledOnTouchOutside(false);
        // Back is consumed here and turned into a submit, so closing by Back still yields a
        // selection.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    submitSelection();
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
        // Bottom padding, setView and the resize listener apply only in dialog mode.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_large_size));
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}

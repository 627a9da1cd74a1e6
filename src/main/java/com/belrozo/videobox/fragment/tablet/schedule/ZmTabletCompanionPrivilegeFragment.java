/*
 * Shows the companion privilege picker as a dialog window and returns the chosen
 * CompanionPrivilegeItem under "RESULT_SELECT_COMPANION_PRIVILEGE_ITEM". onPrivilegeSelected
 * copies the launch arguments, adds the item, and sends them through FragmentResultHelper before
 * dismissing in dialog mode. The back key is handled by handleBackPress(), and the window follows
 * its content size through a layout listener.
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

import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.fragment.schedule.ZmBaseCompanionPrivilegeFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmTabletCompanionPrivilegeFragment extends ZmBaseCompanionPrivilegeFragment {
    /**
     * Opens nothing if a fragment with this tag already exists. showNow commits synchronously, so
     * an immediate second call sees the first.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @Nullable Bundle bundle) {
        if (ZMDialogFragment.shouldShow(fragmentManager, getFragmentTag(), null)) {
            ZmTabletCompanionPrivilegeFragment zmTabletCompanionPrivilegeFragment = new ZmTabletCompanionPrivilegeFragment();
            zmTabletCompanionPrivilegeFragment.setArguments(bundle);
            zmTabletCompanionPrivilegeFragment.showNow(fragmentManager, getFragmentTag());
        }
    }

    public static final String getFragmentTag() {
        return ZmTabletCompanionPrivilegeFragment.class.getName();
    }

    /**
     * Outside touches do not close the dialog. The back key is consumed and routed to
     * handleBackPress(), and any other key returns false.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        Dialog createDialog = DialogUtils.createDialog(requireContext(), 0.7f);
        createDialog.setCanceledOnTouchOutside(false);
        createDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // 4 is the back key
                if (keyEvent.getKeyCode() != 4) {
                    return false;
                }
                ZmTabletCompanionPrivilegeFragment.this.handleBackPress();
                return true;
            }
        });
        return createDialog;
    }

    /**
     * When shown as an AlertDialog, the view is padded at the bottom, set as the dialog content,
     * and adjustDialogSize runs on every layout change.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        final Dialog dialog = getDialog();
        if ((dialog instanceof AlertDialog) && getShowsDialog()) {
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_large_size));
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                    ZmTabletCompanionPrivilegeFragment.this.adjustDialogSize(dialog);
                }
            });
        }
    }

    /**
     * Requires non-null arguments and an added fragment, otherwise the selection is dropped. The
     * result bundle keeps all launch values plus the item, and super.dismiss() runs only in dialog
     * mode.
     */
    @Override
    protected void onPrivilegeSelected(CompanionPrivilegeItem companionPrivilegeItem) {
        Bundle arguments = getArguments();
        if (!(arguments == null || !isAdded())) {
            Bundle bundle = new Bundle(arguments);
            bundle.putParcelable("RESULT_SELECT_COMPANION_PRIVILEGE_ITEM", companionPrivilegeItem);
            FragmentResultHelper.setFragmentResult(this, bundle);
            if (getShowsDialog()) {
                super.dismiss();
            }
        }
    }
}

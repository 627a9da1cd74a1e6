/*
 * Shows the CMC user-type picker as a dialog window and reports the chosen type as an int under
 * "RESULT_SELECT_CMC_USER_TYPE". submitUserType copies the launch arguments, adds the type, sends
 * them through FragmentResultHelper, and then dismisses when shown as a dialog. Back-key presses
 * go to onKeyBackPress(), and the window is resized on every layout change of its view.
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

import com.belrozo.videobox.fragment.schedule.ZmBaseCmcUserTypePickerFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmTabletCmcUserTypePickerFragment extends ZmBaseCmcUserTypePickerFragment {
    /**
     * The shouldShow check keeps one instance per tag. The given bundle, which may be null,
     * becomes the arguments unchanged.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @Nullable Bundle bundle) {
        if (ZMDialogFragment.shouldShow(fragmentManager, getFragmentTag(), null)) {
            ZmTabletCmcUserTypePickerFragment zmTabletCmcUserTypePickerFragment = new ZmTabletCmcUserTypePickerFragment();
            zmTabletCmcUserTypePickerFragment.setArguments(bundle);
            zmTabletCmcUserTypePickerFragment.showNow(fragmentManager, getFragmentTag());
        }
    }

    public static final String getFragmentTag() {
        return ZmTabletCmcUserTypePickerFragment.class.getName();
    }

    /**
     * Sends nothing when arguments are null or the fragment is detached. The new bundle copies
     * every launch value and adds cmcUserType, so the receiver sees both.
     */
    @Override
    protected void submitUserType(int cmcUserType) {
        Bundle arguments = getArguments();
        if (arguments != null && isAdded()) {
            Bundle bundle = new Bundle(arguments);
            bundle.putInt("RESULT_SELECT_CMC_USER_TYPE", cmcUserType);
            FragmentResultHelper.setFragmentResult(this, bundle);
            if (getShowsDialog()) {
                super.dismiss();
            }
        }
    }

    /**
     * The dialog ignores outside touches. The back key is consumed and passed to onKeyBackPress(),
     * and other keys fall through with false.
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
                ZmTabletCmcUserTypePickerFragment.this.onKeyBackPress();
                return true;
            }
        });
        return createDialog;
    }

    /**
     * Moves the view into the AlertDialog only in dialog mode, pads its bottom, and calls
     * adjustDialogSize after each layout change.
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
                    ZmTabletCmcUserTypePickerFragment.this.adjustDialogSize(dialog);
                }
            });
        }
    }
}

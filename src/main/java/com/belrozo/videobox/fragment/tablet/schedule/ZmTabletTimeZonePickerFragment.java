/*
 * Tablet time zone picker, shown as a floating dialog that returns the chosen zone name to its
 * caller as a fragment result. showDialog opens it with the caller's bundle. onCreateDialog and
 * onViewCreated host the inherited content and keep the window sized to it. returnTimeZone, called
 * from the base class, sends the result and closes the window. Back is not intercepted, so it
 * keeps the dialog's default handling.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.schedule.ZmBaseTimeZonePickerFragment;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmTabletTimeZonePickerFragment extends ZmBaseTimeZonePickerFragment {

    public static void showDialog(@NonNull FragmentManager fragmentManager, Bundle bundle) {
        // The class-name tag is shared with showNow below; when the check fails, nothing is
        // created or shown.
        if (!ZMDialogFragment.shouldShow(fragmentManager, getTagName(), null)) {
            return;
        }
        ZmTabletTimeZonePickerFragment fragment = new ZmTabletTimeZonePickerFragment();
        fragment.setArguments(bundle);
        fragment.showNow(fragmentManager, getTagName());
    }

    public static final String getTagName() {
        return ZmTabletTimeZonePickerFragment.class.getName();
    }

    @Override
    protected void returnTimeZone(String timeZoneName) {
        Bundle arguments = getArguments();
        // Without caller arguments, or once detached, the zone name is dropped and the dialog
        // stays open.
        if (arguments == null || !isAdded()) {
            return;
        }
        // The caller's arguments are copied and the name is added under time_zone_selected_name; a
        // null name is stored as null.
        Bundle bundle = new Bundle(arguments);
        bundle.putString("time_zone_selected_name", timeZoneName);

        FragmentResultHelper.setFragmentResult(this, bundle);

        // Only dialog mode closes itself here; when embedded, the host decides.
        if (getShowsDialog()) {
            super.dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7f);
        // Outside taps cannot dismiss the picker before a zone is returned.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Bottom padding and moving the view into the AlertDialog happen only in dialog mode.
        if (dialog instanceof AlertDialog && getShowsDialog()){
            int marginBottom = requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_large_size);
            view.setPadding(0, 0, 0, marginBottom);
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Each layout pass resizes the window to the current content.
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}

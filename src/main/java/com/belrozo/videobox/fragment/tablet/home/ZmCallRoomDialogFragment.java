/*
 * Shows the call-room screen from ZmBaseCallRoomFragment as a dialog, passing it the hangout
 * number and URL action as arguments.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmCallRoomDialogFragment extends ZmBaseCallRoomFragment {
    private static final String TAG = "ZmCallRooDialogFragment";

    /**
     * shouldShow prevents a second copy under the same tag; showNow commits at once, so the
     * fragment is attached when this returns.
     */
    public static void show(FragmentManager manager, String hangoutNumber, String urlAction) {
        if (ZMDialogFragment.shouldShow(manager, TAG, null)) {
            ZmCallRoomDialogFragment fragment = new ZmCallRoomDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ZmBaseJoinConfFragment.HANGOUT_NUMBER, hangoutNumber);
            bundle.putString(ZmBaseJoinConfFragment.URL_ACTION, urlAction);
            fragment.setArguments(bundle);
            fragment.showNow(manager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7f);
        // Touches outside do not dismiss the call-room dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Only an AlertDialog in dialog mode gets the bottom padding and embedded view; every
        // later layout change re-runs adjustDialogSize so the dialog follows its content size.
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

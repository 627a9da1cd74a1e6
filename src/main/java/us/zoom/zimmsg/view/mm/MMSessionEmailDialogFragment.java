/*
 * Shows the session email screen as an inset dialog. show() builds the fragment with the session
 * id and request code and adds it synchronously. onCreateDialog builds the dialog with the
 * inset-dialog helper. Once the view exists, it is placed into that dialog and resized on each
 * layout change through the base screen's size adjustment.
 */
package us.zoom.zimmsg.view.mm;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;

/**
 * Tablet version of the session email screen, hosted in an inset dialog (as the tablet session
 * description page is).
 */
public class MMSessionEmailDialogFragment extends MMSessionEmailFragment {

    public static void show(@NonNull FragmentManager fragmentManager, String sessionId, int requestCode) {
        // The check and the show both use the base class's simple name as the tag, so they refer
        // to the same fragment entry.
        if (ZMDialogFragment.shouldShow(fragmentManager, MMSessionEmailFragment.class.getSimpleName(), null)) {
            MMSessionEmailDialogFragment fragment = new MMSessionEmailDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ARG_SESSION_ID, sessionId);
            // The request code travels in the arguments alongside the session id.
            bundle.putInt("fragment_result_request_code", requestCode);
            fragment.setArguments(bundle);
            // showNow commits at once, so the fragment is attached before show returns.
            fragment.showNow(fragmentManager, MMSessionEmailFragment.class.getSimpleName());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils2.createInsetDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Dialog dialog = getDialog();
        // The view goes into the dialog only when this fragment is shown as an AlertDialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            // Resizing on every layout pass keeps the dialog fitted to the content each time the
            // view's bounds change.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                        int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}

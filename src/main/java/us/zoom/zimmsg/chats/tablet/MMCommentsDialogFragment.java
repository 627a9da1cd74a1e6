/*
 * Shows the thread comments page in an inset dialog for tablets. Dismissing goes through the
 * fragment's own finish, and the view is put into the dialog only when shown as a dialog.
 */
package us.zoom.zimmsg.chats.tablet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.zimmsg.fragment.IMCommentsFragment;

/**
 * Tablet version of the thread comments, hosted in an inset dialog.
 */
public class MMCommentsDialogFragment extends IMCommentsFragment {

    @Override
    public void dismiss() {
        // Closes through finishFragment instead of the plain dialog dismiss path.
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils2.createInsetDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Only an AlertDialog shown as a dialog takes the view, so embedded use keeps the normal
        // layout.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
        }
    }
}

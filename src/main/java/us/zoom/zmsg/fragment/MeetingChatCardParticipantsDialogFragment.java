/*
 * Presents the meeting chat card participant screen as an inset dialog created by
 * DialogUtils2.createInsetDialog with factor 0.7. When it is shown as a dialog backed by an
 * AlertDialog, its own view is placed into that dialog with bottom padding. adjustDialogSize,
 * inherited from the parent class, then runs again on every layout change. dismiss finishes the
 * fragment through finishFragment.
 */
package us.zoom.zmsg.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;

public abstract class MeetingChatCardParticipantsDialogFragment extends MeetingChatCardParticipantsFragment {


    @Override
    public void dismiss() {
        finishFragment(true);
    }


    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils2.createInsetDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Padding and dialog setup run only when the application context is available; otherwise
        // the view and dialog are left untouched.
        Context context = ZmBaseApplication.getAppContext();

        if (context != null) {
            view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
            Dialog dialog = getDialog();
            if (dialog instanceof AlertDialog && getShowsDialog()) {
                ((AlertDialog) dialog).setView(view);

                // Each layout change of the content resizes the dialog to match.
                view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    adjustDialogSize(dialog);
                });
            }
        }
    }
}

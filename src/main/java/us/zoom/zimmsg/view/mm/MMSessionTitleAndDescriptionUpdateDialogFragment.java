/*
 * Dialog form of the title and description update screen. The static helper shows it with the
 * group jid and a request code, but only when shouldShow allows it for the tag. The window is an
 * inset dialog. Once the view is created, it gets bottom padding, and when it is hosted in an
 * AlertDialog it becomes the dialog's content and is resized on each layout change.
 */
package us.zoom.zimmsg.view.mm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;

public class MMSessionTitleAndDescriptionUpdateDialogFragment extends MMSessionTitleAndDescriptionUpdateFragment {
    public static void showUpdateDialog(FragmentManager fm, String groupId, int requestCode) {
        // The same tag is used for the shouldShow check and for showNow, so the check finds an
        // instance that is already shown; showNow commits at once.
        if (ZMDialogFragment.shouldShow(fm, "MMSessionTitleAndDescriptionUpdateFragment", null)) {
            MMSessionTitleAndDescriptionUpdateDialogFragment dlg = new MMSessionTitleAndDescriptionUpdateDialogFragment();
            Bundle args = new Bundle();
            args.putString("groupJid", groupId);
            args.putInt("fragment_result_request_code", requestCode);
            dlg.setArguments(args);
            dlg.showNow(fm, "MMSessionTitleAndDescriptionUpdateFragment");
        }
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils2.createInsetDialog(requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Context context = ZmBaseApplication.getAppContext();
        // Without an application context both the padding and the dialog setup are skipped.
        if (context == null) {
            return;
        }
        int padding = context.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        view.setPadding(0, 0, 0, padding);

        final Dialog dialog = getDialog();
        // Runs only when the fragment is shown as a dialog and that dialog is an AlertDialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);

            // Calls adjustDialogSize after every layout pass, so the dialog's size follows changes
            // in its content.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}

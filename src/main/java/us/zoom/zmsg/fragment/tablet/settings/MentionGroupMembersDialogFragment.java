package us.zoom.zmsg.fragment.tablet.settings;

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
import us.zoom.zmsg.fragment.MentionGroupMembersFragment;

/**
 * Abstract class for the "Mention Group Members" list dialog, providing a foundational structure.
 * This class is designed as an abstract base for further extension and customization.
 */
public abstract class MentionGroupMembersDialogFragment extends MentionGroupMembersFragment {

    /**
     * Dismisses the dialog. Overrides the method from the parent fragment.
     */
    @Override
    public void dismiss() {
        // Closing goes through finishFragment(true) rather than the plain dialog dismissal.
        finishFragment(true);
    }

    /**
     * Creates the dialog instance for this fragment.
     *
     * @param savedInstanceState State data from the fragment's last saved state (if any).
     * @return A fully configured Dialog instance.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Create the inset dialog used on tablets.
        return DialogUtils2.createInsetDialog(requireContext(), 0.7f);
    }

    /**
     * Called immediately after the view has been created.
     * This method is overridden to handle padding and to attach the view to the dialog.
     *
     * @param view The View returned by onCreateView.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Obtain the application context
        Context ctx = ZmBaseApplication.getAppContext();
        // Returning here also skips attaching the view to the dialog below.
        if (ctx == null) {
            return;  // Exit if no context is available
        }

        // Set padding at the bottom of the main view
        int paddingBottom = ctx.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        view.setPadding(0, 0, 0, paddingBottom);

        // Attach the view to the dialog if it is being displayed as a dialog
        Dialog dialog = getDialog();
        // Unlike the chat dialogs, no layout listener is added, so adjustDialogSize is never
        // called when the content changes size.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
        }
    }

}

/*
 * Shows the session description screen as a tablet dialog. showSessionDescription packs the group
 * id and request code into arguments and shows the fragment synchronously, and onCreateDialog
 * supplies an inset dialog. onViewCreated pads the inherited view, places it in that dialog when
 * it is an AlertDialog shown as a dialog, and resizes the dialog whenever the view lays out again.
 * Every dismiss call is sent to finishFragment(true).
 */
package us.zoom.zimmsg.chats.tablet;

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
import us.zoom.zimmsg.view.mm.MMSessionDescriptionFragment;

public class MMSessionDescriptionDialogFragment extends MMSessionDescriptionFragment {

    /**
     * Entry point for callers; the group id goes under "groupJid" and the request code under
     * "fragment_result_request_code".
     */
    public static void showSessionDescription(
            @NonNull FragmentManager fragmentManager,
            @NonNull String groupId,
            int requestCode) {
        // The check and the show both use the base class simple name as the tag, so shouldShow
        // looks up the same tag the new dialog is added under.
        if (ZMDialogFragment.shouldShow(fragmentManager, MMSessionDescriptionFragment.class.getSimpleName(), null)) {
            MMSessionDescriptionDialogFragment fragment = new MMSessionDescriptionDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("groupJid", groupId);
            bundle.putInt("fragment_result_request_code", requestCode);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, MMSessionDescriptionFragment.class.getSimpleName());
        }
    }

    /**
     * Overridden so that any caller of dismiss takes the finishFragment(true) path instead of the
     * plain DialogFragment dismiss.
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws IllegalStateException when the fragment is not attached. The 0.7f
        // value is the same one every dialog here passes to createInsetDialog.
        Context context = requireContext();
        return DialogUtils2.createInsetDialog(context, 0.7f);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context appContext = ZmBaseApplication.getAppContext();
        // With no application context the method stops right after super, so no padding, no dialog
        // view and no layout listener are set. When it runs, setPadding also zeroes the left, top
        // and right padding.
        if (appContext == null) {
            return;
        }
        // add bottom padding
        view.setPadding(0, 0, 0, appContext.getResources()
                .getDimensionPixelSize(us.zoom.videomeetings.R.dimen.zm_padding_small_size));

        // Skipped when the fragment is embedded (getShowsDialog is false) or the dialog is not an
        // AlertDialog.
        final Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);

            // adjustDialogSize runs on every layout change of the view, so the dialog follows
            // later content or window size changes; the dialog is captured as a final local.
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

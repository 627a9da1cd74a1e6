/*
 * Shows the session notification settings as a tablet dialog. showSessionNotifications stores the
 * group id, the current notification type and the request code as arguments and shows the fragment
 * synchronously. onCreateDialog returns an inset dialog, and onViewCreated pads the view, installs
 * it in the AlertDialog and resizes the dialog on each layout change. dismiss always ends in
 * finishFragment(true).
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
import us.zoom.zimmsg.view.mm.MMSessionNotificationsFragment;

public class MMSessionNotificationsDialogFragment extends MMSessionNotificationsFragment {

    /**
     * The notification type is an int passed through unchanged; nothing here checks its range.
     */
    public static void showSessionNotifications(
            @NonNull FragmentManager fragmentManager,
            @NonNull String groupId,
            int mGroupNotificationType,
            int requestCode) {
        // shouldShow and showNow share the base class simple name as the tag.
        if (ZMDialogFragment.shouldShow(fragmentManager, MMSessionNotificationsFragment.class.getSimpleName(), null)) {
            MMSessionNotificationsDialogFragment fragment = new MMSessionNotificationsDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("groupJid", groupId);
            // Stored under the key "mGroupNotificationType", next to "groupJid" and
            // "fragment_result_request_code".
            bundle.putInt("mGroupNotificationType", mGroupNotificationType);
            bundle.putInt("fragment_result_request_code", requestCode);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, MMSessionNotificationsFragment.class.getSimpleName());
        }
    }

    /**
     * Overridden so callers that dismiss the dialog go through finishFragment(true).
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws when detached; 0.7f is the shared inset value.
        Context context = requireContext();
        return DialogUtils2.createInsetDialog(context, 0.7f);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context appContext = ZmBaseApplication.getAppContext();
        // Returns early without an application context, skipping the padding, setView and the
        // resize listener.
        if (appContext == null) {
            return;
        }
        // add bottom padding
        view.setPadding(0, 0, 0, appContext.getResources()
                .getDimensionPixelSize(us.zoom.videomeetings.R.dimen.zm_padding_small_size));

        final Dialog dialog = getDialog();
        // Only applies when the fragment shows as a dialog and that dialog is an AlertDialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);

            // Recomputes the dialog size through adjustDialogSize each time the view's layout
            // changes.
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

/*
 * Shows the mention-group list in a tablet dialog. showMentionGroupList stores the session id,
 * whether the list was opened from a contact, and that contact's JID, then shows the fragment
 * synchronously under TAG. onCreateDialog returns an inset dialog and onViewCreated pads the view
 * and sets it on the AlertDialog. dismiss goes to finishFragment(true).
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
import us.zoom.zimmsg.chats.chatinfo.MentionGroupListFragment;

public class MentionGroupListDialogFragment extends MentionGroupListFragment {
    /**
     * Simple name of this class, used both for the shouldShow check and as the FragmentManager
     * tag.
     */
    private static final String TAG = MentionGroupListDialogFragment.class.getSimpleName();

    /**
     * sessionId has no nullability annotation, and jidFromContact may be null.
     */
    public static void showMentionGroupList(
            @NonNull FragmentManager fragmentManager, String sessionId, boolean isFromContact,
            @Nullable String jidFromContact) {

        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            MentionGroupListDialogFragment fragment = new MentionGroupListDialogFragment();
            Bundle args = new Bundle();
            args.putString("sessionId", sessionId);
            args.putBoolean("isFromContact", isFromContact);
            // A null jidFromContact is still put, so the key exists with a null value.
            args.putString("jidFromContact", jidFromContact);
            fragment.setArguments(args);
            // used commitNow to make sure dialog shown sync
            fragment.showNow(fragmentManager, TAG);
        }
    }

    /**
     * Overridden so dismissal follows the finishFragment(true) path.
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws when detached; 0.7f is the same inset value as in the other
        // dialogs.
        Context context = requireContext();
        return DialogUtils2.createInsetDialog(context, 0.7f);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context appContext = ZmBaseApplication.getAppContext();
        // A null application context skips the padding and the setView below. setPadding otherwise
        // zeroes the other three sides.
        if (appContext == null) {
            return;
        }
        // add bottom padding
        view.setPadding(0, 0, 0, appContext.getResources()
                .getDimensionPixelSize(us.zoom.videomeetings.R.dimen.zm_padding_small_size));

        final Dialog dialog = getDialog();
        // Unlike the other dialogs here, no layout-change listener is added, so the dialog is not
        // re-adjusted after the view is set.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
        }
    }
}

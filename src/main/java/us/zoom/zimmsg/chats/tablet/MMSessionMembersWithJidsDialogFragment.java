/*
 * Shows a members list built from an explicit list of JIDs in a tablet dialog.
 * showSessionMembersWithJids stores the JIDs, the request code and an optional title from the
 * caller's bundle, then shows the fragment synchronously. While a view exists the fragment is
 * registered on EventBus, and a BuddyListRefreshEvent asking for it closes the dialog through
 * finishFragment(true). onViewCreated pads the view, hands it to the AlertDialog and resizes the
 * dialog on each layout change.
 */
package us.zoom.zimmsg.chats.tablet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.zimmsg.view.mm.MMSessionMembersListWithJidsFragment;
import us.zoom.zmsg.eventbus.BuddyListRefreshEvent;

public class MMSessionMembersWithJidsDialogFragment extends MMSessionMembersListWithJidsFragment {

    /**
     * The caller's bundle is optional and only its "title" entry is read; jids and requestCode are
     * always stored.
     */
    public static void showSessionMembersWithJids(
            @NonNull FragmentManager fragmentManager,
            @Nullable Bundle bundle,
            ArrayList<String> jids,
            int requestCode) {

        // The literal tag "MMSessionMembersListFragment" is also the tag
        // MMSessionMembersListDialogFragment uses, so the shouldShow check here sees that dialog
        // too.
        if (ZMDialogFragment.shouldShow(
                fragmentManager,
                "MMSessionMembersListFragment",
                null)) {
            MMSessionMembersWithJidsDialogFragment fragment =
                    new MMSessionMembersWithJidsDialogFragment();

            Bundle args = new Bundle();
            args.putStringArrayList("jids", jids);
            args.putInt("fragment_result_request_code", requestCode);
            // A bundle without "title" stores "" and a null bundle leaves the key out. For
            // example, a bundle holding title "Team" gives args title "Team", and an empty bundle
            // gives "".
            if (bundle != null) {
                args.putString("title", bundle.getString("title", ""));
            }
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, "MMSessionMembersListFragment");
        }
    }

    /**
     * Overridden so every dismissal, including the one from onMessageEvent, ends in
     * finishFragment(true).
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws when detached; the dialog is built with the same 0.7f inset value
        // as the other dialogs here.
        Context context = requireContext();
        return DialogUtils2.createInsetDialog(context, 0.7f);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Registered before the base view is created and unregistered in onDestroyView, so each
        // view lifetime has exactly one registration.
        EventBus.getInstance().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregistration comes first so that no refresh event is handled during teardown.
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onMessageEvent(BuddyListRefreshEvent e) {
        // Detached fragments ignore events rather than trying to dismiss.
        if (!isAdded()) {
            return;
        }
        // The event itself decides whether the dialog closes.
        if (e.shouldDismiss()) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context appContext = ZmBaseApplication.getAppContext();
        // A null application context ends the method early, leaving the view unpadded and not set
        // on the dialog.
        if (appContext == null) {
            return;
        }
        // add bottom padding
        view.setPadding(0, 0, 0, appContext.getResources()
                .getDimensionPixelSize(us.zoom.videomeetings.R.dimen.zm_padding_small_size));

        final Dialog dialog = getDialog();
        // Runs only when the fragment is shown as a dialog and that dialog is an AlertDialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);

            // Calls adjustDialogSize after each layout pass so the dialog keeps up with size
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

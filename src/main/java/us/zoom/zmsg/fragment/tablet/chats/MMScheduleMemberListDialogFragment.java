/*
 * Shows the schedule member list as a tablet dialog that closes itself when a
 * BuddyListRefreshEvent asks it to. The fragment registers with the shared EventBus each time its
 * view is created and unregisters when that view is destroyed, so onMessageEvent runs only while a
 * view exists. After view creation the view is padded, set into the AlertDialog and passed to
 * adjustDialogSize on each layout change.
 */
package us.zoom.zmsg.fragment.tablet.chats;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.common.eventbus.Subscribe;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.eventbus.BuddyListRefreshEvent;
import us.zoom.zmsg.view.mm.MMScheduleMemberListFragment;

/**
 * This abstract class provides a basic architecture of the schedule member list dialog for tablet version
 */
public abstract class MMScheduleMemberListDialogFragment extends MMScheduleMemberListFragment {

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils2.createInsetDialog(requireContext(), 0.7f);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroyView, so each created view has
        // exactly one matching registration.
        EventBus.getInstance().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super tears the view down, so no event can arrive for a destroyed
        // view.
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onMessageEvent(BuddyListRefreshEvent event) {
        // Skips events that arrive after the fragment has been detached, because dismissing it
        // then would fail.
        if (!isAdded()) {
            return;
        }

        // Closes the dialog only when the event asks for it; other refresh events are ignored
        // here.
        if (event.shouldDismiss()) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an app context the method returns early, leaving the view unpadded and outside
        // the dialog.
        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx == null) {
            return;
        }

        int paddingBottom = ctx.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        view.setPadding(0, 0, 0, paddingBottom);

        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            // Calls adjustDialogSize again after each layout, so the dialog size follows the list
            // as its content changes.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }

}

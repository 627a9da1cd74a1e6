/*
 * Presents the session members list in a tablet dialog that can also be closed through the event
 * bus. showSessionMembersList packs the group id and request code into arguments and shows the
 * fragment synchronously. onCreateView registers with EventBus and onDestroyView unregisters, so
 * the BuddyListRefreshEvent handler only gets events while a view exists. onViewCreated pads the
 * view, installs it in the AlertDialog and resizes the dialog on layout changes. dismiss,
 * including the one the handler calls, goes to finishFragment(true).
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

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.zimmsg.view.mm.MMSessionMembersListFragment;
import us.zoom.zmsg.eventbus.BuddyListRefreshEvent;

public class MMSessionMembersListDialogFragment extends MMSessionMembersListFragment {

    /**
     * Group id and request code are stored under "groupJid" and "fragment_result_request_code".
     */
    public static void showSessionMembersList(
            @NonNull FragmentManager fragmentManager,
            @NonNull String groupId,
            int requestCode) {
        // The tag is the simple name of MMSessionMembersListFragment, the same literal tag
        // MMSessionMembersWithJidsDialogFragment uses, so the two dialogs share one tag in the
        // FragmentManager.
        if (ZMDialogFragment.shouldShow(fragmentManager, MMSessionMembersListFragment.class.getSimpleName(), null)) {
            MMSessionMembersListDialogFragment fragment = new MMSessionMembersListDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("groupJid", groupId);
            bundle.putInt("fragment_result_request_code", requestCode);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, MMSessionMembersListFragment.class.getSimpleName());
        }
    }

    /**
     * Overridden so both event-driven and ordinary dismissals go through finishFragment(true).
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws if the fragment is detached; 0.7f is the inset value shared by
        // these dialogs.
        Context context = requireContext();
        return DialogUtils2.createInsetDialog(context, 0.7f);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Registration happens before the base view is built and is paired with the unregister in
        // onDestroyView. A recreated view therefore registers again only after the earlier one has
        // unregistered.
        EventBus.getInstance().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops events from arriving while the view is being torn down.
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onMessageEvent(BuddyListRefreshEvent e) {
        // An event that arrives while the fragment is not added is ignored, so dismiss is never
        // called on a detached fragment.
        if (!isAdded()) {
            return;
        }
        // Only events whose shouldDismiss is true close the dialog; any other refresh leaves it
        // open.
        if (e.shouldDismiss()) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context appContext = ZmBaseApplication.getAppContext();
        // Without an application context nothing below runs: no padding, no setView, no resize
        // listener.
        if (appContext == null) {
            return;
        }
        // add bottom padding
        view.setPadding(0, 0, 0, appContext.getResources()
                .getDimensionPixelSize(us.zoom.videomeetings.R.dimen.zm_padding_small_size));

        final Dialog dialog = getDialog();
        // Only a dialog-shown AlertDialog takes the view; an embedded fragment skips this block.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);

            // Every layout change of the view calls adjustDialogSize on the captured dialog.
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

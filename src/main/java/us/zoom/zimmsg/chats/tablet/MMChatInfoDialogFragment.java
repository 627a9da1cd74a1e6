/*
 * Shows chat info for either a group or a single contact as a tablet dialog. The two factory
 * methods share one tag and differ only in arguments: isGroup true with a group id, or isGroup
 * false with a buddy id and serialized contact info, each with a result target. The dialog
 * intercepts Back so that, with accessibility on, a visible inner content view is closed before
 * the dialog itself. The fragment also reacts to BuddyListRefreshEvent by dismissing itself when
 * the event asks for it, and forwards non-null results through FragmentResultHelper.
 */
package us.zoom.zimmsg.chats.tablet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.google.common.eventbus.Subscribe;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.chatinfo.MMChatInfoFragment;
import us.zoom.zmsg.eventbus.BuddyListRefreshEvent;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

public class MMChatInfoDialogFragment extends MMChatInfoFragment {

    public static void showForGroup(@NonNull FragmentManager fragmentManager, String gid, int requestCode, String resultKey) {
        // Both factories use this same literal tag for the shouldShow check and for showNow.
        String tag = "MMChatInfoFragment";
        if (ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            MMChatInfoDialogFragment fragment = new MMChatInfoDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isGroup", true);
            bundle.putString("groupId", gid);
            // The result target is stored alongside the other arguments and pairs with
            // setFragmentResult in setTabletFragmentResult.
            FragmentResultHelper.putResultTarget(bundle, resultKey, requestCode);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, tag);
        }
    }

    @Override
    public void dismiss() {
        // Closing goes through finishFragment(true) instead of the default dialog dismissal; the
        // event handler below also ends up here.
        finishFragment(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = DialogUtils2.createInsetDialog(requireContext(), 0.7f);
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            // Only the key release is acted on; the press falls through with false, and consuming
            // the release keeps the dialog's own Back handling from closing it.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                // All three conditions must hold (contentView exists, is visible, accessibility is
                // on); if any fails the listener returns false and Back closes the dialog
                // normally.
                if (contentView != null
                        && contentView.getVisibility() == View.VISIBLE
                        && AccessibilityUtils.isAccessibilityEnabled(requireContext())) {
                    closeContentView();
                    return true;
                }
            }
            return false;
        });
        return dialog;
    }

    /**
     * Guava EventBus handler; the isAdded check comes first so a fragment no longer attached does
     * not try to dismiss.
     */
    @Subscribe
    public void onMessageEvent(BuddyListRefreshEvent buddyListRefreshEvent) {
        if (!isAdded()) {
            return;
        }
        if (buddyListRefreshEvent.shouldDismiss()) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
            Dialog dialog = getDialog();
            // The view is placed into the dialog only when it is an AlertDialog shown as a dialog,
            // then re-sized after every layout pass.
            if (dialog instanceof AlertDialog && getShowsDialog()) {
                ((AlertDialog) dialog).setView(view);
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        adjustDialogSize(dialog);
                    }
                });
            }
        }
    }

    @Override
    public void setTabletFragmentResult(Bundle resultData) {
        // A null result is dropped without delivering anything.
        if (resultData == null) {
            return;
        }
        FragmentResultHelper.setFragmentResult(this, resultData);
    }

    /**
     * Same tag and result wiring as showForGroup, but marks the chat as not a group and passes the
     * buddy id plus the serializable contact info.
     */
    public static void showForBuddy(@NonNull FragmentManager fragmentManager, ZmBuddyMetaInfo zmBuddyMetaInfo, String buddyId, int requestCode, String resultKey) {
        String tag = "MMChatInfoFragment";
        if (ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            MMChatInfoDialogFragment fragment = new MMChatInfoDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isGroup", false);
            bundle.putString("buddyId", buddyId);
            bundle.putSerializable("contact", zmBuddyMetaInfo);
            FragmentResultHelper.putResultTarget(bundle, resultKey, requestCode);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, tag);
        }
    }
}

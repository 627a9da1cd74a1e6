/*
 * Shows the pinned-message history as a tablet dialog. Jumping to a pinned message first runs the
 * base jump, then closes this dialog and the first MMChatInfoDialogFragment found in the manager
 * returned by getFragmentManagerByType(1). A BuddyListRefreshEvent that asks for dismissal closes
 * the dialog, but only on tablets. onViewCreated pads the view, sets it on the AlertDialog and
 * re-adjusts the dialog size on layout changes.
 */
package us.zoom.zimmsg.chats.tablet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.common.eventbus.Subscribe;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.zimmsg.fragment.IMPinHistoryFragment;
import us.zoom.zmsg.eventbus.BuddyListRefreshEvent;
import us.zoom.zmsg.view.mm.MessageItem;

public class PinHistoryDialogFragment extends IMPinHistoryFragment {

  @Override
  protected String getLogTag() {
    // Fixed log tag string for this subclass.
    return "PinHistoryDialogFragment";
  }

  /**
   * Public way to close this dialog; it goes through dismiss and therefore finishFragment(true).
   */
  public void closeSelf() {
    dismiss();
  }

  /**
   * Overridden so closeSelf and the event handler both end in finishFragment(true).
   */
  @Override
  public void dismiss() {
    finishFragment(true);
  }

  @Override
  protected void jumpToMessage(MessageItem pinMessage) {
    // The base jump runs before anything closes, so it still has a live fragment to work with.
    super.jumpToMessage(pinMessage);
    //finish self
    closeSelf();
    dismissChatInfoDialog();
  }

  /**
   * Dismisses at most one dialog: the loop returns at the first MMChatInfoDialogFragment.
   */
  private void dismissChatInfoDialog() {
    FragmentManager fragmentManager = getFragmentManagerByType(1);
    // A missing manager or fragment list means there is nothing to dismiss.
    if (fragmentManager == null || fragmentManager.getFragments() == null) {
      return;
    }
    // Walks the fragments in the order getFragments returns them.
    for (Fragment fragment : fragmentManager.getFragments()) {
      if (fragment instanceof MMChatInfoDialogFragment) {
        ((MMChatInfoDialogFragment) fragment).dismiss();
        return;
      }
    }
  }
  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    // requireContext throws if the fragment is detached; 0.7f is the shared inset value.
    Context context = requireContext();
    return DialogUtils2.createInsetDialog(context, 0.7f);
  }

  @Subscribe
  public void onMessageEvent(BuddyListRefreshEvent e) {
    // On non-tablet devices the event is ignored. This handler has no isAdded check, unlike the
    // members list dialogs.
    if (!ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
      return;
    }
    if (e.shouldDismiss()) {
      dismiss();
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Context appContext = ZmBaseApplication.getAppContext();
    // A null application context ends the method early, with no padding, setView or listener.
    if (appContext == null) {
      return;
    }
    // add bottom padding
    view.setPadding(0, 0, 0, appContext.getResources()
        .getDimensionPixelSize(us.zoom.videomeetings.R.dimen.zm_padding_small_size));

    final Dialog dialog = getDialog();
    // Applies only when the fragment is shown as a dialog and that dialog is an AlertDialog.
    if (dialog instanceof AlertDialog && getShowsDialog()) {
      ((AlertDialog) dialog).setView(view);

      // Each layout change of the view calls adjustDialogSize on the captured dialog.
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

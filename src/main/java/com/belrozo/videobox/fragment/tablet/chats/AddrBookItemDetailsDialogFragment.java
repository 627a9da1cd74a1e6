/*
 * Shows the address-book contact details screen as a tablet dialog. Three static entry points
 * build the same argument set, including isShownAsDialog=true and a result target. show uses a
 * given FragmentManager. showFromFragment and showFromFragmentWithMentionGroup either push the
 * screen into the source's ZmContainerDialogFragment parent or show it on their own. Between
 * onCreate and onDestroy the fragment is registered on the EventBus, and it dismisses itself when
 * a BuddyListRefreshEvent asks for it. Results are sent back through FragmentResultHelper.
 */
package com.belrozo.videobox.fragment.tablet.chats;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.AddrBookItemDetailsFragment;

import us.zoom.libtools.eventbus.EventBus;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.eventbus.BuddyListRefreshEvent;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

public class AddrBookItemDetailsDialogFragment extends AddrBookItemDetailsFragment {

  public static void show(@Nullable FragmentManager fragmentManager,
      @Nullable ZmBuddyMetaInfo metaInfo, boolean isFromOneToOneChat,
      boolean needSaveOpenTime, @NonNull String requestKey, int requestCode) {
    // The literal tag is used both for the shouldShow check and as the showNow tag; every entry
    // point uses the same value.
    if (ZMDialogFragment.shouldShow(fragmentManager, "AddrBookItemDetailsFragment", null)) {
      AddrBookItemDetailsDialogFragment fragment = new AddrBookItemDetailsDialogFragment();
      Bundle bundle = new Bundle();
      bundle.putBoolean("isFromOneToOneChat", isFromOneToOneChat);
      bundle.putBoolean("needSaveOpenTime", needSaveOpenTime);
      // Every entry point sets isShownAsDialog to true.
      bundle.putBoolean("isShownAsDialog", true);
      bundle.putSerializable("contact", metaInfo);
      // Stores requestKey and requestCode so setTabletFragmentResult can later send its result to
      // that target.
      FragmentResultHelper.putResultTarget(bundle, requestKey, requestCode);
      fragment.setArguments(bundle);
      fragment.showNow(fragmentManager, "AddrBookItemDetailsFragment");
    }
  }

  @Override
  public void dismiss() {
    // Every close request, including onDismissRequested and the EventBus handler, ends in
    // finishFragment(true).
    finishFragment(true);
  }

  @Override
  public void onDismissRequested() {
    // Sends the base class's dismiss request through the overridden dismiss above.
    dismiss();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The registration made here is paired with unregister in onDestroy; onMessageEvent only
    // receives events between the two.
    EventBus.getInstance().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistered after super.onDestroy, so events that arrive during teardown still reach the
    // isAdded check in onMessageEvent.
    EventBus.getInstance().unregister(this);
  }

  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    return DialogUtils.createDialog(requireContext(), 0.7F);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // setPadding replaces all four paddings, so only the bottom keeps a non-zero value.
    view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources()
        .getDimensionPixelSize(R.dimen.zm_padding_small_size));
    Dialog dialog = getDialog();
    // Only in dialog mode with an AlertDialog is the view moved into the dialog and resized after
    // each layout pass.
    if (dialog instanceof AlertDialog && getShowsDialog()) {
      ((AlertDialog) dialog).setView(view);

      view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop,
            int oldRight, int oldBottom) {
          adjustDialogSize(dialog);
        }
      });
    }
  }

  @Override
  protected void closeFromContainer() {
    // Inside a container dialog, closing is handed to the container's backOrDismiss(true); without
    // one, it finishes like dismiss.
    ZmContainerDialogFragment dialogFragment = getContainerFragment();
    if (dialogFragment != null) {
      dialogFragment.backOrDismiss(true);
    } else {
      finishFragment(true);
    }
  }

  @Override
  public void setTabletFragmentResult(@Nullable Bundle result) {
    if (result == null) {
      return;
    }
    FragmentResultHelper.setFragmentResult(this, result);
  }

  public static void showFromFragment(@Nullable Fragment srcFragment,
      @Nullable ZmBuddyMetaInfo metaInfo, boolean isFromOneToOneChat,
      boolean needSaveOpenTime, @NonNull String resultKey, int requestCode) {
    // A null source fragment means nothing is shown.
    if (srcFragment == null) {
      return;
    }
    // Uses the source's parent FragmentManager, so a standalone dialog is added to the same
    // manager that holds the source.
    FragmentManager fragmentManager = srcFragment.getParentFragmentManager();
    // The shouldShow check applies even when the fragment is later pushed into a container rather
    // than shown.
    if (ZMDialogFragment.shouldShow(fragmentManager, "AddrBookItemDetailsFragment", null)) {
      AddrBookItemDetailsDialogFragment fragment = new AddrBookItemDetailsDialogFragment();
      Bundle bundle = new Bundle();
      bundle.putBoolean("isFromOneToOneChat", isFromOneToOneChat);
      bundle.putBoolean("needSaveOpenTime", needSaveOpenTime);
      bundle.putBoolean("isShownAsDialog", true);
      bundle.putSerializable("contact", metaInfo);
      FragmentResultHelper.putResultTarget(bundle, resultKey, requestCode);
      fragment.setArguments(bundle);
      Fragment parentFragment = srcFragment.getParentFragment();
      // If the source sits inside a ZmContainerDialogFragment, the details are pushed into that
      // container rather than opening a second dialog.
      if (parentFragment instanceof ZmContainerDialogFragment) {
        ((ZmContainerDialogFragment) parentFragment).pushFragment(fragment);
      } else {
        fragment.showNow(fragmentManager, "AddrBookItemDetailsFragment");
      }
    }
  }

  /**
   * Same flow as showFromFragment, plus two mention-group arguments: groupId, stored as
   * sessionIdFromMentionGroup and possibly null, and the isFromMentionGroup flag.
   */
  public static void showFromFragmentWithMentionGroup(@Nullable Fragment srcFragment,
      @Nullable ZmBuddyMetaInfo metaInfo, boolean isFromOneToOneChat,boolean isFromMentionGroup,
      boolean needSaveOpenTime, @NonNull String resultKey, int requestCode
      ,String groupId) {
    if (srcFragment == null) {
      return;
    }
    FragmentManager fragmentManager = srcFragment.getParentFragmentManager();
    if (ZMDialogFragment.shouldShow(fragmentManager, "AddrBookItemDetailsFragment", null)) {
      AddrBookItemDetailsDialogFragment fragment = new AddrBookItemDetailsDialogFragment();
      Bundle bundle = new Bundle();
      bundle.putBoolean("isFromOneToOneChat", isFromOneToOneChat);
      bundle.putBoolean("needSaveOpenTime", needSaveOpenTime);
      bundle.putBoolean("isShownAsDialog", true);
      bundle.putString("sessionIdFromMentionGroup", groupId);
      bundle.putBoolean("isFromMentionGroup", isFromMentionGroup);
      bundle.putSerializable("contact", metaInfo);
      FragmentResultHelper.putResultTarget(bundle, resultKey, requestCode);
      fragment.setArguments(bundle);
      Fragment parentFragment = srcFragment.getParentFragment();
      if (parentFragment instanceof ZmContainerDialogFragment) {
        ((ZmContainerDialogFragment) parentFragment).pushFragment(fragment);
      } else {
        fragment.showNow(fragmentManager, "AddrBookItemDetailsFragment");
      }
    }
  }

  @Subscribe
  public void onMessageEvent(final BuddyListRefreshEvent event) {
    // Events that arrive while the fragment is not added are ignored, so dismiss never runs on a
    // detached instance.
    if(!isAdded()) {
      return;
    }
    // Only events whose shouldDismiss is true close the details; other buddy-list refreshes leave
    // the dialog open.
    if (event.shouldDismiss()) {
      dismiss();
    }
  }
}

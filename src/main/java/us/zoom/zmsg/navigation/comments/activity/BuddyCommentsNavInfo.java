/*
 * Opens the comments view of a one-to-one chat thread for a ZoomBuddy, taking one of two routes.
 * When ZmDeviceUtils.isTabletNew reports a tablet, it posts a Bundle as a fragment result under
 * "tablet_chats_fragment_route" on the fragment's parent FragmentManager, naming the target
 * through getRouteClassName. Otherwise it starts the Intent from createIntent for a result with
 * requestCode. After either route it requests a vCard refresh for the buddy. The fragment must be
 * attached to an activity, or nothing happens.
 */
package us.zoom.zmsg.navigation.comments.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.utils.ActivityTransitionUtils;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.navigation.NavigationHandler;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

public abstract class BuddyCommentsNavInfo implements NavigationHandler {

  private final Fragment fragment;
  private final ZoomBuddy buddy;
  private final Intent sendIntent;
  private final String threadId;
  private final long threadSvr;
  private final ThreadUnreadInfo info;
  private final int requestCode;

  public BuddyCommentsNavInfo(
      final Fragment fragment,
      final ZoomBuddy buddy,
      final Intent sendIntent,
      final String threadId,
      final long threadSvr,
      final ThreadUnreadInfo info,
      final int requestCode) {
    this.fragment = fragment;
    this.buddy = buddy;
    this.sendIntent = sendIntent;
    this.threadId = threadId;
    this.threadSvr = threadSvr;
    this.info = info;
    this.requestCode = requestCode;
  }

  @Override
  public void handleNavigation() {
    Logger2.e("showAsOneToOneChat",
              "sendContentToBuddy, fragment=" + fragment + ", buddy=" + buddy);

    // A non-empty threadId is required even when threadSvr is set. For example, threadId null with
    // threadSvr 5 returns here, whereas ContactCommentsNavInfo accepts either identifier.
    if (buddy == null || TextUtils.isEmpty(threadId)) {
      return;
    }
    if (getMessengerInst().isIMDisabled()) {
      return;
    }

    // getActivity is null for a detached fragment, and then neither route runs and the vCard is
    // not refreshed.
    FragmentActivity activity = fragment.getActivity();
    if (activity == null) {
      return;
    }

    final ZmBuddyMetaInfo contact = ZmBuddyMetaInfo.fromZoomBuddy(buddy, getMessengerInst());
    final String buddyId = buddy.getJid();

    // The tablet route carries the same thread extras as the Intent route, except sendIntent,
    // which only goes on the Intent.
    if (ZmDeviceUtils.isTabletNew(activity)) {
      Bundle arguments = new Bundle();
      arguments.putBoolean("isGroup", false);
      arguments.putSerializable("contact", contact);
      arguments.putString("threadId", threadId);
      arguments.putLong("threadSvr", threadSvr);
      arguments.putString("buddyId", buddyId);
      // ThreadUnreadInfo is added only when present, so the receiver finds the key absent rather
      // than holding null.
      if (info != null) {
        arguments.putSerializable("ThreadUnreadInfo", info);
      }
      // The route keys name the screen class for the listener and the action
      // "fragment_route_open". "fragment_route_args_returnable" is set to true alongside them.
      arguments.putString("route_classname", getRouteClassName());
      arguments.putString("route_action", "fragment_route_open");
      arguments.putBoolean("fragment_route_args_returnable", true);

      // Nothing is launched here. The listener registered for "tablet_chats_fragment_route" on the
      // parent FragmentManager performs the navigation.
      fragment.getParentFragmentManager().setFragmentResult(
          "tablet_chats_fragment_route", arguments);
    } else {
      final Intent intent = createIntent(activity);
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      intent.putExtra("isGroup", false);
      intent.putExtra("contact", contact);
      intent.putExtra("threadId", threadId);
      intent.putExtra("threadSvr", threadSvr);
      intent.putExtra("buddyId", buddyId);
      intent.putExtra("sendIntent", sendIntent);
      if (info != null) {
        intent.putExtra("ThreadUnreadInfo", info);
      }

      // The launch goes through the fragment, so the result returns to it with requestCode. The
      // slide transition is applied only when the launcher reports a successful start.
      if (ActivityLauncher.startActivityForResult(fragment, intent, requestCode)) {
        ActivityTransitionUtils.overrideTransition(activity, R.anim.zm_slide_in_right,
            R.anim.zm_slide_out_left);
      }
    }

    // Runs after either route, including when the start returned false.
    ChatNavigationHelper.refreshBuddyVCard(getMessengerInst(), buddyId);
  }

  protected abstract Intent createIntent(Activity activity);

  protected abstract String getRouteClassName();

  @NonNull
  @Override
  public String toString() {
    return "ZmCommentsNavOneToOneBuddyInfo{" +
        "fragment=" + fragment +
        ", buddy=" + buddy +
        ", sendIntent=" + sendIntent +
        ", threadId='" + threadId + '\'' +
        ", threadSvr=" + threadSvr +
        ", info=" + info +
        ", requestCode=" + requestCode +
        '}';
  }
}

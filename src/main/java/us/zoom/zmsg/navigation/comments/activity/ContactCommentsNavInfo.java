/*
 * Opens the comments view of a one-to-one chat thread from a prebuilt ZmBuddyMetaInfo and buddy
 * id. It uses the same tablet fragment-result route and activity-for-result route as
 * BuddyCommentsNavInfo. It differs in accepting a thread identified by threadId or threadSvr
 * alone, and in carrying no sendIntent. A vCard refresh for buddyId follows either route.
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

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.navigation.NavigationHandler;

public abstract class ContactCommentsNavInfo implements NavigationHandler {

  private final Fragment fragment;
  private final ZmBuddyMetaInfo contact;
  private final String buddyId;
  private final String threadId;
  private final long threadSvr;
  private final ThreadUnreadInfo info;
  private final int requestCode;

  public ContactCommentsNavInfo(
      final Fragment fragment,
      final ZmBuddyMetaInfo contact,
      final String buddyId,
      final String threadId,
      final long threadSvr,
      final ThreadUnreadInfo info,
      final int requestCode) {
    this.fragment = fragment;
    this.contact = contact;
    this.buddyId = buddyId;
    this.threadId = threadId;
    this.threadSvr = threadSvr;
    this.info = info;
    this.requestCode = requestCode;
  }

  @Override
  public void handleNavigation() {
    // contact and buddyId must be non-null, though an empty buddyId still passes.
    if (contact == null || buddyId == null) {
      return;
    }

    // Returns only when both thread identifiers are absent. threadId "" with threadSvr 0 stops
    // here, while threadId "" with threadSvr 42, or "t1" with threadSvr 0, continues.
    if (TextUtils.isEmpty(threadId) && threadSvr == 0) {
      return;
    }
    if (getMessengerInst().isIMDisabled()) {
      return;
    }

    // A detached fragment has no activity, so the method returns with no route taken and no vCard
    // refresh.
    FragmentActivity activity = fragment.getActivity();
    if (activity == null) {
      return;
    }

    // The Bundle keys match the Intent extras in the other branch, so the routed screen reads the
    // same names either way.
    if (ZmDeviceUtils.isTabletNew(activity)) {
      Bundle arguments = new Bundle();
      arguments.putBoolean("isGroup", false);
      arguments.putSerializable("contact", contact);
      arguments.putString("threadId", threadId);
      arguments.putLong("threadSvr", threadSvr);
      arguments.putString("buddyId", buddyId);
      if (info != null) {
        arguments.putSerializable("ThreadUnreadInfo", info);
      }
      // getRouteClassName decides which screen the route listener opens.
      arguments.putString("route_classname", getRouteClassName());
      arguments.putString("route_action", "fragment_route_open");
      arguments.putBoolean("fragment_route_args_returnable", true);

      fragment.getParentFragmentManager().setFragmentResult(
          "tablet_chats_fragment_route", arguments);
    } else {
      Intent intent = createIntent(activity);
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      intent.putExtra("isGroup", false);
      intent.putExtra("contact", contact);
      intent.putExtra("buddyId", buddyId);
      intent.putExtra("threadId", threadId);
      intent.putExtra("threadSvr", threadSvr);
      if (info != null) {
        intent.putExtra("ThreadUnreadInfo", info);
      }

      // The result returns to the fragment with requestCode. The transition runs only when the
      // launcher reports the start succeeded.
      if (ActivityLauncher.startActivityForResult(fragment, intent, requestCode)) {
        ActivityTransitionUtils.overrideTransition(activity, R.anim.zm_slide_in_right,
            R.anim.zm_slide_out_left);
      }
    }

    // buddyId is known to be non-null here because of the first guard.
    ChatNavigationHelper.refreshBuddyVCard(getMessengerInst(), buddyId);
  }

  protected abstract Intent createIntent(Activity activity);

  protected abstract String getRouteClassName();

  @NonNull
  @Override
  public String toString() {
    return "ZmCommentsNavOneToOneInfo{" +
        "fragment=" + fragment +
        ", contact=" + contact +
        ", buddyId='" + buddyId + '\'' +
        ", threadId='" + threadId + '\'' +
        ", threadSvr=" + threadSvr +
        ", info=" + info +
        ", requestCode=" + requestCode +
        '}';
  }
}

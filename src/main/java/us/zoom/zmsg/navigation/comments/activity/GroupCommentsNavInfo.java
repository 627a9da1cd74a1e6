/*
 * Opens the comments view of a group chat thread. Unlike the one-to-one comment classes, the
 * subclass's shouldUseTabletRoute chooses the route instead of a device check. There is also no
 * thread-id check and no vCard refresh. The tablet route posts a Bundle under
 * "tablet_chats_fragment_route" to the fragment's parent FragmentManager, and the other route
 * starts the Intent from createIntent for a result.
 */
package us.zoom.zmsg.navigation.comments.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.utils.ActivityTransitionUtils;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.navigation.NavigationHandler;

public abstract class GroupCommentsNavInfo implements NavigationHandler {

  /**
   * Although named activity, this holds a Fragment, which hosts the launch and receives the
   * activity result.
   */
  private final Fragment activity;
  private final String groupId;
  private final String threadId;
  private final long threadSvr;
  private final Intent sendIntent;
  private final ThreadUnreadInfo info;
  private final int requestCode;

  public GroupCommentsNavInfo(
      final Fragment activity,
      final String groupId,
      final String threadId,
      final long threadSvr,
      final Intent sendIntent,
      final ThreadUnreadInfo info,
      final int requestCode) {
    this.activity = activity;
    this.groupId = groupId;
    this.threadId = threadId;
    this.threadSvr = threadSvr;
    this.sendIntent = sendIntent;
    this.info = info;
    this.requestCode = requestCode;
  }

  @Override
  public void handleNavigation() {
    // Only disabled IM or a detached fragment stops navigation. groupId and threadId are passed on
    // as given.
    if (getMessengerInst().isIMDisabled()) {
      return;
    }

    FragmentActivity fragmentActivity = activity.getActivity();
    if (fragmentActivity == null) {
      return;
    }

    // This is called only after the activity check, so the fragment is attached whenever a
    // subclass's shouldUseTabletRoute runs.
    if (shouldUseTabletRoute()) {
      Bundle arguments = new Bundle();
      // "isGroup" true with "groupId" stands in for the contact and buddyId entries the one-to-one
      // routes send. sendIntent is not put in the Bundle.
      arguments.putBoolean("isGroup", true);
      arguments.putString("groupId", groupId);
      arguments.putString("threadId", threadId);
      arguments.putLong("threadSvr", threadSvr);
      if (info != null) {
        arguments.putSerializable("ThreadUnreadInfo", info);
      }
      arguments.putString("route_classname", getRouteClassName());
      arguments.putString("route_action", "fragment_route_open");
      arguments.putBoolean("fragment_route_args_returnable", true);

      activity.getParentFragmentManager().setFragmentResult(
          "tablet_chats_fragment_route", arguments);
    } else {
      Intent intent = createIntent(fragmentActivity);
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      intent.putExtra("isGroup", true);
      intent.putExtra("groupId", groupId);
      // sendIntent travels only on the Intent route.
      intent.putExtra("sendIntent", sendIntent);
      intent.putExtra("threadId", threadId);
      intent.putExtra("threadSvr", threadSvr);
      if (info != null) {
        intent.putExtra("ThreadUnreadInfo", info);
      }

      // The launch goes through the fragment so the result comes back to it with requestCode. The
      // transition runs only on a successful start and is given the fragment's activity.
      if (ActivityLauncher.startActivityForResult(activity, intent, requestCode)) {
        ActivityTransitionUtils.overrideTransition(fragmentActivity,
            R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
      }
    }
  }

  protected abstract Intent createIntent(Activity activity);

  protected abstract boolean shouldUseTabletRoute();

  protected abstract String getRouteClassName();

  @NonNull
  @Override
  public String toString() {
    return "ZmCommentsNavGroupChatInfo{" +
        "fragment=" + activity +
        ", groupId='" + groupId + '\'' +
        ", threadId='" + threadId + '\'' +
        ", threadSvr=" + threadSvr +
        ", sendIntent=" + sendIntent +
        ", info=" + info +
        ", requestCode=" + requestCode +
        '}';
  }
}

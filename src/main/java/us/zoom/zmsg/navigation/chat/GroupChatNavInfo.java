/*
 * Opens a group chat screen. It fills the Intent from createIntent with the group id and
 * forwarding options, then starts it with a slide transition. The only check is the messenger's
 * IM-disabled state, and unlike the one-to-one classes there is no intercept hook and no vCard
 * refresh.
 */
package us.zoom.zmsg.navigation.chat;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.belrozo.videobox.utils.ActivityTransitionUtils;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.navigation.NavigationHandler;

public abstract class GroupChatNavInfo implements NavigationHandler {

  private final ZMActivity activity;
  private final String groupId;
  private final Intent sendIntent;
  private final boolean fromPushNotification;
  private final boolean isFromJumpToChat;

  public GroupChatNavInfo(
      final ZMActivity activity,
      final String groupId,
      final Intent sendIntent,
      final boolean fromPushNotification,
      final boolean isFromJumpToChat) {
    this.activity = activity;
    this.groupId = groupId;
    this.sendIntent = sendIntent;
    this.fromPushNotification = fromPushNotification;
    this.isFromJumpToChat = isFromJumpToChat;
  }

  @Override
  public void handleNavigation() {
    // When IM is disabled nothing is launched. Otherwise activity, groupId and sendIntent are
    // passed on as they were stored.
    if (!getMessengerInst().isIMDisabled()) {
      final Intent intent = createIntent(activity);
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      // "isGroup" true tells the screen to read "groupId" instead of the "contact" and "buddyId"
      // extras the one-to-one classes send.
      intent.putExtra("isGroup", true);
      intent.putExtra("groupId", groupId);
      intent.putExtra("sendIntent", sendIntent);
      intent.putExtra("pushNotification", fromPushNotification);
      // isFromJumpToChat goes under the same "jump_to_chat_thread" key that BuddyChatNavInfo uses.
      intent.putExtra("jump_to_chat_thread", isFromJumpToChat);

      ActivityLauncher.startActivity(activity, intent);
      // Overridden right after the start so this launch slides in from the right.
      ActivityTransitionUtils.overrideTransition(activity, R.anim.zm_slide_in_right,
          R.anim.zm_slide_out_left);
    }
  }

  protected abstract Intent createIntent(Activity activity);

  @NonNull
  @Override
  public String toString() {
    return "ZmNavChatGroupInfo{" +
        "activity=" + activity +
        ", groupId='" + groupId + '\'' +
        ", sendIntent=" + sendIntent +
        ", fromPushNotification=" + fromPushNotification +
        ", isFromJumpToChat=" + isFromJumpToChat +
        '}';
  }
}

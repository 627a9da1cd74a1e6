/*
 * Opens a one-to-one chat screen for a ZoomBuddy. handleNavigation converts the buddy into a
 * ZmBuddyMetaInfo and lets the subclass veto the move through interceptNavigation. If it is not
 * vetoed, it starts the Intent from createIntent with the chat extras and a slide transition, then
 * asks ChatNavigationHelper to refresh the buddy's vCard. getMessengerInst comes from
 * NavigationHandler and is used for the IM-disabled check, the contact conversion and the vCard
 * refresh.
 */
package us.zoom.zmsg.navigation.chat;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.belrozo.videobox.utils.ActivityTransitionUtils;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.navigation.NavigationHandler;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

public abstract class BuddyChatNavInfo implements NavigationHandler {

  private final ZMActivity activity;
  private final ZoomBuddy buddy;
  private final Intent sendIntent;
  private final boolean fromPushNotification;
  private final boolean isFromJumpToChat;

  public BuddyChatNavInfo(
      final ZMActivity activity,
      final ZoomBuddy buddy,
      final Intent sendIntent,
      final boolean fromPushNotification,
      final boolean isFromJumpToChat) {
    this.activity = activity;
    this.buddy = buddy;
    this.sendIntent = sendIntent;
    this.fromPushNotification = fromPushNotification;
    this.isFromJumpToChat = isFromJumpToChat;
  }

  @Override
  public void handleNavigation() {
    Logger2.e("doNav", "sendContentToBuddy, activity=" + activity + ", buddy=" + buddy);
    // A null activity or buddy, or IM being disabled, ends the call with nothing launched. The
    // conversion below needs a non-null buddy.
    if (activity == null || buddy == null || getMessengerInst().isIMDisabled()) {
      return;
    }

    // The contact is built before the interceptor runs, so subclasses decide using the converted
    // metadata rather than the raw buddy.
    final ZmBuddyMetaInfo contact = ZmBuddyMetaInfo.fromZoomBuddy(buddy, getMessengerInst());
    final String buddyId = buddy.getJid();

    // A true return means the subclass handled navigation itself, so no activity is started and no
    // vCard refresh happens.
    if (interceptNavigation(activity, contact)) {
      return;
    }

    final Intent intent = createIntent(activity);
    // With FLAG_ACTIVITY_SINGLE_TOP, a chat activity already on top receives these extras through
    // onNewIntent instead of a second copy being stacked.
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // "isGroup" false marks a one-to-one chat, so the screen reads "contact" and "buddyId" rather
    // than "groupId". sendIntent may be null when there is no content to forward.
    intent.putExtra("isGroup", false);
    intent.putExtra("contact", contact);
    intent.putExtra("buddyId", buddyId);
    intent.putExtra("sendIntent", sendIntent);
    intent.putExtra("pushNotification", fromPushNotification);
    intent.putExtra("jump_to_chat_thread", isFromJumpToChat);

    ActivityLauncher.startActivity(activity, intent);
    // The transition override comes right after the start so that it applies to this launch.
    ActivityTransitionUtils.overrideTransition(activity, R.anim.zm_slide_in_right,
        R.anim.zm_slide_out_left);

    // The refresh is reached only when every guard passed and the interceptor declined.
    ChatNavigationHelper.refreshBuddyVCard(getMessengerInst(), buddyId);
  }

  protected abstract Intent createIntent(Activity activity);

  protected abstract boolean interceptNavigation(Activity activity, ZmBuddyMetaInfo contact);

  @NonNull
  @Override
  public String toString() {
    return "ZmNavChatOneToOneInfo{" +
        "activity=" + activity +
        ", buddy=" + buddy +
        ", sendIntent=" + sendIntent +
        ", fromPushNotification=" + fromPushNotification +
        ", isFromJumpToChat=" + isFromJumpToChat +
        '}';
  }
}

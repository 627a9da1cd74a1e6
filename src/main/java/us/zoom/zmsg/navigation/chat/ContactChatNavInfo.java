/*
 * Opens a one-to-one chat from an already-built ZmBuddyMetaInfo and an explicit buddy id. It
 * follows the same guard, intercept, launch and vCard-refresh sequence as BuddyChatNavInfo. Unlike
 * that class it forwards no sendIntent or push flags, and instead passes a saveOpenTime flag to
 * the chat screen.
 */
package us.zoom.zmsg.navigation.chat;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.belrozo.videobox.utils.ActivityTransitionUtils;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.navigation.NavigationHandler;

public abstract class ContactChatNavInfo implements NavigationHandler {

  private final ZMActivity activity;
  private final ZmBuddyMetaInfo contact;
  private final String buddyId;
  private final boolean needSaveOpenTime;

  public ContactChatNavInfo(final ZMActivity activity, final ZmBuddyMetaInfo contact,
      final String buddyId, final boolean needSaveOpenTime) {
    this.activity = activity;
    this.contact = contact;
    this.buddyId = buddyId;
    this.needSaveOpenTime = needSaveOpenTime;
  }

  @Override
  public void handleNavigation() {
    // activity, contact and buddyId must all be non-null, though an empty buddyId string still
    // passes. Disabled IM also ends the call with nothing launched.
    if (activity == null || contact == null || buddyId == null || getMessengerInst().isIMDisabled()) {
      return;
    }

    // If interceptNavigation returns true, the method stops here without launching and without
    // refreshing the vCard.
    if (interceptNavigation(activity, contact)) {
      return;
    }

    final Intent intent = createIntent(activity);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("isGroup", false);
    intent.putExtra("contact", contact);
    intent.putExtra("buddyId", buddyId);
    // needSaveOpenTime is forwarded under the key "saveOpenTime" for the chat screen to read.
    intent.putExtra("saveOpenTime", needSaveOpenTime);

    ActivityLauncher.startActivity(activity, intent);
    ActivityTransitionUtils.overrideTransition(activity, R.anim.zm_slide_in_right,
        R.anim.zm_slide_out_left);

    // buddyId is known to be non-null here because of the first guard.
    ChatNavigationHelper.refreshBuddyVCard(getMessengerInst(), buddyId);
  }

  protected abstract Intent createIntent(Activity activity);

  protected abstract boolean interceptNavigation(Activity activity, ZmBuddyMetaInfo contact);

  @NonNull
  @Override
  public String toString() {
    return "ZmNavChatOneToOneInfo{" +
        "activity=" + activity +
        ", contact=" + contact +
        ", buddyId='" + buddyId + '\'' +
        ", needSaveOpenTime=" + needSaveOpenTime +
        '}';
  }
}

/*
 * Static helpers for chat screens, and a store for process-wide chat feature flags and a watermark
 * setting. The helpers answer questions about a session, group or buddy by looking it up through
 * the messenger of the given instance. A missing messenger or an unknown id gives false or ""
 * rather than an error. loadWaterMarkConfig fills the watermark setting from resources.
 */
package us.zoom.zmsg.util;

import android.content.Context;
import android.text.TextUtils;

import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ResourcesUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class MessageUtil
{
  /**
   * Both chat flags start true and change only through their setters; the feature counts as on
   * only while both stay true.
   */
  private static boolean chatFeatureEnabled = true;
  private static boolean chatFeatureAllowed = true;
  /**
   * Stays false until loadWaterMarkConfig runs.
   */
  private static boolean showWaterMarkOnVideo;
  
  public static boolean isArchiveChannel(String groupId, MessengerInstance messengerInstance)
  {
    ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
    if (zoomMessenger == null) {
      return false;
    }
    ZoomGroup group = zoomMessenger.getGroupById(groupId);
    if (group == null) {
      // An unknown group id gives false, not an error.
      return false;
    }
    return group.isArchiveChannel();
  }
  
  public static boolean isChatFeatureOn()
  {
    return chatFeatureEnabled && chatFeatureAllowed;
  }
  
  public static boolean isE2EChat(String sessionId, MessengerInstance messengerInstance)
  {
    return messengerInstance.isE2EChat(sessionId);
  }
  
  public static boolean isLargeScreen(Context context)
  {
    // Uses the smallest width in dp, which does not depend on orientation: a smallest width of
    // 800dp gives true, 600dp gives false.
    return UiUtils.getSmallestScreenWidthDp(context) >= 750.0F;
  }
  
  public static boolean isMyself(String jid, MessengerInstance messengerInstance)
  {
    // An empty jid, a missing messenger or a missing self entry all answer false.
    if (TextUtils.isEmpty(jid)) {
      return false;
    }
    ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
    if (zoomMessenger == null) {
      return false;
    }
    ZoomBuddy myself = zoomMessenger.getMyself();
    if (myself == null) {
      return false;
    }
    return (!TextUtils.isEmpty(jid)) && (TextUtils.equals(jid, myself.getJid()));
  }
  
  /** The user's own notes chat: the one-to-one session whose id is the user's own jid. */
  public static boolean isMyNotesSession(String sessionId, MessengerInstance messengerInstance)
  {
    // Reuses isMyself's checks, so an empty session id answers false.
    return isMyself(sessionId, messengerInstance);
  }

  public static boolean isNonRoomGroup(String groupId, MessengerInstance messengerInstance)
  {
    if (StringUtils.isEmptyOrNull(groupId)) {
      return false;
    }
    ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
    if (zoomMessenger == null) {
      return false;
    }
    ZoomGroup group = zoomMessenger.getGroupById(groupId);
    if (group == null) {
      return false;
    }
    // Only an existing group that is not a room counts; empty or unknown ids give false.
    return !group.isRoom();
  }
  
  public static boolean isPhoneChatLayout()
  {
    // False whenever the chat feature is off, even on a phone.
    return isChatFeatureOn() && !ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext());
  }
  
  public static boolean isWaterMarkShown()
  {
    return showWaterMarkOnVideo;
  }
  
  public static void loadWaterMarkConfig(Context context)
  {
    // The current value is passed as the default, so a missing resource leaves the setting
    // unchanged.
    showWaterMarkOnVideo = ResourcesUtils.getBoolean(context, R.bool.zm_config_show_water_mark_on_video, showWaterMarkOnVideo);
  }
  
  /** The title of a chat: a group's display name, else the buddy's display name; "" when neither is known. */
  public static String getSessionTitle(String sessionId, MessengerInstance messengerInstance)
  {
    ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
    if (zoomMessenger == null || StringUtils.isEmptyOrNull(sessionId)) {
      return "";
    }
    // Group ids are tried first, so an id known as both a group and a buddy gets the group's name.
    ZoomGroup group = zoomMessenger.getGroupById(sessionId);
    if (group != null) {
      return StringUtils.safeString(group.getGroupDisplayName(ZmBaseApplication.getAppContext()));
    }
    ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
    return buddy == null ? "" : StringUtils.safeString(BuddyNameUtils.getBuddyDisplayName(buddy, null));
  }
  
  public static void setChatFeatureAllowed(boolean allowed)
  {
    chatFeatureAllowed = allowed;
  }
  
  public static void setChatFeatureEnabled(boolean enabled)
  {
    chatFeatureEnabled = enabled;
  }

  /**
   * A buddy that is only a chat, with no person's details behind it: the user's own notes or an
   * audit robot. False for an empty jid or an unknown buddy.
   */
  public static boolean isChatOnlyBuddy(String jid, MessengerInstance messengerInstance)
  {
    if (TextUtils.isEmpty(jid)) {
      return false;
    }
    ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
    if (zoomMessenger == null) {
      return false;
    }
    ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
    // The jid must resolve to a buddy record, and the answer comes from that record's own flags
    // rather than from a jid comparison like isMyself.
    return buddy != null && (buddy.isMyNote() || buddy.isAuditRobot());
  }
}

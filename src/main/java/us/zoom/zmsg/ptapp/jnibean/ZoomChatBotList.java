/*
 * Wraps a native chat-bot list object, reached through a handle passed at construction. Each
 * public method first checks for a zero handle or empty arguments and returns an empty string,
 * false or nothing. Otherwise it delegates to the matching private native method.
 */
package us.zoom.zmsg.ptapp.jnibean;

import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.CollectionUtils;

public class ZoomChatBotList {

  private static final String TAG = "ZoomChatBotList";
  /**
   * Native object address. Zero means there is no backing object, and then every public method
   * returns without a native call.
   */
  private final long mNativeHandle;

  public ZoomChatBotList(long nativeHandle) {
    this.mNativeHandle = nativeHandle;
  }

  /**
   * Returns an empty string, not null, when the handle is zero, the group ID is empty or null, or
   * the app list is empty. Otherwise the string comes from native.
   */
  public String addAppToGroup(String groupId, List<String> appJids) {
    if (mNativeHandle == 0 || StringUtils.isEmptyOrNull(groupId) || CollectionUtils.isEmpty(appJids)) {
      return "";
    }

    return addAppToGroupImpl(mNativeHandle, groupId, appJids);
  }

  public boolean canDisplayAddAppToGroupWhenMention(String groupID) {
    if (mNativeHandle == 0 || StringUtils.isEmptyOrNull(groupID)) {
      return false;
    }
    return canDisplayAddAppToGroupWhenMentionImpl(mNativeHandle, groupID);
  }

  /**
   * Returns nothing, so a caller cannot tell a call skipped for a zero handle or empty ID from one
   * that reached native.
   */
  public void fetchGroupAppsByGroupIdFromXMS(String groupId) {
    if (mNativeHandle == 0 || StringUtils.isEmptyOrNull(groupId)) {
      return;
    }

    fetchGroupAppsByGroupIdFromXMSImpl(mNativeHandle, groupId);
  }

  public boolean isMentionAppEnabled() {
    if (mNativeHandle == 0) {
      return false;
    }
    return isMentionAppEnabledImpl(mNativeHandle);
  }

  private native boolean canDisplayAddAppToGroupWhenMentionImpl(long handle, String groupId);

  private native boolean isMentionAppEnabledImpl(long handle);

  private native String addAppToGroupImpl(long handle, String groupId, List<String> appJids);

  private native void fetchGroupAppsByGroupIdFromXMSImpl(long handle, String groupId);
}

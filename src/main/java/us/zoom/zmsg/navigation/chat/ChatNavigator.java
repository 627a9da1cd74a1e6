/*
 * Declares the entry points callers use to open chat-related screens: one-to-one chats by jid,
 * contact or buddy, group chats, app invitations, custom emoji settings and previews, and
 * backward-compatible links. The last three methods take the same arguments as the constructors of
 * GroupChatNavInfo, ContactChatNavInfo and BuddyChatNavInfo, including sendIntent,
 * fromPushNotification, isFromJumpToChat and saveOpenTime.
 */
package us.zoom.zmsg.navigation.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Provides methods to open a chat screen.
 */
public interface ChatNavigator {
  /**
   * The context and both strings are nullable, so an implementation has to cope with a missing
   * context or buddy id. Despite the parameter name, any Context is accepted.
   */
  void openChatByJid(@Nullable Context activity, @Nullable String buddyId,
      @Nullable String sendContent);

  void openAppInvitationFromMessage(@Nullable Context context, @Nullable MessageItem dialog);

  void openAppInvitation(@Nullable Context context, @Nullable String appId, @Nullable String invitationId);

  void openCustomEmojiSetting(@NonNull Fragment sender);

  void openCustomEmojiPreview(@NonNull Fragment sender, @NonNull Uri data);

  void openBackwardCompatLink(@NonNull Fragment sender, @NonNull MessageItem dialog);

  /**
   * Takes the same arguments as GroupChatNavInfo's constructor, but the activity is declared
   * non-null here.
   */
  void openGroupChat(@NonNull ZMActivity activity, @Nullable String groupID, @Nullable Intent sendIntent, boolean fromPushNotification, boolean isFromJumpToChat);

  /**
   * Takes the same arguments as ContactChatNavInfo's constructor, where saveOpenTime becomes
   * needSaveOpenTime.
   */
  void openOneToOneChat(@NonNull ZMActivity activity, @Nullable ZmBuddyMetaInfo contact, @Nullable String buddyId, boolean saveOpenTime);

  /**
   * Takes the same arguments as BuddyChatNavInfo's constructor.
   */
  void openBuddyChat(@NonNull ZMActivity activity, @Nullable ZoomBuddy buddy, @Nullable Intent sendIntent, boolean fromPushNotification, boolean isFromJumpToChat);
}

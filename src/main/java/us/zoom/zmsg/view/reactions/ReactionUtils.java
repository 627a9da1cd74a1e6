/*
 * Static rules that decide whether a message can show or add reactions and use thread shortcut
 * apps, plus builders that turn shortcut protos into ChatAppInfo models. Several checks look up
 * the session buddy through the item's ZoomMessenger and return false when the messenger or buddy
 * is missing. Others ask the chat app manager. filterShortcuts chains getShortcuts and
 * buildShortcutModel, and buildShortcutModel picks its icon through pickIconPath.
 */
package us.zoom.zmsg.view.reactions;

import android.text.TextUtils;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.util.ImHelper;
import us.zoom.zmsg.view.mm.FileTransferChecker;
import us.zoom.zmsg.view.mm.MessageItem;

public class ReactionUtils {

  /**
   * Decides for each shortcut whether filterShortcuts keeps it.
   */
  public interface ShortcutFilter {
    boolean accept(ZMsgProtos.OneChatAppShortcut o);
  }

  /**
   * Null when there is no ZoomMessenger or no thread shortcut data; otherwise the list of shortcut
   * groups, each with a robot JID and its own shortcuts.
   */
  public static List<ZMsgProtos.OneChatAppShortcuts> getShortcuts(MessageItem item) {
    final ZoomMessenger zoomMessenger = item.getMessenger().getZoomMessenger();
    final ZMsgProtos.ChatAppsThreadShortcuts threadShortcuts;

    if (zoomMessenger == null) {
      return null;
    }

    threadShortcuts = zoomMessenger.getChatAppThreadShortcuts();

    if (threadShortcuts == null) {
      return null;
    }

    return threadShortcuts.getThreadShortcutsList();
  }

  /**
   * Messages without a thread never allow it.
   */
  public static boolean isReactionEnabled(MessageItem item) {
    if (item.threadId == null) {
      return false;
    }

    // The author is passed here, where isPmcBlocked passes the message id.
    return item.getMessenger().getChatAppManager().isShortcutAllowed(item.sessionId, item.author);
  }

  /**
   * Flagged and call messages are rejected first, then robot messages that are not root replies.
   * Otherwise any activity qualifies: with no replies or comments but readCount 3 the result is
   * true, while all counts at zero and no attachments give false.
   */
  public static boolean canReact(MessageItem item) {
    if (item.isFlagged) {
      return false;
    }

    if (ChatSessionHelper.isCallMessage(item)) {
      return false;
    }

    if (ImHelper.isRobotBuddy(item.getMessenger(), item.buddyJid)
        && !item.isRootReply) {
      return false;
    }

    // Any replies qualify; zero replies alone do not.
    return item.replyCount > 0
        || item.commentCount > 0
        || item.readCount > 0
        || !CollectionUtils.isEmpty(item.getAttachments());
  }

  /**
   * True only when the messenger exists and reports at least one thread shortcut; getShortcuts
   * reads the same data but returns the list itself.
   */
  public static boolean hasThreadShortcuts(MessageItem item) {
    final ZoomMessenger zoomMessenger = item.getMessenger().getZoomMessenger();

    if (zoomMessenger == null) {
      return false;
    }

    ZMsgProtos.ChatAppsThreadShortcuts threadShortcuts = zoomMessenger.getChatAppThreadShortcuts();

    if (threadShortcuts == null) {
      return false;
    }

    return threadShortcuts.getThreadShortcutsCount() > 0;
  }

  /**
   * Same test as isRobotEmojiBlockedFor: the session's buddy must be a robot with adding emoji
   * disabled in its app session. An empty session id, a missing messenger or an unknown buddy
   * gives false.
   */
  public static boolean isRobotEmojiDisabled(MessageItem item) {
    final ZoomMessenger zoomMessenger = item.getMessenger().getZoomMessenger();
    if (zoomMessenger == null) {
      return false;
    }
    final String id = item.sessionId;
    if (TextUtils.isEmpty(id)) {
      return false;
    }
    final ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(id);
    if (buddy == null) {
      return false;
    }
    return buddy.isRobot() && buddy.isChatAppDisableAddEmojiInAppSession();
  }

  public static boolean isRobotEmojiBlocked(MessageItem item) {
    return isRobotEmojiBlockedFor(item.getMessenger().getZoomMessenger(), item.sessionId);
  }

  /**
   * True only for a robot session buddy whose app session shows just the copy item; any missing
   * piece gives false.
   */
  public static boolean isCopyOnlyDisplay(MessageItem item) {
    final ZoomMessenger zoomMessenger = item.getMessenger().getZoomMessenger();
    if (zoomMessenger == null) {
      return false;
    }
    final String id = item.sessionId;
    if (TextUtils.isEmpty(id)) {
      return false;
    }

    final ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(id);
    if (buddy == null) {
      return false;
    }

    return buddy.isRobot() && buddy.isChatAppOnlyDisplayCopyItemInAppSession();
  }

  /**
   * For a PMC group where the user cannot send and file transfer is blocked, this returns false
   * directly. Every other case, including non-PMC sessions, falls through to the shortcut
   * permission for this session and message id.
   */
  public static boolean isPmcBlocked(MessageItem item) {
    if (item.getMessenger().isPMCGroup(item.sessionId)) {
      boolean isSessionUserInCells = item.getMessenger().isPMCCanSendMessage(item.sessionId);
      boolean isFileTransferBlocked = FileTransferChecker.isFileTransferBlocked(item);
      if (!isSessionUserInCells && isFileTransferBlocked) {
        return false;
      }
    }

    return item.getMessenger().getChatAppManager().isShortcutAllowed(item.sessionId, item.getMessageId());
  }

  /**
   * Allowed unless the robot emoji setting disables it, so a non-robot or unknown session is
   * always allowed.
   */
  public static boolean isReactionAllowed(MessageItem item) {
    return !isRobotEmojiDisabled(item);
  }

  /**
   * After the type, robot, hidden and emoji checks pass, the chat app manager decides, using the
   * session id and start time.
   */
  public static boolean canShowReactionBar(MessageItem item) {
    if ( !isReactionMessageType(item)) {
      return false;
    }

    if (ImHelper.isRobotBuddy(item.getMessenger(), item.buddyJid)
        && !item.allowReplies) {
      return false;
    }

    if (item.isHidden()) {
      return false;
    }

    if (isRobotEmojiDisabled(item)) {
      return false;
    }

    return item.getMessenger().getChatAppManager()
        .isReactionBarAllowed(item.sessionId, item.startTime);
  }

  /**
   * Stricter than canShowReactionBar. Robot messages need both allowReplies and isRootReply, and a
   * zero fileSize rejects the message. It uses the robot emoji blocked check, and the flagged
   * state goes on to the chat app manager.
   */
  public static boolean canAddReaction(MessageItem item) {
    if ( !isReactionMessageType(item)) {
      return false;
    }

    if (ImHelper.isRobotBuddy(item.getMessenger(), item.buddyJid)
        && (!item.allowReplies || !item.isRootReply)) {
      return false;
    }

    if (item.fileSize == 0) {
      return false;
    }

    if (item.isHidden()) {
      return false;
    }

    if (isRobotEmojiBlocked(item)) {
      return false;
    }

    return item.getMessenger().getChatAppManager().isAddReactionAllowed(item.sessionId, item.startTime, item.isFlagged);
  }


  /**
   * Message types 4, 1 and 6 are rejected before the content type is read. After that, only the
   * listed content types return true, and any other value returns false.
   */
  public static boolean isReactionMessageType(MessageItem item) {
    boolean result = false;

    if ( item.messageType == 4
        || item.messageType == 1
        || item.messageType == 6) {
      return false;
    }

    switch (item.contentType) {
      case 0:
      case 1:
      case 4:
      case 5:
      case 10:
      case 11:
      case 27:
      case 28:
      case 32:
      case 33:
      case 34:
      case 35:
      case 37:
      case 38:
      case 2:
      case 3:
      case 57:
      case 56:
      case 45:
      case 46:
      case 76:
      case 77:
      case 69:
      case 70:
      case 48:
      case 50:
      case 67:
      case 84:
      case 83:
      case 68:
      case 59:
      case 60:
      case 41:
      case 80:
      case 81:
      case 30:
      case 31:
        result = true;
        break;
      default:
        break;
    }

    return result;
  }

  /**
   * Returns null when there are no shortcuts, but an empty list when shortcuts exist and none
   * pass; a null filter rejects all of them. The output keeps group order, then shortcut order
   * within each group.
   */
  public static List<ChatAppInfo> filterShortcuts(MessageItem item, ShortcutFilter filter) {
    List<ZMsgProtos.OneChatAppShortcuts> chatAppShortcuts = getShortcuts(item);
    if (chatAppShortcuts == null || chatAppShortcuts.isEmpty()) {
      return null;
    }

    List<ChatAppInfo> modelList = new ArrayList<>();
    for (ZMsgProtos.OneChatAppShortcuts cas : chatAppShortcuts) {
      for (ZMsgProtos.OneChatAppShortcut ca : cas.getShortcutsList()) {
        ChatAppInfo model = buildShortcutModel(item, cas, ca);
        if (filter != null && filter.accept(ca)) {
          modelList.add(model);
        }
      }
    }
    return modelList;
  }

  /**
   * Copies the message context and the shortcut proto fields into a new ChatAppInfo. setStartTime
   * is called twice, and the later value, getAppFeatures, is the one kept. The internal-app flag
   * is stored as the text true or false.
   */
  public static ChatAppInfo buildShortcutModel(MessageItem message, ZMsgProtos.OneChatAppShortcuts removeTmt,
      ZMsgProtos.OneChatAppShortcut mFriendIndex) {
    ChatAppInfo model = new ChatAppInfo();
    model.setTitle(removeTmt.getRobotJid());
    model.setUrl(mFriendIndex.getZoomappId());
    model.setStartTime(message.startTime);
    model.setToken(message.sessionId);
    model.setDescription(mFriendIndex.getLink());
    model.setAuthor(message.author);
    model.setIcon(message.iconUrl);


    model.setVersion(5);
    model.setOrigin(mFriendIndex.getActionId());
    model.setHeadline(mFriendIndex.getTitle());
    model.setSubtitle(mFriendIndex.getDialogTitleAlias());
    model.setBody(mFriendIndex.getIconLabel());
    model.setFooter(mFriendIndex.getDialogIconLocalPath());
    model.setHeader(mFriendIndex.getDialogDarkIconLocalPath());
    model.setNote(mFriendIndex.getLabel());
    model.setHint(mFriendIndex.getAction());
    model.setVisible(mFriendIndex.getIsHideApp());
    model.setSelected(mFriendIndex.getIsHideTitle());
    model.setLocation(null);
    model.setSessionKey(mFriendIndex.getAllowedDomains());
    model.setGuid(mFriendIndex.getIsInternalAppWithZapLaunch() ? "true" : "false");
    model.setRowCount(mFriendIndex.getWebViewPositionType());


    model.setPageSize(mFriendIndex.getWebViewTitleIconType());
    model.setLoaded(mFriendIndex.getIsNotCloseOnClickModal());
    model.setStartTime(mFriendIndex.getAppFeatures());

    // The icon comes from the shortcut first, then the robot group, then the robot buddy's local
    // picture.
    String iconFile = pickIconPath(message.getMessenger(),
        mFriendIndex.getIconLocalPath(),
        mFriendIndex.getDarkIconLocalPath(),
        removeTmt.getRobotIconLocalPath(),
        removeTmt.getRobotDarkIconLocalPath(),
        removeTmt.getRobotJid());

    model.setReceiver(iconFile);

    return model;
  }

  /**
   * Thin wrapper that asks the messenger directly.
   */
  public static boolean isPmcGroup(MessengerInstance messenger, String sessionId) {
    return messenger.isPMCGroup(sessionId);
  }

  /**
   * Runs the same day or night choice twice, first for the shortcut icons and then for the robot
   * icons, and returns the first non-empty pick. In day mode with an empty day icon and night icon
   * n, n is returned; in night mode with an empty night icon, the day icon stays. If both picks
   * are empty, it returns the buddy's local picture path, or the empty robot pick when there is no
   * messenger or buddy.
   */
  public static String pickIconPath(MessengerInstance pick, String dayIcon, String nightIcon,
      String robotDayIcon, String robotNightIcon, String robotJid) {

    boolean isNightMode = UiUtils.isSystemNightMode();

    // 日间模式下缺少图标时使用夜间图标；夜间模式下有夜间图标时优先使用
    String iconFile = dayIcon;
    if (!isNightMode ? StringUtils.isEmptyOrNull(iconFile) : !StringUtils.isEmptyOrNull(nightIcon)) {
      iconFile = nightIcon;
    }

    if (!StringUtils.isEmptyOrNull(iconFile)) {
      return iconFile;
    }

    String robotIcon = robotDayIcon;
    if (!isNightMode ? StringUtils.isEmptyOrNull(robotIcon) : !StringUtils.isEmptyOrNull(robotNightIcon)) {
      robotIcon = robotNightIcon;
    }

    if (!StringUtils.isEmptyOrNull(robotIcon)) {
      return robotIcon;
    }

    ZoomMessenger zoomMessenger = pick.getZoomMessenger();
    if (zoomMessenger != null) {
      ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(robotJid);
      if (buddy != null) {
        robotIcon = buddy.getLocalPicturePath();
      }
    }

    return robotIcon;
  }

  /**
   * Works on a messenger and a session id rather than a MessageItem. A null messenger, an empty
   * session id or an unknown buddy gives false.
   */
  public static boolean isRobotEmojiBlockedFor(ZoomMessenger zoomMessenger, String sessionId) {
    if (zoomMessenger == null) {
      return false;
    }
    if (TextUtils.isEmpty(sessionId)) {
      return false;
    }
    final ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
    if (buddy == null) {
      return false;
    }
    return buddy.isRobot() && buddy.isChatAppDisableAddEmojiInAppSession();
  }
}

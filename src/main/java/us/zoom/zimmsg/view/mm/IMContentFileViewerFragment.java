/*
 * Plugs the IM module's chat option, messenger and navigation service into the content file
 * viewer, and builds the action list for the viewed file. Unlike the common viewer, it does not
 * require a session. Session, message and buddy facts are collected when available and otherwise
 * fall back to defaults. Those facts, together with messenger policy flags and the fragment's
 * shareActions, decide which items are added: share, copy, save image, save sticker, save video,
 * jump to message, open with app, delete.
 */
package us.zoom.zimmsg.view.mm;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.MMZoomShareAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatMessageUtils;
import us.zoom.zmsg.view.mm.MMContentFileViewerFragment;

public class IMContentFileViewerFragment extends MMContentFileViewerFragment {

  @Override
  public ChatOption getChatOption() {
    return ChatOptionManager.getChatOption();
  }

  @Override
  public MessengerInstance getMessengerInst() {
    return MessengerModule.getInstance();
  }

  @Override
  public NavigationComponent getNavContext() {
    return NavigationServiceImpl.getInstance();
  }

  /**
   * Returns null only when the messenger, the file content manager, the current file or the user's
   * own buddy is missing. A missing session or message does not abort.
   */
  @Override
  protected List<ActionItem> buildFileActions() {
    List<ActionItem> actions = new ArrayList<ActionItem>();

    ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      return null;
    }

    MMFileContentMgr fileContentMgr = getMessengerInst().getFileContentMgr();
    if (fileContentMgr == null) {
      return null;
    }

    MMZoomFile file = getCurrentFile();
    if (file == null) {
      return null;
    }

    ZoomBuddy myself = zoomMessenger.getMyself();
    if (myself == null) {
      return null;
    }

    // These defaults apply when sessionId is empty or the session is not found: chatting allowed,
    // presence subscribable, not blocked, nothing forwarded or shared. With these defaults
    // isForward can still be true.
    boolean isThread = false;
    boolean canChat = true;
    boolean canSubscribeBuddyPresence = true;
    boolean isBlocked = false;
    boolean isForwardedMsg = false;
    boolean isSharedMsg = false;

    if (!StringUtils.isEmptyOrNull(this.sessionId)) {
      ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
      if (sessionById != null) {
        boolean isGroup = sessionById.isGroup();
        ZoomMessage message = sessionById.getMessageById(this.messageId);
        if (message != null) {
          isSharedMsg = message.isSharedMessage();
          isThread = message.getMessageType() == 14;
          isForwardedMsg = message.isForwardedMessage();
        }

        // canChat comes from whether the session option is displayable, with group and one-to-one
        // sessions looked up separately.
        canChat = getChatOption().getSessionOption(this.sessionId, isGroup).isDisplayable();
        // For one-to-one sessions the sessionId is used as the buddy JID. A missing buddy, or an
        // account status other than 0, makes canSubscribeBuddyPresence false.
        if (!isGroup) {
          ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(sessionId);
          canSubscribeBuddyPresence = zoomBuddy != null && zoomBuddy.getAccountStatus() == 0;
          isBlocked = zoomMessenger.blockUserIsBlocked(sessionId);
        }
      }
    }

    // isForward combines ownership of the file with being able to reach the peer, and it is used
    // only as a gate for delete.
    boolean isForward = canSubscribeBuddyPresence && !isBlocked
        && TextUtils.equals(myself.getJid(), file.getOwnerJid()) && canChat;

    boolean isE2eGetMyOption = zoomMessenger.e2eGetMyOption() == 2;
    boolean chatRestricted = getMessengerInst().isChatRestricted();
    boolean allowCopyFileContent = getMessengerInst().isCopyFileContentAllowed();
    boolean allowSaveVideo = getMessengerInst().isSaveVideoAllowed();

    getMessengerInst().canShareFile(file.getFileExt(), "");

    // Share access is resolved through the file's web ID here. The share action also excludes
    // external files.
    boolean isFileHaveShareAccess = fileContentMgr.isFileHaveShareAccess(
        fileContentMgr.getFileWithWebFileID(file.getWebID()));
    if (!this.isReadOnly && !isE2eGetMyOption && !isRestricted && !isThread && !isExternalFile() &&
        isFileHaveShareAccess) {
      actions.add(new ActionItem(getString(R.string.zm_btn_share), 1));
    }

    // The file counts as an image by decoding its local path, not by its declared file type, so a
    // Giphy is handled separately.
    boolean isImageFileType = BitmapUtil.isValidImage(file.getLocalPath());
    if(!this.isReadOnly && (isImageFileType || file.getIsGiphy())
        && !isThread) {
      //image file
      String path = file.getLocalPath();
      if (!StringUtils.isEmptyOrNull(path)) {
        File fileLocal = new File(path);
        if (fileLocal.exists() && isImageFileType && getNavContext().getChatAdapter()
            .isFileSupported(getActivity(), file, false)) {
          if (zoomMessenger.msgCopyGetOption() == 1) {
            actions.add(new ActionItem(getString(R.string.zm_btn_copy), 2));
          }
          actions.add(new ActionItem(getString(R.string.zm_mm_btn_save_image), 4));
        }
      }
      //stickers
      if (!isE2eGetMyOption && !isRestricted && allowCopyFileContent &&
          !chatRestricted && BitmapUtil.isValidImage(path) && canSaveSticker()) {
        // The sticker size cap is 8 * 1024 * 1024 = 8,388,608 bytes. A 9,000,000-byte image passes
        // every other check and is still left out.
        if (file.getFileSize() <= 8 * 1024 * 1024) {
          actions.add(
              new ActionItem(getString(R.string.zm_custom_emoji_save_sticker_506846), 5));
        }
      }
    }

    // Save video is checked for every file, not only images, and the video type is detected from
    // the MIME type derived from the local path.
    if (!this.isReadOnly) {
      if (videoSaveMode == 2 || videoSaveMode == 0) {
        if (!isThread && allowSaveVideo) {
          String path = file.getLocalPath();
          if (!StringUtils.isEmptyOrNull(path)) {
            File fileLocal = new File(path);
            if (fileLocal.exists()) {
              String mimeType = FileUtils.getMimeType(path);
              if (FileUtils.isVideoMimeType(mimeType)) {
                actions.add(new ActionItem(getString(R.string.zm_mm_btn_save_video_315835), 7));
              }
            }
          }
        }
      }
    }

    // Jump to message (id 8) stores the file in the item's zoomFile field, unlike the other items.
    if (this.canJumpToMessage && ChatMessageUtils.isShareableFileWithActions(file, this.shareActions)) {
      ActionItem msgAction = new ActionItem(getString(R.string.zm_mm_jump_to_message_210513), 8);
      msgAction.zoomFile = file;
      actions.add(msgAction);
    }

    if (getChatOption().canOpenWithApp(file.getLocalPath(), file.getFileExt(), getMessengerInst(), getActivity())) {
      actions.add(new ActionItem(getString(R.string.zm_btn_open_with_app_617960), 6));
    }

    boolean isDelete = ChatMessageUtils.isDeleteMsgWithinLimit(file.getTimeStamp(), zoomMessenger);
    boolean isForwardMsg = false;
    // isForwardMsg becomes true if any share action is forwarded. The loop keeps running after the
    // first match, but the result is the same.
    if (!CollectionUtils.isEmpty(this.shareActions)) {
      for (MMZoomShareAction action : this.shareActions) {
        if (action.isForwardedMsg()) {
          isForwardMsg = true;
        }
      }
    }

    if (isDelete) {
      // Delete is refused if forwarding shows up in any of three places: the share actions, the
      // message itself, or the file's own actions. It is also refused for shared messages.
      if (!this.isReadOnly && !chatRestricted && !StringUtils.isEmptyOrNull(this.chatJid)
          && !isThread && !isForwardMsg && !isForwardedMsg && !isSharedMsg
          && isForward && !file.containForwardedMsgAction()) {

        actions.add(new ActionItem(getString(R.string.zm_btn_delete), 10,
            getResources().getColor(R.color.zm_v2_txt_desctructive)));
      }
    }
    return actions;
  }

}

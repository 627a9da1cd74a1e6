/*
 * Plugs the IM module's chat option, messenger instance and navigation service into the shared
 * file viewer, and builds the list of actions shown for the file it displays. buildFileActions
 * first resolves the messenger, the current file, the user's own buddy, the session, the message
 * and the file content manager, and stops early if any of them is missing. It then reads policy
 * flags from the messenger and adds action items in a fixed sequence: share, copy, save image,
 * save sticker, save video, open with app, delete. Each item pairs a label string with an integer
 * id.
 */
package us.zoom.zimmsg.view.mm;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import us.zoom.business.utils.FileTypeUtils;
import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatMessageUtils;
import us.zoom.zmsg.view.mm.CommonFileViewerFragment;
import us.zoom.zmsg.view.mm.MMContentFileViewerFragment;

public class IMCommonFileViewerFragment extends CommonFileViewerFragment {

  /**
   * The three overrides link the base viewer to the IM module's singletons. buildFileActions
   * reaches the messenger, the chat option and the chat adapter only through them.
   */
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
   * Returns null, not an empty list, when any dependency cannot be resolved. An empty list means
   * everything was found but no action passed its checks.
   */
  @Override
  protected List<MMContentFileViewerFragment.ActionItem> buildFileActions() {
    List<MMContentFileViewerFragment.ActionItem> actions = new ArrayList<MMContentFileViewerFragment.ActionItem>();

    ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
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

    // The session and the message are looked up by the fragment's sessionId and messageId fields,
    // so both must be set before this runs.
    ZoomChatSession sessionById = zoomMessenger.getSessionById(this.sessionId);
    if (sessionById == null) {
      return null;
    }
    ZoomMessage messageById = sessionById.getMessageById(this.messageId);
    if (messageById == null) {
      return null;
    }

    MMFileContentMgr fileContentMgr = getMessengerInst().getFileContentMgr();
    if (fileContentMgr == null) {
      return null;
    }

    // These flags compare raw values against the constants as written: isThread holds only for
    // message type 14, and isE2E only when e2eGetMyOption returns 2.
    boolean isThread = messageById.getMessageType() == 14;
    boolean isE2E = zoomMessenger.e2eGetMyOption() == 2;
    boolean chatRestricted = getMessengerInst().isChatRestricted();
    boolean allowCopyFileContent = getMessengerInst().isCopyFileContentAllowed();
    boolean allowSaveVideo = getMessengerInst().isSaveVideoAllowed();
    // Share access is checked on the file entry found through session, message and file index, not
    // on the MMZoomFile object itself.
    boolean isFileHaveShareAccess = fileContentMgr.isFileHaveShareAccess(
        fileContentMgr.getFileWithMsgIDAndFileIndex(
            this.sessionId,
            this.messageId,
            file.getFileIndex()));
    // Share (id 1) needs all five conditions. isRestricted is a field and is separate from the
    // local chatRestricted flag.
    if (!this.isReadOnly && !isE2E && !isRestricted && isFileHaveShareAccess && !isThread) {
      actions.add(new MMContentFileViewerFragment.ActionItem(getString(R.string.zm_btn_share), 1));
    }

    if (!this.isReadOnly && (FileTypeUtils.isImage(file.getFileType()) || file.getIsGiphy())
        && !isThread) {
      //image file
      String path = file.getLocalPath();
      if (!StringUtils.isEmptyOrNull(path)) {
        File fileLocal = new File(path);
        // Image actions need a local file that exists and decodes as an image. A Giphy without a
        // local path gets none of them.
        if (fileLocal.exists() && BitmapUtil.isValidImage(path)) {
          if (getNavContext().getChatAdapter().isFileSupported(getActivity(), file, false)) {
            // Copy (id 2) is offered only when msgCopyGetOption returns 1. Save image (id 4) is
            // added whenever the chat adapter supports the file.
            if (zoomMessenger.msgCopyGetOption() == 1) {
              actions.add(new MMContentFileViewerFragment.ActionItem(getString(R.string.zm_btn_copy), 2));
            }
            actions.add(new MMContentFileViewerFragment.ActionItem(getString(R.string.zm_mm_btn_save_image), 4));
          }
          // Save sticker (id 5) does not depend on adapter support, but it still needs
          // allowSaveVideo along with the copy and restriction checks.
          if (!isE2E && !isRestricted && allowCopyFileContent && !chatRestricted
              && allowSaveVideo && canSaveSticker()) {
            actions.add(new MMContentFileViewerFragment.ActionItem(
                getString(R.string.zm_custom_emoji_save_sticker_506846), 5));
          }
        }
      }
      //video
      if (!this.isReadOnly) {
        if (videoSaveMode == 2 || videoSaveMode == 0) {
          if (!isThread) {
            if (!StringUtils.isEmptyOrNull(path)) {
              File fileLocal = new File(path);
              if (fileLocal.exists()) {
                String mimeType = FileUtils.getMimeType(path);
                if (FileUtils.isVideoMimeType(mimeType) && allowSaveVideo) {
                  actions.add(new MMContentFileViewerFragment.ActionItem(
                      getString(R.string.zm_mm_btn_save_video_315835), 7));
                }
              }
            }
          }
        }
      }
    }


    // Open with app is decided by the chat option from the local path and extension. It is checked
    // even in read-only mode.
    if (getChatOption().canOpenWithApp(file.getLocalPath(), file.getFileExt(),
        getMessengerInst(), getActivity())) {
      actions.add(new MMContentFileViewerFragment.ActionItem(getString(R.string.zm_btn_open_with_app_617960), 6));
    }

    // Delete (id 10) needs the time limit to hold, a non-empty chatJid, the user's own JID to
    // equal the file owner's JID, and no forwarded-message action on the file. The third argument
    // gives the item its destructive text colour.
    if (ChatMessageUtils.isDeleteMsgWithinLimit(file.getTimeStamp(), zoomMessenger)) {
      if (!this.isReadOnly && !chatRestricted && !StringUtils.isEmptyOrNull(this.chatJid)
          && !isThread && TextUtils.equals(myself.getJid(), file.getOwnerJid())
          && !file.containForwardedMsgAction()) {
        actions.add(
            new MMContentFileViewerFragment.ActionItem(getString(R.string.zm_btn_delete), 10,
                getResources().getColor(R.color.zm_v2_txt_desctructive)));
      }
    }



    return actions;
  }

}

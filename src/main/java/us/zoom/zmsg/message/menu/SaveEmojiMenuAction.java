/*
 * Saves a chat message's emoji, GIF or sticker into the user's private stickers. populateMenu
 * starts the save right away when chat emoji is available and shows a failure toast when it is
 * not. saveEmojiFromMessage has two paths. GIF or sticker files are checked for size, file policy
 * and path, then saved once storage permission is held. Other emoji resolve a web file id, pass
 * sendability and size checks, and go to the private sticker manager. The pendingStickerFile field
 * carries the file across the permission request, so onRequestPermissionsResult with code 123 can
 * finish the save.
 */
package us.zoom.zmsg.message.menu;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;

import us.zoom.core.helper.ResourceHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chat.ChatInputController;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.MessageUtils;
import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.message.core.PermissionResultListener;
import us.zoom.zmsg.msgapp.FileMessageHelper;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.util.ChatMessageUtils;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

public class SaveEmojiMenuAction extends MessageModule implements MessageMenuHandler, PermissionResultListener {

    /**
     * Set just before a storage permission check and read back when the permission result arrives.
     * It holds one file only, so a second request before the result replaces the first file.
     */
    private File pendingStickerFile;

    public SaveEmojiMenuAction(MessageHost messageHost) {
        super(messageHost);
    }

    @Override
    public int getMenuType() {
        return 30;
    }

    @Override
    public void populateMenu(Fragment fragment, MessageMenuItem menuItem, MessageItem messageItem) {
        // No menu entry is added here; the save runs at once with index -1.
        if (!ChatMessageUtils.isChatEmojiUnavailable(getMessengerInst())) {
            this.saveEmojiFromMessage(messageItem, -1);
        } else {
            ZmToast.show(ResourceHelper.getString(R.string.zm_mm_msg_save_emoji_failed), Toast.LENGTH_LONG);
        }
    }

    /**
     * index is -1 when called from populateMenu; otherwise it is an emoji's start position in the
     * message's font styles. Nothing happens without a fragment, since the permission
     * check below needs it.
     */
    public void saveEmojiFromMessage(MessageItem msgItem, int index) {

        if (this.fragment == null) {
            return;
        }

        // The event is logged before any check, so it is recorded even when a later step stops the
        // save.
        ZoomLogEventTracking.eventTrackSaveEmoji(msgItem.messageId);

        // Both paths use this controller for file policy checks.
        final ChatInputController chatController = getNavContext().getChatAdapter();
        if (MessageUtils.isGiphyOrSticker(msgItem, index)) {
            final File file = getMessengerInst().getGiphyFile(MessageUtils.getFileIdAtPosition(msgItem, index));
            if (file == null) {
                return;
            }
            // 8 * 1024 * 1024 is 8,388,608 bytes. On this path a file of exactly that size already
            // counts as too large.
            if (file.length() >= 8 * 1024 * 1024) {
                SimpleMessageDialog.newInstance(R.string.zm_msg_sticker_too_large, false).show(getFragmentManager(), SimpleMessageDialog.class.getName());
                return;
            }
            // The file is checked as ".gif" whatever its real name is, using its byte length and
            // an empty last argument.
            if (!chatController.isFileAllowed(getActivity(), ".gif", file.length(), "")) {
                return;
            }
            // Unlike the checks above, a rejected path shows the blocked-file tip instead of
            // returning silently.
            if (!chatController.checkFilePath(file.getAbsolutePath())) {
                chatController.showFileBlockedTip(getActivity());
                return;
            }

            // Stored before the request so onRequestPermissionsResult can save it once the user
            // grants access.
            this.pendingStickerFile = file;
            // If the permission is already held, the file is saved now. Otherwise the save waits
            // for request code 123 in onRequestPermissionsResult.
            if (ZmPermissionUIUtils.checkStoragePermission(this.fragment, 123)) {
                // Saved at once. pendingStickerFile stays set to this file.
                FileMessageHelper.saveGiphyAsEmoji(file, getMessengerInst());
            }
            return;
        }

        // FileAttachmentBaseModel and FileMessageModel fill fileWebId from the message's first
        // file unless it is a custom emoji. When it is empty, the font-style lookup below supplies
        // the id.
        String fileId = msgItem.fileWebId;
        // fall back to the file id of the emoji at the given position
        if (StringUtils.isEmptyOrNull(fileId) && msgItem.fontStyle != null) {
            for (ZMsgProtos.FontStyleItem fontStyle : msgItem.fontStyle.getItemList()) {
                // Only the first item whose start position equals index is used. With index -1
                // from populateMenu, a match needs a start position of -1.
                if (index == fontStyle.getStartpos()) {
                    fileId = fontStyle.getFileId();
                    break;
                }
            }
        }
        if (StringUtils.isEmptyOrNull(fileId)) {
            return;
        }

        // The check is skipped when messageGuid is null. Otherwise the controller can veto the
        // save for this session and the message's fileIds.
        if (null != msgItem.messageGuid && !chatController.checkFileSendable(getSessionId(), msgItem.sessionId, msgItem.messageGuid, "", msgItem.fileIds)) {
            return;
        }

        // check file size
        MMFileContentMgr mgr = getMessengerInst().getFileContentMgr();
        if (mgr == null) {
            return;
        }
        ZoomFile file = mgr.getFileWithWebFileID(fileId);
        if (file == null) {
            return;
        }
        // The size is copied out first because the ZoomFile is released on the next line and not
        // touched after that.
        long size = file.getFileSize();
        mgr.destroyFileObject(file);
        // Here the limit is strict: 8,388,608 bytes passes and 8,388,609 shows the too-large
        // dialog.
        if (size > 8 * 1024 * 1024) {
            SimpleMessageDialog.newInstance(R.string.zm_msg_sticker_too_large, false).show(getFragmentManager(), SimpleMessageDialog.class.getName());
            return;
        }

        MMPrivateStickerMgr stickerMgr = getMessengerInst().getPrivateStickerMgr();
        if (stickerMgr == null) {
            return;
        }
        boolean ret = true;
        // Codes 0 and 5 fall through to the failure toast. Codes 2 and 4 show the duplicate toast
        // and return. Any other value ends without a message.
        switch (stickerMgr.makePrivateSticker(fileId)) {
            case 0:
            case 5:
                ret = false;
                break;
            case 2:
            case 4:
                ZmToast.show(R.string.zm_msg_duplicate_emoji, Toast.LENGTH_LONG);
                return;
            default:
                break;
        }

        if (!ret) {
            ZmToast.show(R.string.zm_mm_msg_save_emoji_failed, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (this.fragment == null) {
            return;
        }
        // Both the request code and a fresh permission check must pass. A denial or a result for
        // another code leaves pendingStickerFile unsaved.
        if (requestCode == 123 && ZmPermissionUIUtils.hasStoragePermission(this.fragment)) {
            // Do the saving
            FileMessageHelper.saveGiphyAsEmoji(this.pendingStickerFile, getMessengerInst());
        }
    }
}

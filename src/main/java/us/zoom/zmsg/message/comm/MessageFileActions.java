/*
 * Saves chat files to the device gallery, downloads message files and saves images or Giphy items
 * as private emoji. Each save stores what it needs in a pending field and then checks storage
 * permission under its own request code: 124 for gallery saves, 125 for downloads and 123 for
 * Giphy emoji. When the check passes, the work runs at once. Otherwise onRequestPermissionsResult
 * resumes it later from the stored pending state. Any other request code is forwarded to the
 * buddy-info permission callback. Every entry point returns early when the inherited fragment is
 * null.
 */
package us.zoom.zmsg.message.comm;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;

import us.zoom.business.interfaces.PermissionCallback;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.FileTypeUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.chat.ChatInputController;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.MessageUtils;
import us.zoom.zmsg.message.core.PermissionResultListener;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.msgapp.FileMessageHelper;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.view.mm.FileTransferChecker;
import us.zoom.zmsg.view.mm.MessageItem;

public class MessageFileActions extends MessageModule implements PermissionResultListener {

    /**
     * File waiting for a gallery save under request 124; both openFile and the Giphy branch of
     * saveMessageFile set it, so the later call replaces the earlier file.
     */
    private File pendingFile;
    /**
     * Together with pendingMessage, records which attachment request 125 downloads once permission
     * is granted.
     */
    private int pendingPosition = 0;
    private MessageItem pendingMessage;
    /**
     * Giphy file waiting under request 123 to be saved as an emoji.
     */
    private File pendingGiphyFile;

    public MessageFileActions(@NonNull MessageHost host) {
        super(host);
    }

    protected void openFile(File file, String savedWebFileID) {
        if (fragment == null) {
            return;
        }

        ZMActivity zMActivity = getActivity();
        if (zMActivity == null) {
            return;
        }

        // The download check runs before the path check; only a failing path check shows the
        // blocked-file tip here.
        if (!getNavContext().getChatAdapter().checkFileDownloadable(zMActivity, savedWebFileID, file.getAbsolutePath(),
                true)) {
            return;
        }

        if (!getNavContext().getChatAdapter().checkFilePath(file.getAbsolutePath())) {
            getNavContext().getChatAdapter().showFileBlockedTip(zMActivity);
            return;
        }

        // Stored before the permission check so the code-124 result handler saves this same file.
        pendingFile = file;
        if (ZmPermissionUIUtils.checkStoragePermission(zMActivity, 124)) {
            FileTypeUtils.saveFileToGallery(fragment, file);
        }
    }

    protected void saveMessageFile(MessageItem message, int filePos) {
        if (fragment == null) {
            return;
        }

        ChatInputController inputCtrl = getNavContext().getChatAdapter();
        // A Giphy at filePos is saved to the gallery whatever the message type; otherwise only the
        // message types in the switch below are handled.
        if (MessageUtils.hasGiphyAt(message, filePos)) {
            File file = getMessengerInst().getGiphyFile(MessageUtils.getGiphyId(message, filePos));
            if (file == null) {
                return;
            }
            MMZoomFile andDestroyZoomFile = MMZoomFile.initWithGiphyMessage(getContext(), getSessionId(),
                    message.messageId, MessageUtils.getGiphyId(message, filePos),
                    filePos, getMessengerInst());

            // The two true flags are passed as fixed arguments to the Giphy check; a failing check
            // ends the save without storing the file.
            if (inputCtrl.checkGiphyFile(getActivity(), file, message, andDestroyZoomFile, true, true)) {
                pendingFile = file;
                if (ZmPermissionUIUtils.checkStoragePermission(fragment, 124)) {
                    FileTypeUtils.saveFileToGallery(fragment, file);
                }
            }
        } else {
            // Only types 4, 5, 27, 28, 59 and 60 are downloaded; any other type without a Giphy at
            // filePos does nothing.
            switch (message.messageType) {
                case 4:
                case 5:
                case 27:
                case 28:
                case 59:
                case 60: {
                    String webFileId = FileTransferChecker.getWebFileId(message, filePos);
                    MMZoomFile fileObj =
                            getMessengerInst().getMessageFile(getSessionId(), message.messageId,
                                    filePos, webFileId);
                    // isFileSupported rejects without a tip here; only a failing checkMessageFile
                    // shows the blocked-file tip.
                    if (getNavContext().getChatAdapter().isFileSupported(getActivity(), fileObj, false)) {
                        if (inputCtrl.checkMessageFile(message)) {
                            // Message and position are stored before the permission check so a
                            // later grant for code 125 downloads the same attachment.
                            pendingMessage = message;
                            pendingPosition = filePos;
                            if (ZmPermissionUIUtils.checkStoragePermission(fragment, 125)) {
                                inputCtrl.downloadMessageFile(fragment, message, filePos);
                            }
                        } else {
                            inputCtrl.showFileBlockedTip(getActivity());
                        }
                    }
                    break;
                }
            }
        }
    }

    public void saveEmoji(MessageItem messageItem, int filePos) {
        if (fragment == null) {
            return;
        }

        // The save-emoji event is tracked before any check, so it is logged even when the save is
        // later refused.
        ZoomLogEventTracking.eventTrackSaveEmoji(messageItem.trackEventSource);
        ChatInputController inputCtrl = getNavContext().getChatAdapter();
        if (MessageUtils.hasGiphyAt(messageItem, filePos)) {
            File file = getMessengerInst().getGiphyFile(MessageUtils.getGiphyId(messageItem, filePos));
            if (file == null) {
                return;
            }
            // Limit is 8388608 bytes (8 MiB). A Giphy of exactly that size is refused here, while
            // the non-Giphy branch below accepts a file of exactly that size.
            if (file.length() >= 8388608) {
                SimpleMessageDialog.newInstance(R.string.zm_msg_sticker_too_large, false)
                        .show(getFragmentManager(), SimpleMessageDialog.class.getName());
                return;
            }

            // The Giphy is checked as a ".gif" of its real length; a refusal from isFileAllowed
            // ends silently, and a blocked path shows the tip.
            if (inputCtrl.isFileAllowed(getActivity(), ".gif", file.length(), "")) {
                if (inputCtrl.checkFilePath(file.getAbsolutePath())) {
                    pendingGiphyFile = file;
                    if (ZmPermissionUIUtils.checkStoragePermission(fragment, 123)) {
                        FileMessageHelper.saveGiphyAsEmoji(file, getMessengerInst());
                    }
                } else {
                    inputCtrl.showFileBlockedTip(getActivity());
                }
            }
        } else {
            String fileId = messageItem.webFileId;
            // Fall back to the file id of the inline item at this position
            if ((StringUtils.isEmptyOrNull(fileId) && messageItem.fontStyle != null)) {
                // The first style item whose start position equals filePos supplies the id. For
                // example, with filePos 12 and items starting at 0 and 12, the second item's file
                // id is used; if none match, the empty id makes the method return.
                for (ZMsgProtos.FontStyleItem item : messageItem.fontStyle.getItemList()) {
                    if (filePos == item.getStartpos()) {
                        fileId = item.getFileId();
                        break;
                    }
                }
            }

            if (StringUtils.isEmptyOrNull(fileId)) {
                return;
            }

            if (getMessengerInst().getFileContentMgr() == null) {
                return;
            }

            MMZoomFile zoomFile = getMessengerInst().getMessageFile(getSessionId(), messageItem.messageId,
                    filePos, fileId);
            if (zoomFile == null) {
                return;
            }

            if (getNavContext().getChatAdapter().isFileAllowed(getActivity(), zoomFile.getFileExt(), zoomFile.getFileSize(), "")) {
                if (inputCtrl.checkMessageFile(messageItem)) {
                    if (zoomFile.getFileSize() <= 8388608) {
                        MMPrivateStickerMgr mgr = getMessengerInst().getPrivateStickerMgr();
                        if (mgr == null) {
                            return;
                        }
                        // Result 0 or 5 shows the save-failed toast and 2 or 4 the duplicate-emoji
                        // toast; any other value shows nothing.
                        int ret = mgr.makePrivateSticker(fileId);
                        if (ret == 0 || ret == 5) {
                            ZmToast.show(R.string.zm_mm_msg_save_emoji_failed, Toast.LENGTH_LONG);
                        } else if (ret == 2 || ret == 4) {
                            ZmToast.show(R.string.zm_msg_duplicate_emoji, Toast.LENGTH_LONG);
                        }
                    } else {
                        SimpleMessageDialog.newInstance(R.string.zm_msg_sticker_too_large, false).show(getFragmentManager(), SimpleMessageDialog.class.getName());
                    }

                } else {
                    inputCtrl.showFileBlockedTip(getActivity());
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @Nullable String[] permissions, @Nullable int[] grantResults) {
        if (fragment == null) {
            return;
        }

        if (requestCode == 124) {
            if (ZmPermissionUIUtils.hasStoragePermission(fragment)) {
                FileTypeUtils.saveFileToGallery(fragment, pendingFile);
            }
            return;
        }
        if (requestCode == 125) {
            if (ZmPermissionUIUtils.hasStoragePermission(fragment)) {
                // pendingMessage stays null if no download has been requested, so a stray code-125
                // result does nothing.
                if (pendingMessage != null) {
                    getNavContext().getChatAdapter().downloadMessageFile(fragment, pendingMessage, pendingPosition);
                }
            }
            return;
        }
        if (requestCode == 123) {
            if (ZmPermissionUIUtils.hasStoragePermission(fragment)) {
                FileMessageHelper.saveGiphyAsEmoji(pendingGiphyFile, getMessengerInst());
            }
            return;
        }
        // Codes other than 123, 124 and 125 go to the callback obtained with false; with no
        // callback the result is dropped.
        PermissionCallback permissionCallback = BuddyMetaInfoHelper.getPermissionCallback(false);
        if (permissionCallback != null) {
            permissionCallback.onRequestPermissionsResult(fragment, requestCode, permissions, grantResults);
        }
    }
}

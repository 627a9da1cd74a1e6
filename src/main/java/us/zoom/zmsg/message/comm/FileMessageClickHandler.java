/*
 * Opens the file attached to a clicked chat message item. Each item passes chat-adapter checks
 * first; when a file record exists, the adapter may also take the click itself, and otherwise the
 * file viewer is opened. Items with message type 11, file index 0 and action type 4 or 6 take a
 * shorter path that only runs the action-file check. All other items may first be rebuilt from the
 * messenger's session. The activity, messenger instance and navigation context come from the
 * inherited MessageModule.
 */
package us.zoom.zmsg.message.comm;

import androidx.annotation.NonNull;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.chat.ChatInputController;
import us.zoom.zmsg.chat.filehandle.OnClickFileResult;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * File message click handler
 */
public class FileMessageClickHandler extends MessageModule {

    public FileMessageClickHandler(@NonNull MessageHost host) {
        super(host);
    }

    /**
     * Does nothing for a null item or when no activity is available; safeFileCenterVisible is only
     * passed on to the file viewer.
     */
    protected void openFileMessage(MessageItem item, boolean safeFileCenterVisible) {
        if (item == null) {
            return;
        }
        ZMActivity zMActivity = getActivity();
        if (zMActivity == null) {
            return;
        }
        MessengerInstance messengerInstance = getMessengerInst();
        ChatInputController inputCtrl;
        // The condition negates the action-file case: messageType 11, fileIndex 0 and actionType 6
        // skip this block and go to checkActionFile, while the same item with fileIndex 1 takes
        // this general path.
        if ((item.messageType != 11) || (item.fileIndex != 0)
                || (item.actionType != 4
                && item.actionType != 6)) {
            // With no file info at the item's index, the item is rebuilt from the messenger's copy
            // of the message; if that yields null the original item is kept, but a missing
            // messenger or session ends the click.
            if (item.getFileInfo(item.fileIndex) == null) {
                ZoomMessenger messenger = messengerInstance.getZoomMessenger();
                if (messenger == null) {
                    return;
                }

                ZoomChatSession sessionById = messenger.getSessionById(item.sessionId);
                if (sessionById == null) {
                    return;
                }

                MessageItem newItem = findMessageItem(sessionById.getMessageById(item.messageId));
                if (newItem != null) {
                    item = newItem;
                }
            }

            MMFileContentMgr fileContentMgr = messengerInstance.getFileContentMgr();
            if (fileContentMgr == null) {
                return;
            }

            // When local files are allowed and a record exists for the web file id, the chat
            // adapter handles the click first; any result other than NO_HANDLE means it consumed
            // the click.
            if (!messengerInstance.isLocalFileDisabled()) {
                ZoomFile zoomFile = fileContentMgr.getFileWithWebFileID(item.webFileId);
                if (zoomFile != null) {
                    MMZoomFile mmZoomFile = MMZoomFile.initWithZoomFileAndDestroyZoomFile(zoomFile,
                            fileContentMgr, messengerInstance);
                    OnClickFileResult clickFileResult = getNavContext().getChatAdapter().handleFileClick(getActivity(), item, mmZoomFile, null);
                    if (clickFileResult != OnClickFileResult.NO_HANDLE) {
                        return;
                    }
                }
            }
            inputCtrl = getNavContext().getChatAdapter();
            if (!inputCtrl.checkOpenFile(zMActivity, item)) {
                return;
            }
        } else if (!getNavContext().getChatAdapter().checkActionFile(zMActivity, item)) {
            return;
        }

        // Action type 1 only re-reads the message after a passing download check and never opens
        // the viewer; action type 4 also stops here, so an action-file item with isFileAction set
        // reaches the viewer only for action type 6.
        if (item.isFileAction) {
            if (item.actionType == 1) {
                if (getNavContext().getChatAdapter().checkDownloadAction(item)) {
                    ZoomMessenger messenger = messengerInstance.getZoomMessenger();
                    if (messenger == null) {
                        return;
                    }
                    ZoomChatSession sessionById = messenger.getSessionById(item.sessionId);
                    if (sessionById == null) {
                        return;
                    }
                    ZoomMessage message = sessionById.getMessageById(item.messageId);
                    if (message != null) {
                        findMessageItem(message);
                    }
                }
                return;
            } else if (item.actionType == 4) {
                return;
            }
        }

        getNavContext().getFileNavigator().openFileViewer(zMActivity, item.sessionId, item.messageId, item.serverSideTime, 0L,
                item.webFileId, 0, safeFileCenterVisible);
    }
}

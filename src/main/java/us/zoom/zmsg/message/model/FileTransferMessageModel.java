/*
 * Renders file-transfer messages on the data FileMessageModel fills. It first refreshes the
 * transfer state of index 0 from the web-file record when the stored state is 0. It then reads
 * video and preview details of file index 0 and runs a file-type check. Finally it picks viewType
 * 11 for an encrypted context, 66 for a disallowed file type, and 10 otherwise.
 * FileMessageBaseModel.renderWithDecryption can still turn 10 into 66.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItem.MessageItemContext;

public class FileTransferMessageModel extends FileMessageModel {

    @Override
    public MessageItem render(MessageItem msgItem,
                              MessengerInstance model,
                              NavigationComponent navComponent,
                              Context context,
                              @NonNull ZoomMessenger zoomMessenger,
                              @NonNull ZoomMessage imMessage,
                              MessageItemContext mcontext) {
        super.render(msgItem, model, navComponent, context, zoomMessenger, imMessage, mcontext);

        boolean isFileTypesAllowed = true;
        // This is the messenger's content manager, not the one from mcontext that the parent
        // classes use.
        MMFileContentMgr zoomFileContentMgr = model.getFileContentMgr();
        // zoom file state from file transfer info
        ZoomMessage.FileTransferInfo fileTransferInfo1 = msgItem.getFileTransferInfo(0L);
        // Needs the info object stored by super.render under 0L; a null info skips the refresh.
        // The lookup uses the fileWebId set by FileMessageModel.
        if (fileTransferInfo1 != null && fileTransferInfo1.state == 0 && zoomFileContentMgr != null) {
            ZoomFile zoomPmcFile = zoomFileContentMgr.getFileWithWebFileID(msgItem.fileWebId);
            if (zoomPmcFile != null) {
                int state = zoomPmcFile.getFileTransferState();
                String localPath = zoomPmcFile.getLocalPath();
                // localFilePath is replaced only when the states differ. For example, stored 0 and
                // record 3 gives state 3 plus the record's path, while record 0 keeps the path
                // from the message.
                if (fileTransferInfo1.state != state) {
                    fileTransferInfo1.state = state;
                    msgItem.localFilePath = localPath;
                }
                zoomFileContentMgr.destroyFileObject(zoomPmcFile);
            }
        }

        if (zoomFileContentMgr != null) {
            ZoomFile zoomFile = imMessage.getFileWithFileIndex(0);
            if (zoomFile != null) {
                msgItem.playableVideo = zoomFile.isPlayableVideo();
                msgItem.previewPath = zoomFile.getPreviewPath();
                // A null dimension leaves previewWidth and previewHeight as they were.
                if (zoomFile.getPreviewDimension() != null) {
                    msgItem.previewWidth = zoomFile.getPreviewDimension().getX();
                    msgItem.previewHeight = zoomFile.getPreviewDimension().getY();
                }
                // remember destroy file object
                zoomFileContentMgr.destroyFileObject(zoomFile);
                // Runs after zoomFile is released; isFileTypeAllowed fetches index 0 again. The
                // flag stays true when no type check is needed, when the manager is missing, or
                // when there is no file at index 0.
                isFileTypesAllowed = !BuddyMetaInfoHelper.needsFileTypeCheck(msgItem) || isFileTypeAllowed(model, imMessage);
            }
        }
        // Encryption takes priority, so an encrypted message with a blocked extension still gets
        // 11.
        if (mcontext.isEncrypted()) {
            msgItem.viewType = 11;
        } else if (!isFileTypesAllowed) {
            msgItem.viewType = 66;
        } else {
            msgItem.viewType = 10;
        }

        return msgItem;
    }


    private boolean isFileTypeAllowed(MessengerInstance model, final ZoomMessage imMessage) {
        if (imMessage == null) {
            // A null message counts as allowed.
            return true;
        }
        ZoomFile zoomFile = imMessage.getFileWithFileIndex(0);
        if (zoomFile != null) {
            String fileExt = zoomFile.getFileExt();

            // remember destroy file object
            MMFileContentMgr zoomFileContentMgr = model.getFileContentMgr();
            // Released before the status lookup, which needs only the extension string.
            if (zoomFileContentMgr != null) {
                zoomFileContentMgr.destroyFileObject(zoomFile);
            }

            // The extension gets a leading dot, so "pdf" becomes ".pdf", and it is checked against
            // the message's receiver id.
            int nState = model.getFileTypeStatus("." + fileExt, imMessage.getReceiverID());
            // Statuses 0 and 9 block the file; any other status allows it.
            return nState != 9 && nState != 0;
        }
        return true;
    }

}

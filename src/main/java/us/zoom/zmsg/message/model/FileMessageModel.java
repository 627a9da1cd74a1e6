/*
 * Extends the base file renderer. After the local path and download flag are set, it stores file
 * info and transfer info for index 0 and fills the file fields. A first file that is not a custom
 * emoji gives the screenshot flag, whiteboard flag, name, web id and a one-entry fileIds.
 * Otherwise, a message of type 10 takes a copy of all its files. The ZoomFile from the content
 * manager is released at the end.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItem.MessageItemContext;

public abstract class FileMessageModel extends FileMessageBaseModel {

    @Override
    public MessageItem render(MessageItem msgItem,
                              MessengerInstance model,
                              NavigationComponent navComponent,
                              Context context,
                              @NonNull ZoomMessenger zoomMessenger,
                              @NonNull ZoomMessage imMessage,
                              MessageItemContext mcontext) {
        super.render(msgItem, model, navComponent, context, zoomMessenger, imMessage, mcontext);

        // Both are stored under key 0L, which FileTransferMessageModel reads back with
        // getFileTransferInfo(0L).
        msgItem.setFileInfo(0L, imMessage.getFileInfo(0));
        msgItem.setFileTransferInfo(0L, imMessage.getFileTransferInfo(0));

        MMFileContentMgr zoomFileContentMgr = mcontext.getFileContentMgr();
        ZoomFile zoomFile = zoomFileContentMgr == null ? null : zoomFileContentMgr.getFileWithMsgIDAndFileIndex(mcontext.getMsgId(), msgItem.messageGuid, 0);
        if (zoomFile != null && !zoomFile.isCustomEmoji()) {
            msgItem.screenShot = zoomFile.isScreenShot();
            msgItem.fileWebId = zoomFile.getWebFileID();
            msgItem.whiteboard = zoomFile.isWhiteboard();
            msgItem.fileName = zoomFile.getFileName();
            ZoomMessage.FileID fileID = new ZoomMessage.FileID();
            fileID.fileIndex = 0;
            fileID.fileWebID = msgItem.fileWebId;
            msgItem.fileIds = new ArrayList<>();
            msgItem.fileIds.add(fileID);
        } else if (imMessage.getMessageType() == 10) {
            final List<ZoomMessage.FileID> allFiles = imMessage.getAllFiles();
            if (!CollectionUtils.isEmpty(allFiles)) {
                // Copied into a new ArrayList, so later changes to msgItem.fileIds do not alter
                // the list returned by getAllFiles.
                msgItem.fileIds =  new ArrayList<>(allFiles);
            }
        }
        // Released whenever a file was obtained, custom emoji included.
        if (zoomFileContentMgr != null && zoomFile != null) {
            // remember destroy file object
            zoomFileContentMgr.destroyFileObject(zoomFile);
        }
        return msgItem;
    }
}

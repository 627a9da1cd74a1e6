/*
 * Renders file-attachment messages on top of PictureMessageBaseModel, which fills the local path,
 * download flag and picture preview path. It then stores the transfer info for file index 0. When
 * the first file is not a custom emoji, it also copies that file's screenshot flag, whiteboard
 * flag, name and web id, and builds a one-entry fileIds list. The ZoomFile taken from the content
 * manager is released at the end whether or not its fields were used.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItem.MessageItemContext;

public abstract class FileAttachmentBaseModel extends PictureMessageBaseModel {

  @Override
  public MessageItem render(MessageItem msgItem, MessengerInstance model, NavigationComponent navComponent,
      Context context, @NonNull ZoomMessenger zoomMessenger, @NonNull ZoomMessage imMessage,
      MessageItemContext mcontext) {
    super.render(msgItem, model, navComponent, context, zoomMessenger, imMessage, mcontext);

    // zoom file state from file transfer info
    msgItem.setFileTransferInfo(0L, imMessage.getFileTransferInfo(0));

    // Without a content manager zoomFile stays null, so only the transfer info is set.
    MMFileContentMgr zoomFileContentMgr = mcontext.getFileContentMgr();
    ZoomFile zoomFile = zoomFileContentMgr == null ? null
        : zoomFileContentMgr.getFileWithMsgIDAndFileIndex(mcontext.getMsgId(), msgItem.messageGuid, 0);
    if (zoomFile != null && !zoomFile.isCustomEmoji()) {
      msgItem.screenShot = zoomFile.isScreenShot();
      msgItem.fileWebId = zoomFile.getWebFileID();
      msgItem.whiteboard = zoomFile.isWhiteboard();
      msgItem.fileName = zoomFile.getFileName();
      ZoomMessage.FileID fileID = new ZoomMessage.FileID();
      fileID.fileIndex = 0;
      fileID.fileWebID = msgItem.fileWebId;
      // Any earlier list is replaced by a single FileID at index 0. SaveEmojiMenuAction and
      // FileMessageBaseModel read this list.
      msgItem.fileIds = new ArrayList<>();
      msgItem.fileIds.add(fileID);
    }
    // Custom emoji files, which are skipped above, are released here too.
    if (zoomFileContentMgr != null && zoomFile != null) {
      // remember destroy file object
      zoomFileContentMgr.destroyFileObject(zoomFile);
    }
    return msgItem;
  }

}

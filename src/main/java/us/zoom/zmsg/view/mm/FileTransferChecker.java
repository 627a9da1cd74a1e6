package us.zoom.zmsg.view.mm;

import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;

/** File-transfer state of message items: whether their files may be transferred, and the web id of a file. */
public class FileTransferChecker {

    /** A message carries files when it has at least one file id. */
    public static boolean isFileTransferItem(@Nullable MessageItem item) {
        return item != null && item.fileIds != null && !item.fileIds.isEmpty();
    }

    /** Files are allowed while the messenger has file transfer enabled. */
    public static boolean isTransferAllowed(@Nullable MessageItem item, @Nullable MessengerInstance inst) {
        return inst != null && inst.isFileTransferEnabled();
    }

    public static boolean isFileTransferBlocked(@Nullable MessageItem item) {
        return item != null && !isTransferAllowed(item, item.getMessenger());
    }

    /** The web id of the file at fileIndex; without file ids, the item's own web file id. */
    @Nullable
    public static String getWebFileId(@Nullable MessageItem item, long fileIndex) {
        if (item == null) {
            return null;
        }
        List<ZoomMessage.FileID> fileIds = item.fileIds;
        if (fileIds == null || fileIds.isEmpty()) {
            return item.webFileId;
        }
        for (ZoomMessage.FileID fileId : fileIds) {
            if (fileId != null && fileId.fileIndex == fileIndex) {
                return fileId.fileWebID;
            }
        }
        return null;
    }

    /** File transfer is allowed in the session: the check result a message whose send was refused keeps. */
    public static final int CHECK_ALLOWED = 0;
    /** The messenger has file transfer off. */
    public static final int CHECK_DISABLED = 1;
    /** File transfer is not allowed with this session. */
    public static final int CHECK_NOT_ALLOWED_IN_SESSION = 2;

    /** Why a message's files could not be sent to the session, as one of the CHECK_ values. */
    public static int check(@Nullable MessengerInstance inst, @Nullable String sessionId, @Nullable String messageId) {
        if (inst == null || !inst.isFileTransferEnabled()) {
            return CHECK_DISABLED;
        }
        MMFileContentMgr mgr = inst.getFileContentMgr();
        if (mgr == null || sessionId == null || !mgr.isFileTransferAllowed(sessionId)) {
            return CHECK_NOT_ALLOWED_IN_SESSION;
        }
        return CHECK_ALLOWED;
    }
}

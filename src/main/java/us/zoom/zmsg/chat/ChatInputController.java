/*
 * Declares the checks and actions one messenger module applies to chat files and messages:
 * opening, previewing and downloading a message's file, deciding whether a file may be sent,
 * forwarded or shared, and showing the tip that goes with a refusal. Several boolean checks have a
 * matching show... method (showFileNotAllowed, showExternalContactFileBlocked,
 * showExternalShareDisabled, showShareDisabled, showFileBlockedTip) that a caller can call after a
 * false result. Files are named in three ways across the members: by MessageItem with an index, by
 * session and message ids with a list of FileIDs, or by a local file path.
 */
package us.zoom.zmsg.chat;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.List;

import us.zoom.zmsg.chat.filehandle.OnClickFileResult;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * File and message policy checks of one messenger module (team chat or meeting chat), used by the chat input, the
 * message file actions and the forward/send flows. A check that fails shows its own tip unless a show... member does.
 */
public interface ChatInputController {

    /**
     * items is the surrounding list of messages and may be null; the file clicked is given both as
     * its message and as its MMZoomFile.
     */
    OnClickFileResult handleFileClick(FragmentActivity activity, MessageItem item, MMZoomFile file, @Nullable List<MessageItem> items);

    /**
     * The result is nullable, unlike handleFileClick, and fileOwner may be null.
     */
    @Nullable
    OnClickFileResult checkFileBeforePreview(FragmentActivity activity, MMZoomFile file, MessengerInstance inst,
            @Nullable String fileOwner, boolean ignoreConvertingStatus);

    /**
     * fileIndex is a long here and in openFileByIds, while downloadMessageFile takes the file's
     * position as an int.
     */
    void openMessageFile(FragmentActivity activity, MessageItem message, long fileIndex);

    void openFileByIds(FragmentActivity activity, String sessionId, String messageId, String threadId, String messageXmppId,
            String webFileId, boolean isConference, long fileIndex, boolean containForwardedMsgAction);

    boolean checkOpenFile(FragmentActivity activity, MessageItem item);

    boolean checkActionFile(FragmentActivity activity, MessageItem item);

    boolean checkDownloadAction(MessageItem item);

    /**
     * showTip decides whether a failing check shows its own tip, as in checkGiphyFile and
     * isFileSupported.
     */
    boolean checkFileDownloadable(FragmentActivity activity, String webFileId, String filePath, boolean showTip);

    boolean checkFilePath(String filePath);

    void showFileBlockedTip(FragmentActivity activity);

    boolean checkGiphyFile(FragmentActivity activity, File file, MessageItem message, MMZoomFile zoomFile,
            boolean showTip, boolean isSave);

    boolean isFileSupported(FragmentActivity activity, MMZoomFile file, boolean showTip);

    boolean checkMessageFile(MessageItem message);

    void downloadMessageFile(Fragment fragment, MessageItem message, int filePos);

    /** Whether a file of this extension and size may be sent; jid is the buddy of a one-to-one chat, else empty. */
    boolean isFileAllowed(FragmentActivity activity, String fileExt, long fileSize, String jid);

    /**
     * Overload that judges a file by its path alone, without the activity, extension, size or
     * buddy arguments of the method above.
     */
    boolean isFileAllowed(String filePath);

    void showFileNotAllowed(FragmentActivity activity);

    boolean checkFileSendable(String sessionId, String messageSessionId, String messageGuid, String orgId,
            List<ZoomMessage.FileID> fileIds);

    /**
     * minSize is an int, so a threshold above Integer.MAX_VALUE cannot be passed.
     */
    boolean isFileSizeAtLeast(String filePath, int minSize);

    boolean checkFileBeforeSend(FragmentActivity activity, String sessionId, String filePath, boolean isImage);

    boolean isAllowedForExternalContact(String filePath);

    void showExternalContactFileBlocked(FragmentActivity activity);

    /**
     * targetSessionId is the chat the files would go to; sessionId and messageId name the message
     * that holds them.
     */
    boolean checkFilesCanForward(FragmentActivity activity, String sessionId, String messageId, String targetSessionId,
            List<ZoomMessage.FileID> fileIds);

    boolean canShareToExternal(String sessionId, String messageId, List<ZoomMessage.FileID> fileIds);

    void showExternalShareDisabled(FragmentActivity activity);

    boolean canShareFiles(String sessionId, String messageId, List<ZoomMessage.FileID> fileIds);

    void showShareDisabled(FragmentActivity activity);

    boolean isMessageSupported(String sessionId, ZoomMessage message, MessengerInstance inst);
}

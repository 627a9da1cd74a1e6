/*
 * Answers the chat screens' file and message checks for team chat through one shared instance.
 * Each check reads its flags from the messenger instance that MessengerModule returns on that
 * call, so nothing is cached between calls. File-size checks are handed to FileSizeLimiter, and
 * file viewers are opened through the navigation service. Checks that take an activity show a
 * dialog before returning false: the file-blocked tip for file refusals and the share-disabled
 * dialog for forwarding. Checks with a showTip flag show that dialog only when the flag is true.
 */
package us.zoom.zimmsg;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.fragment.SimpleMessageDialog;

import java.io.File;
import java.util.List;

import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.chat.ChatInputController;
import us.zoom.zmsg.chat.filehandle.FilePreviewHandler;
import us.zoom.zmsg.chat.filehandle.OnClickFileResult;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.EmbeddedFileIntegrationMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Team-chat file and message policy checks, read from the messenger's file settings; the size caps and their notices
 * are FileSizeLimiter's.
 */
public class IMChatInputController implements ChatInputController {

    /**
     * The request code both open methods give the threads navigator when they start the message
     * file viewer.
     */
    private static final int REQUEST_FILE_VIEWER = 130;

    /**
     * Built eagerly, and the private constructor keeps it the only instance.
     */
    private static final IMChatInputController instance = new IMChatInputController();

    public static IMChatInputController getInstance() {
        return instance;
    }

    private IMChatInputController() {
    }

    /**
     * Looked up on every call instead of being kept in a field, so each check reads whichever
     * instance MessengerModule holds at that moment.
     */
    private MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    @Override
    public OnClickFileResult handleFileClick(FragmentActivity activity, MessageItem item, MMZoomFile file,
            @Nullable List<MessageItem> items) {
        // Only a ZMActivity can host the preview; any other activity, or a null file, gives
        // NO_HANDLE.
        if (!(activity instanceof ZMActivity) || file == null) {
            return OnClickFileResult.NO_HANDLE;
        }
        // The session id comes from the message item when there is one and from the file
        // otherwise. This controller is handed to the preview handler as its ChatInputController.
        return FilePreviewHandler.handleFilePreview((ZMActivity) activity, item, file,
                item != null ? item.sessionId : file.getSessionID(), file.isImage(), items, getMessengerInst(), this,
                NavigationServiceImpl.getInstance());
    }

    /** Reached when downloading is disabled: the file may still be previewed when the messenger allows file access. */
    @Nullable
    @Override
    public OnClickFileResult checkFileBeforePreview(FragmentActivity activity, MMZoomFile file, MessengerInstance inst,
            @Nullable String fileOwner, boolean ignoreConvertingStatus) {
        // Only the messenger's file access flag decides the result; the activity, file, owner and
        // converting flag do not change it.
        return inst.isFileAccessAllowed() ? OnClickFileResult.TO_PREVIEW : OnClickFileResult.WARNING_NO_PERMISSION;
    }

    @Override
    public void openMessageFile(FragmentActivity activity, MessageItem message, long fileIndex) {
        // A null message, or an activity that isn't a ZMActivity, opens nothing and shows nothing.
        if (!(activity instanceof ZMActivity) || message == null) {
            return;
        }
        NavigationServiceImpl.getInstance().getThreadsNavigator().showMessageFileViewer((ZMActivity) activity,
                StringUtils.safeString(message.sessionId), StringUtils.safeString(message.messageId),
                StringUtils.safeString(message.messageXmppId), fileIndex, null, REQUEST_FILE_VIEWER);
    }

    @Override
    public void openFileByIds(FragmentActivity activity, String sessionId, String messageId, String threadId,
            String messageXmppId, String webFileId, boolean isConference, long fileIndex,
            boolean containForwardedMsgAction) {
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        // The thread id, conference flag and forwarded-action flag are not passed on. Unlike
        // openMessageFile, this passes the web file id to the viewer.
        NavigationServiceImpl.getInstance().getThreadsNavigator().showMessageFileViewer((ZMActivity) activity,
                StringUtils.safeString(sessionId), StringUtils.safeString(messageId),
                StringUtils.safeString(messageXmppId), fileIndex, webFileId, REQUEST_FILE_VIEWER);
    }

    @Override
    public boolean checkOpenFile(FragmentActivity activity, MessageItem item) {
        // Opening depends only on file access. When it is refused, the blocked tip is shown before
        // false is returned.
        if (getMessengerInst().isFileAccessAllowed()) {
            return true;
        }
        showFileBlockedTip(activity);
        return false;
    }

    @Override
    public boolean checkActionFile(FragmentActivity activity, MessageItem item) {
        // The flag is inverted: opening is allowed when file operations are not disabled.
        if (!getMessengerInst().isFileOptDisabled()) {
            return true;
        }
        showFileBlockedTip(activity);
        return false;
    }

    @Override
    public boolean checkDownloadAction(MessageItem item) {
        // The item is not read; the messenger-wide download flag alone decides.
        return getMessengerInst().isDownloadEnabled();
    }

    @Override
    public boolean checkFileDownloadable(FragmentActivity activity, String webFileId, String filePath, boolean showTip) {
        MessengerInstance inst = getMessengerInst();
        // Both flags must agree. For example, with downloading enabled but saving blocked, the
        // result is false, and the tip appears only if showTip is set.
        if (inst.isDownloadEnabled() && !inst.isFileSaveBlocked()) {
            return true;
        }
        if (showTip) {
            showFileBlockedTip(activity);
        }
        return false;
    }

    /** A path may be written to or sent when its extension is not restricted by the messenger. */
    @Override
    public boolean checkFilePath(String filePath) {
        // A null or empty path is refused before any extension lookup.
        if (StringUtils.isEmptyOrNull(filePath)) {
            return false;
        }
        // The extension goes through safeString before the restriction check, so a path whose
        // extension comes back null still gets a string check.
        return !getMessengerInst().isFileExtensionRestricted(StringUtils.safeString(FileUtils.getFileExtension(filePath)));
    }

    @Override
    public void showFileBlockedTip(FragmentActivity activity) {
        // With no activity there is nowhere to show the dialog, so it is skipped silently.
        if (activity == null) {
            return;
        }
        // This one dialog serves every file refusal in this class. It is tagged with the dialog
        // class name in the activity's fragment manager.
        SimpleMessageDialog.newInstance(R.string.zm_msg_file_format_not_support_downloading_msg_151901,
                R.string.zm_msg_file_format_not_support_downloading_title_151901)
                .show(activity.getSupportFragmentManager(), SimpleMessageDialog.class.getName());
    }

    @Override
    public boolean checkGiphyFile(FragmentActivity activity, File file, MessageItem message, MMZoomFile zoomFile,
            boolean showTip, boolean isSave) {
        // Four conditions are checked in order: the file is not null, it exists on disk, its
        // extension is allowed, and, only when saving, saving is not blocked. For example, with
        // isSave false, a blocked save flag does not refuse an existing file.
        boolean allowed = file != null && file.exists() && checkFilePath(file.getAbsolutePath())
                && (!isSave || !getMessengerInst().isFileSaveBlocked());
        if (!allowed && showTip) {
            showFileBlockedTip(activity);
        }
        return allowed;
    }

    @Override
    public boolean isFileSupported(FragmentActivity activity, MMZoomFile file, boolean showTip) {
        // The extension comes from the file model itself, not from a path as in checkFilePath.
        boolean supported = file != null
                && !getMessengerInst().isFileExtensionRestricted(StringUtils.safeString(file.getFileExt()));
        if (!supported && showTip) {
            showFileBlockedTip(activity);
        }
        return supported;
    }

    @Override
    public boolean checkMessageFile(MessageItem message) {
        // Any non-null message passes unless saving is blocked messenger-wide.
        return message != null && !getMessengerInst().isFileSaveBlocked();
    }

    @Override
    public void downloadMessageFile(Fragment fragment, MessageItem message, int filePos) {
        // Both the messenger and the message must exist. A session id with no session downloads
        // nothing, with no notice.
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null || message == null) {
            return;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(message.sessionId);
        if (session != null) {
            session.downloadFileForMessage(message.messageId, (long) filePos);
        }
    }

    /** Decided by the messenger's embedded file integration, which is given the activity for its own prompts. */
    @Override
    public boolean isFileAllowed(FragmentActivity activity, String fileExt, long fileSize, String jid) {
        // With no embedded file integration manager, every file is refused.
        EmbeddedFileIntegrationMgr mgr = getMessengerInst().getEmbeddedFileIntegrationMgr();
        return mgr != null && mgr.isFileAllowed(activity, fileExt, fileSize, jid);
    }

    @Override
    public boolean isFileAllowed(String filePath) {
        // File.length() returns 0 for a missing file, so an absent path is judged by
        // FileSizeLimiter as a zero-byte file.
        return !StringUtils.isEmptyOrNull(filePath)
                && FileSizeLimiter.getInstance().isFileSizeAllowed(new File(filePath).length());
    }

    @Override
    public void showFileNotAllowed(FragmentActivity activity) {
        FileSizeLimiter.getInstance().showFileSizeLimitDialog(activity);
    }

    @Override
    public boolean checkFileSendable(String sessionId, String messageSessionId, String messageGuid, String orgId,
            List<ZoomMessage.FileID> fileIds) {
        MessengerInstance inst = getMessengerInst();
        // Only the share and transfer flags decide; the session ids, guid, org id and file ids are
        // not consulted.
        return inst.canShareMessage() && inst.isFileTransferEnabled();
    }

    @Override
    public boolean isFileSizeAtLeast(String filePath, int minSize) {
        // A missing file has length 0. It therefore fails any positive minSize but passes a
        // minSize of 0.
        return !StringUtils.isEmptyOrNull(filePath) && new File(filePath).length() >= minSize;
    }

    @Override
    public boolean checkFileBeforeSend(FragmentActivity activity, String sessionId, String filePath, boolean isImage) {
        // An invalid file, or disabled transfer, is refused silently. A restricted extension is
        // refused with the blocked tip.
        if (!FileUtils.isValidFile(filePath) || !getMessengerInst().isFileTransferEnabled()) {
            return false;
        }
        if (checkFilePath(filePath)) {
            return true;
        }
        showFileBlockedTip(activity);
        return false;
    }

    @Override
    public boolean isAllowedForExternalContact(String filePath) {
        // This works like isFileAllowed(String) but against FileSizeLimiter's external-contact
        // limit, and a missing file again counts as zero bytes.
        return !StringUtils.isEmptyOrNull(filePath)
                && FileSizeLimiter.getInstance().isExternalFileSizeAllowed(new File(filePath).length());
    }

    @Override
    public void showExternalContactFileBlocked(FragmentActivity activity) {
        FileSizeLimiter.getInstance().showExternalFileSizeLimitDialog(activity);
    }

    @Override
    public boolean checkFilesCanForward(FragmentActivity activity, String sessionId, String messageId,
            String targetSessionId, List<ZoomMessage.FileID> fileIds) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // Forwarding needs a messenger with forwarding enabled and file transfer enabled. A
        // refusal shows the share-disabled dialog, not the file-blocked tip.
        if (zoomMessenger != null && zoomMessenger.isForwardMessageEnabled() && getMessengerInst().isFileTransferEnabled()) {
            return true;
        }
        showShareDisabled(activity);
        return false;
    }

    @Override
    public boolean canShareToExternal(String sessionId, String messageId, List<ZoomMessage.FileID> fileIds) {
        // Only the messenger-wide share restriction decides; the ids and file list are not read.
        return !getMessengerInst().isShareRestricted();
    }

    @Override
    public void showExternalShareDisabled(FragmentActivity activity) {
        // External shares are refused with the same dialog as forwarding.
        showShareDisabled(activity);
    }

    @Override
    public boolean canShareFiles(String sessionId, String messageId, List<ZoomMessage.FileID> fileIds) {
        // The same share flag as checkFileSendable, without the transfer check.
        return getMessengerInst().canShareMessage();
    }

    @Override
    public void showShareDisabled(FragmentActivity activity) {
        // Without an activity, the dialog is skipped.
        if (activity == null) {
            return;
        }
        SimpleMessageDialog.newInstance(R.string.zm_alert_forward_file_failed_706932)
                .show(activity.getSupportFragmentManager(), SimpleMessageDialog.class.getName());
    }

    @Override
    public boolean isMessageSupported(String sessionId, ZoomMessage message, MessengerInstance inst) {
        // The session id and messenger instance are not used; the message's own support check
        // decides, and a null message is unsupported.
        return message != null && message.couldReallySupport();
    }
}

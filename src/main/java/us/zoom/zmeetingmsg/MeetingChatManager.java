/*
 * A single shared ChatInputController for meeting chat that keeps no state of its own. The meeting
 * messenger answers the transfer, download, extension, authority and size checks. Native
 * MeetingChatUtils answers the preview, send, forward, share and message checks, which are
 * forwarded to it unchanged. When a check fails and an activity is available, the method usually
 * shows a notice itself: the blocked-format dialog, a size-limit dialog naming the cap that
 * applies, the share-failed dialog, or a file-chat screen from the file navigator. With no
 * messenger, the size checks pass, while the send and allow checks fail.
 */
package us.zoom.zmeetingmsg;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.fragment.SimpleMessageDialog;

import java.io.File;
import java.util.List;

import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.FileSizeUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmsg.chat.ChatInputController;
import us.zoom.zmsg.chat.filehandle.FilePreviewHandler;
import us.zoom.zmsg.chat.filehandle.OnClickFileResult;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.file.FileNavigator;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.FileTransferChecker;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Meeting-chat file and message policy checks: the size caps and file-type authority of the meeting messenger
 * (MeetingMessengerHolder), its file screens through MeetingNavigationImpl; the share, forward and preview rules
 * from the native meeting chat engine (MeetingChatUtils), their notices shown here.
 */
public class MeetingChatManager implements ChatInputController {

    /** checkFileAuthority answers 7 when a file of the type may be sent. */
    private static final int FILE_AUTHORITY_ALLOWED = 7;

    /**
     * The instance is created eagerly. The private constructor makes getInstance the only access,
     * and since the class holds no fields, shared use needs no coordination.
     */
    private static final MeetingChatManager INSTANCE = new MeetingChatManager();

    private MeetingChatManager() {
    }

    public static MeetingChatManager getInstance() {
        return INSTANCE;
    }

    @Override
    public OnClickFileResult handleFileClick(FragmentActivity activity, MessageItem item, MMZoomFile file,
            @Nullable List<MessageItem> items) {
        // A host that is not a ZMActivity, or a null file, returns NO_HANDLE so the caller can
        // fall back. Nothing is shown in that case.
        if (!(activity instanceof ZMActivity) || file == null) {
            return OnClickFileResult.NO_HANDLE;
        }
        // The session comes from the message when one is given, otherwise from the file. This
        // manager passes itself as the controller, so the preview handler's later checks follow
        // the rules in this class.
        return FilePreviewHandler.handleFilePreview((ZMActivity) activity, item, file,
                item == null ? file.getSessionID() : item.sessionId, FilePreviewHandler.canPreviewLocally(file), items,
                MeetingMessengerHolder.getInstance(), this, MeetingNavigationImpl.getInstance());
    }

    @Nullable
    @Override
    public OnClickFileResult checkFileBeforePreview(FragmentActivity activity, MMZoomFile file,
            MessengerInstance inst, @Nullable String fileOwner, boolean ignoreConvertingStatus) {
        return MeetingChatUtils.checkFileBeforePreview(activity, file, inst, fileOwner, ignoreConvertingStatus);
    }

    @Override
    public void openMessageFile(FragmentActivity activity, MessageItem message, long fileIndex) {
        // Without a ZMActivity host or a message, no viewer opens. Null ids become safe strings
        // before navigation.
        if (!(activity instanceof ZMActivity) || message == null) {
            return;
        }
        // The web file id is derived from the message for the given file index.
        MeetingNavigationImpl.getInstance().getThreadsNavigator().showMessageFileViewer((ZMActivity) activity,
                StringUtils.safeString(message.sessionId), StringUtils.safeString(message.messageId),
                StringUtils.safeString(message.messageXmppId), fileIndex,
                FileTransferChecker.getWebFileId(message, fileIndex), 130);
    }

    @Override
    public void openFileByIds(FragmentActivity activity, String sessionId, String messageId, String threadId,
            String messageXmppId, String webFileId, boolean isConference, long fileIndex,
            boolean containForwardedMsgAction) {
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        // The caller's webFileId is used as given instead of being derived from a message. The
        // other ids are made null-safe.
        MeetingNavigationImpl.getInstance().getThreadsNavigator().showMessageFileViewer((ZMActivity) activity,
                StringUtils.safeString(sessionId), StringUtils.safeString(messageId),
                StringUtils.safeString(messageXmppId), fileIndex, webFileId, 130);
    }

    /** A file message opens while the meeting messenger allows file transfer; otherwise the blocked tip shows. */
    @Override
    public boolean checkOpenFile(FragmentActivity activity, MessageItem item) {
        // The decision is per message, using the meeting messenger's transfer rules. Only a
        // refusal shows the blocked tip.
        if (FileTransferChecker.isTransferAllowed(item, MeetingMessengerHolder.getInstance())) {
            return true;
        }
        showFileBlockedTip(activity);
        return false;
    }

    @Override
    public boolean checkActionFile(FragmentActivity activity, MessageItem item) {
        // This checks the messenger-wide file-operation switch, not the item. Once file operations
        // are disabled, every file action is refused.
        if (!MeetingMessengerHolder.getInstance().isFileOptDisabled()) {
            return true;
        }
        showFileBlockedTip(activity);
        return false;
    }

    @Override
    public boolean checkDownloadAction(MessageItem item) {
        return MeetingChatUtils.checkDownloadAction(item);
    }

    @Override
    public boolean checkFileDownloadable(FragmentActivity activity, String webFileId, String filePath,
            boolean showTip) {
        // Download permission is a single messenger-wide setting, so webFileId and filePath do not
        // change the answer.
        if (MeetingMessengerHolder.getInstance().isDownloadEnabled()) {
            return true;
        }
        // Callers that only probe pass showTip as false and get the refusal without a dialog.
        if (showTip) {
            showFileBlockedTip(activity);
        }
        return false;
    }

    /** A local file passes unless the meeting messenger restricts its extension. */
    @Override
    public boolean checkFilePath(String filePath) {
        // A null or empty path counts as failing.
        if (StringUtils.isEmptyOrNull(filePath)) {
            return false;
        }
        // Only the extension that FileUtils takes from the file name is checked, and the file does
        // not need to exist. For example, "/a/b/report.pdf" is judged by the extension of
        // "report.pdf".
        return !MeetingMessengerHolder.getInstance()
                .isFileExtensionRestricted(FileUtils.getFileExtension(new File(filePath).getName()));
    }

    @Override
    public void showFileBlockedTip(FragmentActivity activity) {
        // With no activity, the method returns without showing anything.
        if (activity == null) {
            return;
        }
        SimpleMessageDialog.newInstance(R.string.zm_msg_file_format_not_support_downloading_msg_151901,
                R.string.zm_msg_file_format_not_support_downloading_title_151901)
                .show(activity.getSupportFragmentManager(), SimpleMessageDialog.class.getName());
    }

    /** The giphy file must exist; a save also needs its path to pass checkFilePath. */
    @Override
    public boolean checkGiphyFile(FragmentActivity activity, File file, MessageItem message, MMZoomFile zoomFile,
            boolean showTip, boolean isSave) {
        // A null or missing file fails silently, even when showTip is true. Only a rejected save
        // path below shows the tip.
        if (file == null || !file.exists()) {
            return false;
        }
        // Viewing skips the extension check; only a save applies it.
        if (isSave && !checkFilePath(file.getAbsolutePath())) {
            if (showTip) {
                showFileBlockedTip(activity);
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean isFileSupported(FragmentActivity activity, MMZoomFile file, boolean showTip) {
        // A null file counts as unsupported. A null extension becomes an empty string before the
        // restriction lookup.
        boolean supported = file != null && !MeetingMessengerHolder.getInstance()
                .isFileExtensionRestricted(StringUtils.safeString(file.getFileExt()));
        if (!supported && showTip) {
            showFileBlockedTip(activity);
        }
        return supported;
    }

    @Override
    public boolean checkMessageFile(MessageItem message) {
        return FileTransferChecker.isTransferAllowed(message, MeetingMessengerHolder.getInstance());
    }

    @Override
    public void downloadMessageFile(Fragment fragment, MessageItem message, int filePos) {
        // Without a messenger or a message, nothing is downloaded and no notice is shown. An
        // unknown session is skipped in the same way.
        ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (messenger == null || message == null) {
            return;
        }
        ZoomChatSession session = messenger.getSessionById(message.sessionId);
        if (session != null) {
            session.downloadFileForMessage(message.messageId, (long) filePos);
        }
    }

    /**
     * The type must pass the messenger's file authority (else the file-chat notice of the file navigator), then the
     * size cap: the external cap when jid is an external contact, the general cap otherwise.
     */
    @Override
    public boolean isFileAllowed(FragmentActivity activity, String fileExt, long fileSize, String jid) {
        ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (messenger == null) {
            return false;
        }
        // An empty jid skips the buddy lookup. That jid, like one that names no buddy, counts as
        // not external, so the general cap applies.
        ZoomBuddy buddy = StringUtils.isEmptyOrNull(jid) ? null : messenger.getBuddyWithJID(jid);
        boolean isExternal = buddy != null && buddy.isExternalContact();
        // Type is checked before size. A refused type opens only the file-chat screen and never
        // reaches the size dialog.
        if (!isFileTypeAllowed(activity, fileExt, StringUtils.safeString(jid), isExternal)) {
            return false;
        }
        // Worked example with caps of 100 bytes general and 50 bytes external: an 80-byte file to
        // an external contact fails, and the dialog shows the 50-byte cap. The same file to an
        // internal jid passes.
        if (isExternal) {
            if (!isExternalFileSizeAllowed(fileSize)) {
                showExternalFileSizeTip(activity);
                return false;
            }
        } else if (!isFileSizeAllowed(fileSize)) {
            showFileSizeTip(activity);
            return false;
        }
        return true;
    }

    @Override
    public boolean isFileAllowed(String filePath) {
        // This path-only form checks size against the general cap alone. It makes no type check
        // and shows no notice.
        return isFilePathSizeAllowed(filePath);
    }

    @Override
    public void showFileNotAllowed(FragmentActivity activity) {
        // The notice for a refused file is the general size dialog, which matches the size-only
        // check of isFileAllowed(String).
        showFileSizeTip(activity);
    }

    @Override
    public boolean checkFileSendable(String sessionId, String messageSessionId, String messageGuid,
            String orgId, List<ZoomMessage.FileID> fileIds) {
        return MeetingChatUtils.checkFileSendable(sessionId, messageSessionId, messageGuid, orgId, fileIds);
    }

    @Override
    public boolean isFileSizeAtLeast(String filePath, int minSize) {
        // The comparison is inclusive, so a file of exactly minSize bytes passes.
        return FileUtils.getFileSize(filePath) >= minSize;
    }

    @Override
    public boolean checkFileBeforeSend(FragmentActivity activity, String sessionId, String filePath, boolean isImage) {
        return checkFileSend(activity, sessionId, filePath, isImage);
    }

    @Override
    public boolean isAllowedForExternalContact(String filePath) {
        // This checks size against the external cap only, with no type check and no notice.
        return isExternalFilePathAllowed(filePath);
    }

    @Override
    public void showExternalContactFileBlocked(FragmentActivity activity) {
        showExternalFileSizeTip(activity);
    }

    @Override
    public boolean checkFilesCanForward(FragmentActivity activity, String sessionId, String messageId,
            String targetSessionId, List<ZoomMessage.FileID> fileIds) {
        return MeetingChatUtils.checkFilesCanForward(activity, sessionId, messageId, targetSessionId, fileIds);
    }

    @Override
    public boolean canShareToExternal(String sessionId, String messageId, List<ZoomMessage.FileID> fileIds) {
        return MeetingChatUtils.canShareToExternal(sessionId, messageId, fileIds);
    }

    @Override
    public void showExternalShareDisabled(FragmentActivity activity) {
        // An external-share refusal shows the same share-failed dialog as any other share refusal.
        showShareDisabled(activity);
    }

    @Override
    public boolean canShareFiles(String sessionId, String messageId, List<ZoomMessage.FileID> fileIds) {
        return MeetingChatUtils.canShareFiles(sessionId, messageId, fileIds);
    }

    @Override
    public void showShareDisabled(FragmentActivity activity) {
        // With no activity, no dialog is shown.
        if (activity == null) {
            return;
        }
        SimpleMessageDialog.newInstance(R.string.zm_alert_forward_file_failed_706932)
                .show(activity.getSupportFragmentManager(), SimpleMessageDialog.class.getName());
    }

    @Override
    public boolean isMessageSupported(String sessionId, ZoomMessage message, MessengerInstance inst) {
        return MeetingChatUtils.isMessageSupported(sessionId, message, inst);
    }

    /**
     * A file about to be sent must be an existing file whose type passes the messenger's file authority; sessionId
     * is the buddy of a one-to-one chat or a group.
     */
    public boolean checkFileSend(FragmentActivity activity, String sessionId, String filePath, boolean isImage) {
        // An empty path, a directory or a missing file fails without any notice. Only a type
        // refusal below opens a screen.
        if (StringUtils.isEmptyOrNull(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            return false;
        }
        ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (messenger == null) {
            return false;
        }
        // The session id is tried as a buddy jid. When it names no buddy, as with a group, the
        // authority check gets an empty jid and not-external.
        ZoomBuddy buddy = StringUtils.isEmptyOrNull(sessionId) ? null : messenger.getBuddyWithJID(sessionId);
        // isImage does not affect the result, and no size check is made here.
        return isFileTypeAllowed(activity, FileUtils.getFileExtension(file.getName()),
                buddy == null ? "" : sessionId, buddy != null && buddy.isExternalContact());
    }

    /** Within the meeting messenger's raw file size cap; with no messenger there is no cap to apply. */
    public boolean isFileSizeAllowed(long fileSize) {
        ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        // The comparison is inclusive. With a cap of 1000, a 1000-byte file passes and a 1001-byte
        // file fails.
        return messenger == null || fileSize <= messenger.getMaxRawFileSizeInByte();
    }

    /** Within the cap for chats with external contacts; with no messenger there is no cap to apply. */
    public boolean isExternalFileSizeAllowed(long fileSize) {
        ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        // This uses the separate cap for external contacts, with the same inclusive comparison.
        return messenger == null || fileSize <= messenger.getMaxRawFileSizeInByte4Ext();
    }

    public boolean isFilePathSizeAllowed(String filePath) {
        // The size is read from the path at call time, so a file that changed after being picked
        // is judged by its current size.
        return isFileSizeAllowed(FileUtils.getFileSize(filePath));
    }

    public boolean isExternalFilePathAllowed(String filePath) {
        return isExternalFileSizeAllowed(FileUtils.getFileSize(filePath));
    }

    public void showFileSizeTip(@Nullable FragmentActivity activity) {
        ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        // With no messenger there is no cap to show, so no dialog appears.
        if (messenger != null) {
            showSizeLimitDialog(activity, messenger.getMaxRawFileSizeInByte());
        }
    }

    public void showExternalFileSizeTip(@Nullable FragmentActivity activity) {
        ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (messenger != null) {
            showSizeLimitDialog(activity, messenger.getMaxRawFileSizeInByte4Ext());
        }
    }

    private boolean isFileTypeAllowed(@Nullable FragmentActivity activity, @Nullable String fileExt, String jid,
            boolean isExternal) {
        String fileType = StringUtils.safeString(fileExt);
        // Only the exact allowed answer passes; every other value counts as a refusal. A null
        // extension has already become an empty string.
        if (MeetingMessengerHolder.getInstance().checkFileAuthority(fileType, jid) == FILE_AUTHORITY_ALLOWED) {
            return true;
        }
        FileNavigator fileNavigator = MeetingNavigationImpl.getInstance().getFileNavigator();
        // The refusal screen depends on whether the recipient is external. The activity is passed
        // on as given, even when it is null.
        if (isExternal) {
            fileNavigator.openExternalFileChat(activity, fileType);
        } else {
            fileNavigator.openFileChat(activity, fileType);
        }
        return false;
    }

    private void showSizeLimitDialog(@Nullable FragmentActivity activity, long maxSize) {
        if (activity == null) {
            return;
        }
        // The dialog gets the cap formatted for reading by FileSizeUtils, using the activity as
        // context, together with the too-large tip text.
        SimpleMessageDialog.newInstance(FileSizeUtils.formatFileSize(activity, maxSize),
                activity.getString(R.string.zm_mm_file_card_file_too_large_tip_in_zoom_838697))
                .show(activity.getSupportFragmentManager(), SimpleMessageDialog.class.getName());
    }
}

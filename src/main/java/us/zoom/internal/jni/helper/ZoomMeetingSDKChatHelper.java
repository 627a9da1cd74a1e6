/*
 * Exposes chat messages, file transfer and chat privileges through one lazily created shared
 * instance whose public methods each call a private native counterpart. Message data stays on the
 * native side and is addressed by a string id. Java keeps no copy, so every per-message getter
 * crosses into native code again. Beyond getInstance there is no validation, caching or locking,
 * so null or unknown ids reach native code as given.
 */
package us.zoom.internal.jni.helper;

import java.util.List;
import java.util.Map;
import us.zoom.internal.jni.bean.FileTransferInfo;
import us.zoom.internal.jni.bean.StyleOffset;
import us.zoom.internal.jni.bean.ZMBNewChatContext;

/**
 * Singleton facade over native meeting chat calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKChatHelper {
    /**
     * volatile makes the reference written under the lock in getInstance visible, fully
     * constructed, to threads that skip the lock.
     */
    private static volatile ZoomMeetingSDKChatHelper instance;

    private ZoomMeetingSDKChatHelper() {
    }

    public static ZoomMeetingSDKChatHelper getInstance() {
        // The first check avoids locking on every call after creation. The second check, inside
        // the lock, keeps two racing threads from creating two instances.
        if (instance == null) {
            synchronized (ZoomMeetingSDKChatHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKChatHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The returned object is built by native code and handed back as is, null included, with no
     * Java-side copy.
     */
    private native FileTransferInfo getFileTransferInfoImpl(String messageId);

    public FileTransferInfo getFileTransferInfo(String messageId) {
        return getFileTransferInfoImpl(messageId);
    }

    private native int cancelFileTransferImpl(String messageId);

    public int cancelFileTransfer(String messageId) {
        return cancelFileTransferImpl(messageId);
    }

    /**
     * filePath and type are forwarded without checks. Comparing the file against
     * getMaxTransferFileSize or getTransferFileTypeAllowList is not done here.
     */
    private native int transferFileImpl(long userId, String filePath, int type);

    public int transferFile(long userId, String filePath, int type) {
        return transferFileImpl(userId, filePath, type);
    }

    /**
     * fileId and localFilePath arrive in that order. Both are Strings, so swapping them would
     * compile and reach native code unnoticed.
     */
    private native int startReceiveFileImpl(String fileId, String localFilePath);

    public int startReceiveFile(String fileId, String localFilePath) {
        return startReceiveFileImpl(fileId, localFilePath);
    }

    private native int cancelReceiveFileImpl(String fileId);

    public int cancelReceiveFile(String fileId) {
        return cancelReceiveFileImpl(fileId);
    }

    /**
     * The context reference itself, not a copy, is handed to native code, so its contents are read
     * at call time.
     */
    private native int sendChatMessageImpl(ZMBNewChatContext context);

    public int sendChatMessage(ZMBNewChatContext context) {
        return sendChatMessageImpl(context);
    }

    private native int deleteChatMessageImpl(String messageId);

    public int deleteChatMessage(String messageId) {
        return deleteChatMessageImpl(messageId);
    }

    /**
     * The panelist and attendee privileges each use a separate getter and setter pair. Values are
     * plain ints passed through unchecked in both directions.
     */
    private native int getPanelistChatPrivilegeImpl();

    public int getPanelistChatPrivilege() {
        return getPanelistChatPrivilegeImpl();
    }

    private native int setPanelistChatPrivilegeImpl(int privilege);

    public int setPanelistChatPrivilege(int privilege) {
        return setPanelistChatPrivilegeImpl(privilege);
    }

    private native int getAttendeeChatPrivilegeImpl();

    public int getAttendeeChatPrivilege() {
        return getAttendeeChatPrivilegeImpl();
    }

    private native int setAttendeeChatPrivilegeImpl(int privilege);

    public int setAttendeeChatPrivilege(int privilege) {
        return setAttendeeChatPrivilegeImpl(privilege);
    }

    private native boolean isShareMeetingChatStartedImpl();

    public boolean isShareMeetingChatStarted() {
        return isShareMeetingChatStartedImpl();
    }

    private native int getChatMessageTypeImpl(String messageId);

    public int getChatMessageType(String messageId) {
        return getChatMessageTypeImpl(messageId);
    }

    /**
     * The map is returned as the native call built it, with no copy or wrapping. Changes made by
     * the caller act on that same object.
     */
    private native Map<Integer, List<StyleOffset>> getStyleOffsetsImpl(String messageId);

    public Map<Integer, List<StyleOffset>> getStyleOffsets(String messageId) {
        return getStyleOffsetsImpl(messageId);
    }

    private native boolean isCommentMessageImpl(String messageId);

    public boolean isCommentMessage(String messageId) {
        return isCommentMessageImpl(messageId);
    }

    private native boolean isThreadMessageImpl(String messageId);

    public boolean isThreadMessage(String messageId) {
        return isThreadMessageImpl(messageId);
    }

    private native String getMessageContentImpl(String messageId);

    public String getMessageContent(String messageId) {
        return getMessageContentImpl(messageId);
    }

    private native String getThreadIdImpl(String messageId);

    public String getThreadId(String messageId) {
        return getThreadIdImpl(messageId);
    }

    /**
     * The long value comes back without any unit conversion in Java.
     */
    private native long getMessageTimeImpl(String messageId);

    public long getMessageTime(String messageId) {
        return getMessageTimeImpl(messageId);
    }

    private native long getSenderUserIdImpl(String messageId);

    public long getSenderUserId(String messageId) {
        return getSenderUserIdImpl(messageId);
    }

    private native String getSenderDisplayNameImpl(String messageId);

    public String getSenderDisplayName(String messageId) {
        return getSenderDisplayNameImpl(messageId);
    }

    private native long getReceiverUserIdImpl(String messageId);

    public long getReceiverUserId(String messageId) {
        return getReceiverUserIdImpl(messageId);
    }

    private native String getReceiverDisplayNameImpl(String messageId);

    public String getReceiverDisplayName(String messageId) {
        return getReceiverDisplayNameImpl(messageId);
    }

    /**
     * The list returned is the native result itself. Per-message getters called afterwards look
     * each id up in native code again, rather than in this list.
     */
    private native List<String> getAllChatMessageIdsImpl();

    public List<String> getAllChatMessageIds() {
        return getAllChatMessageIdsImpl();
    }

    private native boolean isChatMessageCanBeDeletedImpl(String messageId);

    public boolean isChatMessageCanBeDeleted(String messageId) {
        return isChatMessageCanBeDeletedImpl(messageId);
    }

    private native boolean isFileTransferEnabledImpl();

    public boolean isFileTransferEnabled() {
        return isFileTransferEnabledImpl();
    }

    private native long getMaxTransferFileSizeImpl();

    public long getMaxTransferFileSize() {
        return getMaxTransferFileSizeImpl();
    }

    /**
     * The allow list comes back as one String and is not parsed or split on the Java side.
     */
    private native String getTransferFileTypeAllowListImpl();

    public String getTransferFileTypeAllowList() {
        return getTransferFileTypeAllowListImpl();
    }

    private native boolean isMeetingChatLegalNoticeAvailableImpl();

    public boolean isMeetingChatLegalNoticeAvailable() {
        return isMeetingChatLegalNoticeAvailableImpl();
    }

    private native boolean isShareMeetingChatLegalNoticeAvailableImpl();

    public boolean isShareMeetingChatLegalNoticeAvailable() {
        return isShareMeetingChatLegalNoticeAvailableImpl();
    }
}

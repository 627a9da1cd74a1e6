/*
 * Wraps one native chat session behind a long handle and forwards each method other than
 * getNativeHandle to a private native method of the same name plus Impl. Results come back in
 * three shapes. Plain values and strings are returned as received. Native handles become
 * ZoomMessage, ZoomBuddy or ZoomGroup wrappers only when nonzero. Byte arrays are decoded as
 * IMProtos or ZMsgProtos messages. Depending on the method, a message is addressed by message id,
 * XMPP guid or server time, and no call order is enforced beyond the zero-handle check that opens
 * each method.
 */
package us.zoom.zmsg.ptapp.jnibean;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import java.util.List;

/** Java front for the native ZoomChatSession object; with a zero handle every method returns a neutral value. */
public class ZoomChatSession {
    /**
     * Final, so one wrapper always speaks for the same native session; zero is the only value the
     * methods treat specially.
     */
    private final long mNativeHandle;

    public ZoomChatSession(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public boolean checkAutoDownloadForMessage(String messageId) {
        if (mNativeHandle == 0) return false;
        return checkAutoDownloadForMessageImpl(mNativeHandle, messageId);
    }

    /**
     * Returns the int the native side reports. With a zero handle it returns 0 without touching
     * any unread state, so 0 alone does not prove anything was cleared.
     */
    public int cleanUnreadMessageCount(boolean arg0) {
        if (mNativeHandle == 0) return 0;
        return cleanUnreadMessageCountImpl(mNativeHandle, arg0);
    }

    public void clearAllMarkedUnreadMessage() {
        if (mNativeHandle == 0) return;
        clearAllMarkedUnreadMessageImpl(mNativeHandle);
    }

    /**
     * false covers both a zero handle and a false native result; callers cannot tell the two
     * apart.
     */
    public boolean clearAllMessages() {
        if (mNativeHandle == 0) return false;
        return clearAllMessagesImpl(mNativeHandle);
    }

    /**
     * Both discard methods take a server time, the same key starMessage takes, so a message
     * starred with starMessage(t) is addressed here by the same t.
     */
    public void discardStarMessage(long serverTime) {
        if (mNativeHandle == 0) return;
        discardStarMessageImpl(mNativeHandle, serverTime);
    }

    public void discardStarMessageForStarred(long serverTime) {
        if (mNativeHandle == 0) return;
        discardStarMessageForStarredImpl(mNativeHandle, serverTime);
    }

    /**
     * The two overloads reach two native overloads of one name, each resolved by its parameter
     * list. This form passes arg1 as an untyped Object.
     */
    public void downloadFileForMessage(String messageId, Object arg1) {
        if (mNativeHandle == 0) return;
        downloadFileForMessageImpl(mNativeHandle, messageId, arg1);
    }

    /**
     * The five-argument form passes filePath, fileTime, arg3 and arg4 to native code without any
     * check on the Java side.
     */
    public void downloadFileForMessage(String messageId, String filePath, long fileTime, boolean arg3, boolean arg4) {
        if (mNativeHandle == 0) return;
        downloadFileForMessageImpl(mNativeHandle, messageId, filePath, fileTime, arg3, arg4);
    }

    public void downloadPreviewAttachmentForMessage(String messageId) {
        if (mNativeHandle == 0) return;
        downloadPreviewAttachmentForMessageImpl(mNativeHandle, messageId);
    }

    public Object getCurrentSessionId2() {
        if (mNativeHandle == 0) return null;
        return getCurrentSessionId2Impl(mNativeHandle);
    }

    public int getMarkUnreadMessageCount() {
        if (mNativeHandle == 0) return 0;
        return getMarkUnreadMessageCountImpl(mNativeHandle);
    }

    /**
     * A zero native result means no match and becomes null. Otherwise every call builds a new
     * ZoomMessage, so compare results by getNativeHandle() rather than by reference.
     */
    public ZoomMessage getMessageById(String msgId) {
        if (mNativeHandle == 0) return null;
        long h = getMessageByIdImpl(mNativeHandle, msgId);
        return h == 0 ? null : new ZoomMessage(h);
    }

    /**
     * Same null-or-new-wrapper rule as getMessageById, but the key is an XMPP guid instead of a
     * message id.
     */
    public ZoomMessage getMessageByXMPPGuid(String messageXmppGuid) {
        if (mNativeHandle == 0) return null;
        long h = getMessageByXMPPGuidImpl(mNativeHandle, messageXmppGuid);
        return h == 0 ? null : new ZoomMessage(h);
    }

    /**
     * searchLocal is forwarded untouched; the Java side does no lookup of its own and only maps a
     * zero handle to null.
     */
    public ZoomMessage getMessageByServerTime(long serverTime, boolean searchLocal) {
        if (mNativeHandle == 0) return null;
        long h = getMessageByServerTimeImpl(mNativeHandle, serverTime, searchLocal);
        return h == 0 ? null : new ZoomMessage(h);
    }

    /** The session's latest message; null when it has none. */
    public ZoomMessage getLastMessage() {
        if (mNativeHandle == 0) return null;
        long h = getLastMessageImpl(mNativeHandle);
        return h == 0 ? null : new ZoomMessage(h);
    }

    /**
     * Same wrapping as getLastMessage. Note that markMessageAsUnread below takes an XMPP guid,
     * while isMessageMarkUnread takes a message id.
     */
    public ZoomMessage getLastMessageForMarkAsUnread() {
        if (mNativeHandle == 0) return null;
        long h = getLastMessageForMarkAsUnreadImpl(mNativeHandle);
        return h == 0 ? null : new ZoomMessage(h);
    }

    public void markMessageAsUnread(String messageXmppGuid) {
        if (mNativeHandle == 0) return;
        markMessageAsUnreadImpl(mNativeHandle, messageXmppGuid);
    }

    public String getMyLastMessageId() {
        if (mNativeHandle == 0) return null;
        return getMyLastMessageIdImpl(mNativeHandle);
    }

    /**
     * The count comes back as a String, not a number; null here also stands for a zero handle.
     */
    public String getReadReceiptCount(String messageId) {
        if (mNativeHandle == 0) return null;
        return getReadReceiptCountImpl(mNativeHandle, messageId);
    }

    /**
     * Returns null, not an empty list, on a zero handle, so callers must null-check before
     * iterating.
     */
    public List<String> getReadReceiptList(String messageId) {
        if (mNativeHandle == 0) return null;
        return getReadReceiptListImpl(mNativeHandle, messageId);
    }

    public ZoomBuddy getSessionBuddy() {
        if (mNativeHandle == 0) return null;
        long h = getSessionBuddyImpl(mNativeHandle);
        return h == 0 ? null : new ZoomBuddy(h);
    }

    public ZoomGroup getSessionGroup() {
        if (mNativeHandle == 0) return null;
        long h = getSessionGroupImpl(mNativeHandle);
        return h == 0 ? null : new ZoomGroup(h);
    }

    public String getSessionId() {
        if (mNativeHandle == 0) return null;
        return getSessionIdImpl(mNativeHandle);
    }

    public Object getSubgroupSessionIds() {
        if (mNativeHandle == 0) return null;
        return getSubgroupSessionIdsImpl(mNativeHandle);
    }

    /**
     * Decodes the native bytes as IMProtos.PinMessageInfo. A zero handle, a null array and a parse
     * failure all yield null, because every exception from parseFrom is swallowed. An empty array
     * is not null and parses to a message with no fields set.
     */
    public IMProtos.PinMessageInfo getTopPinMessage() {
        if (mNativeHandle == 0) return null;
        byte[] data = getTopPinMessageImpl(mNativeHandle);
        if (data == null) return null;
        try { return IMProtos.PinMessageInfo.parseFrom(data); } catch (Exception e) { return null; }
    }

    public int getUnreadMessageCount() {
        if (mNativeHandle == 0) return 0;
        return getUnreadMessageCountImpl(mNativeHandle);
    }

    /**
     * Same decode-or-null path as getTopPinMessage, using
     * ZMsgProtos.UnreadSubSessionMessagesAndInfo.
     */
    public ZMsgProtos.UnreadSubSessionMessagesAndInfo getUnreadSubSessionMessagesAndInfo() {
        if (mNativeHandle == 0) return null;
        byte[] data = getUnreadSubSessionMessagesAndInfoImpl(mNativeHandle);
        if (data == null) return null;
        try { return ZMsgProtos.UnreadSubSessionMessagesAndInfo.parseFrom(data); } catch (Exception e) { return null; }
    }

    public boolean isClosedByUser() {
        if (mNativeHandle == 0) return false;
        return isClosedByUserImpl(mNativeHandle);
    }

    public boolean isGroup() {
        if (mNativeHandle == 0) return false;
        return isGroupImpl(mNativeHandle);
    }

    public boolean isMessageMarkUnread(String messageId) {
        if (mNativeHandle == 0) return false;
        return isMessageMarkUnreadImpl(mNativeHandle, messageId);
    }

    public boolean isNeedHideTopPinMessage() {
        if (mNativeHandle == 0) return false;
        return isNeedHideTopPinMessageImpl(mNativeHandle);
    }

    public void resetReadedTimeOnPreXmppLoginMessageDrag() {
        if (mNativeHandle == 0) return;
        resetReadedTimeOnPreXmppLoginMessageDragImpl(mNativeHandle);
    }

    /**
     * arg0 crosses to native code as a plain Object, and neither it nor jid is checked here.
     */
    public void sendAddonCommand(Object arg0, String jid) {
        if (mNativeHandle == 0) return;
        sendAddonCommandImpl(mNativeHandle, arg0, jid);
    }

    /**
     * With a zero handle the call returns silently, so the caller gets no sign that nothing was
     * starred.
     */
    public void starMessage(long serverTime) {
        if (mNativeHandle == 0) return;
        starMessageImpl(mNativeHandle, serverTime);
    }

    /** Pins the message of this server time on top of the session; returns the pin id, empty or null on failure. */
    public String topPinMessage(long serverTime) {
        if (mNativeHandle == 0) return null;
        return topPinMessageImpl(mNativeHandle, serverTime);
    }

    /**
     * Like topPinMessage, this returns the native String and gives null on a zero handle. It is
     * keyed by server time, whereas removePinMessage below takes a pin message id.
     */
    public String unTopPinMessage(long serverTime) {
        if (mNativeHandle == 0) return null;
        return unTopPinMessageImpl(mNativeHandle, serverTime);
    }

    public String removePinMessage(String pinMessageId) {
        if (mNativeHandle == 0) return null;
        return removePinMessageImpl(mNativeHandle, pinMessageId);
    }

    /**
     * false here covers a zero handle as well as a false native result.
     */
    public boolean deleteMessage(String messageId) {
        if (mNativeHandle == 0) return false;
        return deleteMessageImpl(mNativeHandle, messageId);
    }

    /** Server time of the last message read in this session; 0 when none. */
    public long getReadedMsgTime() {
        // A zero handle also yields 0, the same value as the no-read case, so 0 does not show
        // whether the handle was valid.
        if (mNativeHandle == 0) return 0;
        return getReadedMsgTimeImpl(mNativeHandle);
    }

    /**
     * Native counterparts of the public methods, each taking the handle first. Because they are
     * private, only the guarded methods above call them, with zero already filtered out.
     */
    private native boolean checkAutoDownloadForMessageImpl(long handle, String messageId);

    private native int cleanUnreadMessageCountImpl(long handle, boolean arg0);

    private native void clearAllMarkedUnreadMessageImpl(long handle);

    private native int getMarkUnreadMessageCountImpl(long handle);

    private native long getMessageByServerTimeImpl(long handle, long serverTime, boolean searchLocal);

    private native long getLastMessageForMarkAsUnreadImpl(long handle);

    private native void markMessageAsUnreadImpl(long handle, String messageXmppGuid);

    private native boolean clearAllMessagesImpl(long handle);

    private native void discardStarMessageImpl(long handle, long serverTime);

    private native void discardStarMessageForStarredImpl(long handle, long serverTime);

    /**
     * This and the next native share one name and differ only in parameters; each is bound by its
     * full signature.
     */
    private native void downloadFileForMessageImpl(long handle, String messageId, Object arg1);

    private native void downloadFileForMessageImpl(long handle, String messageId, String filePath, long fileTime, boolean arg3, boolean arg4);

    private native void downloadPreviewAttachmentForMessageImpl(long handle, String messageId);

    private native Object getCurrentSessionId2Impl(long handle);

    private native long getMessageByIdImpl(long handle, String msgId);

    private native long getLastMessageImpl(long handle);

    private native long getMessageByXMPPGuidImpl(long handle, String messageXmppGuid);

    private native String getMyLastMessageIdImpl(long handle);

    private native String getReadReceiptCountImpl(long handle, String messageId);

    private native List<String> getReadReceiptListImpl(long handle, String messageId);

    private native long getSessionBuddyImpl(long handle);

    private native long getSessionGroupImpl(long handle);

    private native String getSessionIdImpl(long handle);

    private native Object getSubgroupSessionIdsImpl(long handle);

    private native byte[] getTopPinMessageImpl(long handle);

    private native int getUnreadMessageCountImpl(long handle);

    private native byte[] getUnreadSubSessionMessagesAndInfoImpl(long handle);

    private native boolean isClosedByUserImpl(long handle);

    private native boolean isGroupImpl(long handle);

    private native boolean isMessageMarkUnreadImpl(long handle, String messageId);

    private native boolean isNeedHideTopPinMessageImpl(long handle);

    private native void resetReadedTimeOnPreXmppLoginMessageDragImpl(long handle);

    private native void sendAddonCommandImpl(long handle, Object arg0, String jid);

    private native void starMessageImpl(long handle, long serverTime);

    private native String topPinMessageImpl(long handle, long serverTime);

    private native String unTopPinMessageImpl(long handle, long serverTime);

    private native String removePinMessageImpl(long handle, String pinMessageId);

    private native boolean deleteMessageImpl(long handle, String messageId);

    private native long getReadedMsgTimeImpl(long handle);
}


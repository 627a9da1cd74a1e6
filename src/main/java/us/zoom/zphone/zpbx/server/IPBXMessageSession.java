/*
 * Exposes a native message session to Java callers: each public method forwards the stored handle
 * to a private native method and turns the reply into a Java value. Byte-array replies are parsed
 * as protobuf messages (extension, contacts, messages, message and file pages, files), and a null
 * array, a zero-length array and a parse failure all collapse to null, so callers cannot tell
 * those three cases apart. getMessageItem instead receives a native handle and wraps it in an
 * IPBXMessage, with 0 mapped to null. Strings, ints and the one setter pass straight through, and
 * no state is kept besides the handle.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;

/**
 * Wraps one native message session. Every call returns a default without touching native code while the handle is 0.
 */
public class IPBXMessageSession {
    /**
     * Opaque native pointer passed as the first argument of every native method below; it is
     * assigned only in the constructor, so a wrapper built with 0 stays inert for its whole life.
     */
    private long nativeHandle;

    /**
     * Stores the handle without checking it; no native call happens here, so building a wrapper
     * cannot fail.
     */
    public IPBXMessageSession(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    @Nullable
    public PhoneProtos.PBXExtension getExtension() {
        if (nativeHandle == 0) {
            return null;
        }
        byte[] data = getExtensionImpl(nativeHandle);
        // The zero-length test matters: protobuf parseFrom on an empty array succeeds and yields a
        // default instance with every field unset, so without it an empty reply would reach the
        // caller as a blank extension instead of null.
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXExtension.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Nullable
    public List<PhoneProtos.PBXMessageContact> getToContacts() {
        if (nativeHandle == 0) {
            return null;
        }
        byte[] data = getToContactsImpl(nativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            // The contacts arrive as one PBXMessageContactList wrapper rather than one array per
            // contact, and only its contacts field is returned; a wrapper that parses but holds no
            // contacts gives an empty list, not null.
            return PhoneProtos.PBXMessageContactList.parseFrom(data).getContactsList();
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Nullable
    public PhoneProtos.PBXMessage getMessageById(String messageId) {
        if (nativeHandle == 0) {
            return null;
        }
        // messageId goes to native code as given; this method does not reject null or empty ids.
        byte[] data = getMessageByIdImpl(nativeHandle, messageId);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessage.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Nullable
    public IPBXMessage getMessageItem(String messageId) {
        if (nativeHandle == 0) {
            return null;
        }
        long handle = getMessageItemImpl(nativeHandle, messageId);
        // A returned handle of 0 means no such item; any other value is wrapped unchecked, and
        // each call builds a new IPBXMessage even for the same id.
        if (handle == 0) {
            return null;
        }
        return new IPBXMessage(handle);
    }

    @Nullable
    public PhoneProtos.PBXMessage getLastMessage() {
        if (nativeHandle == 0) {
            return null;
        }
        byte[] data = getLastMessageImpl(nativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessage.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Nullable
    public String getLatestMessageId() {
        if (nativeHandle == 0) {
            return null;
        }
        // Passed through unchanged, so a null here can come either from the missing handle or from
        // the native side.
        return getLatestMessageIdImpl(nativeHandle);
    }

    @Nullable
    public PhoneProtos.MessagesPageInfo getMessagesBefore(String messageId, int count) {
        if (nativeHandle == 0) {
            return null;
        }
        // messageId and count are forwarded unchecked; a count of 0 or below is not rejected in
        // Java, and the page comes back as one MessagesPageInfo.
        byte[] data = getMessagesBeforeImpl(nativeHandle, messageId, count);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.MessagesPageInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Nullable
    public PhoneProtos.MessagesPageInfo getMessagesAfter(String messageId, int count) {
        if (nativeHandle == 0) {
            return null;
        }
        // Mirror of getMessagesBefore with the same argument handling; only the native method
        // differs.
        byte[] data = getMessagesAfterImpl(nativeHandle, messageId, count);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.MessagesPageInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public int getFileCount() {
        if (nativeHandle == 0) {
            return 0;
        }
        // Together with getFileAt this allows an index walk from 0 to count minus 1; with no
        // handle the count is 0, so such a loop makes no native calls.
        return getFileCountImpl(nativeHandle);
    }

    @Nullable
    public PhoneProtos.PBXFile getFileAt(int index) {
        if (nativeHandle == 0) {
            return null;
        }
        // The index is not range-checked here; an index the native side cannot serve ends as null
        // through the empty-reply or parse-failure paths.
        byte[] data = getFileAtImpl(nativeHandle, index);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXFile.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Nullable
    public PhoneProtos.PBXFile getFileById(String fileId) {
        if (nativeHandle == 0) {
            return null;
        }
        // Same parse-or-null handling as getFileAt, keyed by file id instead of position.
        byte[] data = getFileByIdImpl(nativeHandle, fileId);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXFile.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Nullable
    public PhoneProtos.PBXFile getFileByMessageId(String messageId) {
        if (nativeHandle == 0) {
            return null;
        }
        // Looks a file up through the id of the message that carries it, with the same null rules.
        byte[] data = getFileByMessageIdImpl(nativeHandle, messageId);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXFile.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Nullable
    public PhoneProtos.MessagesPageInfo getNewerFilesPage(String fileId, int count) {
        if (nativeHandle == 0) {
            return null;
        }
        // File pages reuse the MessagesPageInfo message type, parsed the same way as message
        // pages.
        byte[] data = getNewerFilesPageImpl(nativeHandle, fileId, count);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.MessagesPageInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Nullable
    public PhoneProtos.MessagesPageInfo getOlderFilesPage(String fileId, int count) {
        if (nativeHandle == 0) {
            return null;
        }
        // Mirror of getNewerFilesPage in the other direction, with identical argument and null
        // handling.
        byte[] data = getOlderFilesPageImpl(nativeHandle, fileId, count);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.MessagesPageInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public int getMessageMode() {
        if (nativeHandle == 0) {
            return 0;
        }
        // 0 is also the value returned with no handle, so a caller cannot tell that case from a
        // native mode of 0.
        return getMessageModeImpl(nativeHandle);
    }

    public int getNotificationMode() {
        if (nativeHandle == 0) {
            return 0;
        }
        // Same default-0 rule as getMessageMode.
        return getNotificationModeImpl(nativeHandle);
    }

    @Nullable
    public String getExtraInfo() {
        if (nativeHandle == 0) {
            return null;
        }
        return getExtraInfoImpl(nativeHandle);
    }

    public void setExtraInfo(String extraInfo) {
        // With no handle the value is dropped silently; nothing reports whether the write
        // happened.
        if (nativeHandle == 0) {
            return;
        }
        setExtraInfoImpl(nativeHandle, extraInfo);
    }

    @Nullable
    public PhoneProtos.PBXExtension getForwardExtension() {
        if (nativeHandle == 0) {
            return null;
        }
        // Parsed exactly like getExtension, into the same PBXExtension type.
        byte[] data = getForwardExtensionImpl(nativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXExtension.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Nullable
    public PhoneProtos.PBXMessageContact getSyncContact() {
        if (nativeHandle == 0) {
            return null;
        }
        // Parsed as a single PBXMessageContact, not the list wrapper used by getToContacts.
        byte[] data = getSyncContactImpl(nativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageContact.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Nullable
    public String getJabberSession() {
        if (nativeHandle == 0) {
            return null;
        }
        // Native string returned as-is, with null possible from either side.
        return getJabberSessionImpl(nativeHandle);
    }

    /**
     * Each native method takes the handle first; byte-array returns carry one serialized protobuf
     * message, and the long return of getMessageItemImpl is an item handle that the wrapper above
     * treats as absent when 0.
     */
    private native byte[] getExtensionImpl(long handle);
    private native byte[] getToContactsImpl(long handle);
    private native byte[] getMessageByIdImpl(long handle, String messageId);
    private native long getMessageItemImpl(long handle, String messageId);
    private native byte[] getLastMessageImpl(long handle);
    private native String getLatestMessageIdImpl(long handle);
    private native byte[] getMessagesBeforeImpl(long handle, String messageId, int count);
    private native byte[] getMessagesAfterImpl(long handle, String messageId, int count);
    private native int getFileCountImpl(long handle);
    private native byte[] getFileAtImpl(long handle, int index);
    private native byte[] getFileByIdImpl(long handle, String fileId);
    private native byte[] getFileByMessageIdImpl(long handle, String messageId);
    private native byte[] getNewerFilesPageImpl(long handle, String fileId, int count);
    private native byte[] getOlderFilesPageImpl(long handle, String fileId, int count);
    private native int getMessageModeImpl(long handle);
    private native int getNotificationModeImpl(long handle);
    private native String getExtraInfoImpl(long handle);
    private native void setExtraInfoImpl(long handle, String extraInfo);
    private native byte[] getForwardExtensionImpl(long handle);
    private native byte[] getSyncContactImpl(long handle);
    private native String getJabberSessionImpl(long handle);
}

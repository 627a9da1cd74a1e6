/*
 * Gives Java callers typed access to a native message store through one long handle held for the
 * object's life. Each public method checks that handle, then calls its private native counterpart.
 * Results come back in one of four forms: a child handle wrapped in IPBXMessageSession, a
 * serialized byte array parsed into a PhoneProtos message, a primitive, or a list or string passed
 * through unchanged. Empty or unparsable byte arrays and zero child handles all become null, so
 * callers cannot tell "not found" from "bad data". registerSink links a sink's own native handler
 * to this store.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;

/**
 * Wraps the native message data store (sessions, messages, contacts). Every call returns a default without touching native code while the handle is 0.
 */
public class IPBXMessageDataAPI {
    /**
     * Set only by the constructor and never reassigned or released in this class. The native store
     * behind it must therefore stay valid for as long as this wrapper is used.
     */
    private long nativeHandle;

    /**
     * Any long is accepted without a check, including 0, which yields an object whose methods all
     * return their default.
     */
    public IPBXMessageDataAPI(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    @Nullable
    public IPBXMessageSession getSessionById(String sessionId) {
        if (nativeHandle == 0) {
            return null;
        }
        // The native lookup returns a handle to a session object rather than serialized data. A
        // result of 0 means no session was found, so null is returned instead of a wrapper around
        // 0. Each call builds a new IPBXMessageSession, so two calls for the same id give two
        // distinct wrapper objects.
        long handle = getSessionByIdImpl(nativeHandle, sessionId);
        if (handle == 0) {
            return null;
        }
        return new IPBXMessageSession(handle);
    }

    @Nullable
    public IPBXMessageSession getSessionByIndex(int index) {
        if (nativeHandle == 0) {
            return null;
        }
        // The index is passed to native code as given, with no range check on this side, so
        // negative or large values are handled entirely by the native lookup.
        long handle = getSessionByIndexImpl(nativeHandle, index);
        if (handle == 0) {
            return null;
        }
        return new IPBXMessageSession(handle);
    }

    @Nullable
    public PhoneProtos.PBXMessageSession getSessionProto(String sessionId) {
        if (nativeHandle == 0) {
            return null;
        }
        // Unlike getSessionById, this returns a parsed message object rather than a handle. The
        // returned object does not change when the store changes later.
        byte[] data = getSessionProtoImpl(nativeHandle, sessionId);
        // Null and zero length are treated alike. A message whose serialized form is zero bytes,
        // for example one with every field at its default, therefore comes back as null rather
        // than as an empty message.
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageSession.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Nullable
    public PhoneProtos.PBXMessageSession getSessionProtoByIndex(int index) {
        if (nativeHandle == 0) {
            return null;
        }
        byte[] data = getSessionProtoByIndexImpl(nativeHandle, index);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageSession.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Nullable
    public PhoneProtos.PBXMessageSessionList getSessionList(int type) {
        if (nativeHandle == 0) {
            return null;
        }
        byte[] data = getSessionListImpl(nativeHandle, type);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageSessionList.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Nullable
    public PhoneProtos.PBXMessageSessionList searchSessionList(String key, int type) {
        if (nativeHandle == 0) {
            return null;
        }
        // Neither key nor type is checked here; a null key is handed to native code as is.
        byte[] data = searchSessionListImpl(nativeHandle, key, type);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageSessionList.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** The newest sessions, at most limit of them. */
    @Nullable
    public PhoneProtos.PBXMessageSessionList getRecentSessions(int limit) {
        if (nativeHandle == 0) {
            return null;
        }
        // Start of a paging sequence: fetch the first page here, then pass the oldest session id
        // of that page to getSessionsBefore with the same limit to fetch the next older page.
        byte[] data = getRecentSessionsImpl(nativeHandle, limit);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageSessionList.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** The page of at most limit sessions that are older than the given session. */
    @Nullable
    public PhoneProtos.PBXMessageSessionList getSessionsBefore(String sessionId, int limit) {
        if (nativeHandle == 0) {
            return null;
        }
        // Continues the sequence begun with getRecentSessions. For example, with limit 20, each
        // call returns up to 20 sessions older than sessionId, and the caller repeats with the
        // oldest id of the new page. An empty or absent result arrives as null, which ends the
        // walk.
        byte[] data = getSessionsBeforeImpl(nativeHandle, sessionId, limit);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageSessionList.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public int getSessionCount() {
        if (nativeHandle == 0) {
            return 0;
        }
        // A missing handle and a genuinely empty store both give 0. The same holds for the other
        // count methods below.
        return getSessionCountImpl(nativeHandle);
    }

    public int getUnreadSessionCount() {
        if (nativeHandle == 0) {
            return 0;
        }
        // Comes straight from native code with no caching, so two calls may differ if the store
        // changes between them.
        return getUnreadSessionCountImpl(nativeHandle);
    }

    public int getSessionUnreadCount(String sessionId) {
        if (nativeHandle == 0) {
            return 0;
        }
        return getSessionUnreadCountImpl(nativeHandle, sessionId);
    }

    public int getUnreadMessageCount() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getUnreadMessageCountImpl(nativeHandle);
    }

    public int getPendingUnreadCount() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getPendingUnreadCountImpl(nativeHandle);
    }

    public boolean isSessionDataReady() {
        if (nativeHandle == 0) {
            return false;
        }
        // Returns false when there is no handle. A caller waiting for readiness sees "not ready"
        // rather than an error.
        return isSessionDataReadyImpl(nativeHandle);
    }

    public boolean hasUnreadMessages() {
        if (nativeHandle == 0) {
            return false;
        }
        return hasUnreadMessagesImpl(nativeHandle);
    }

    public boolean containsSession(String sessionId) {
        if (nativeHandle == 0) {
            return false;
        }
        return containsSessionImpl(nativeHandle, sessionId);
    }

    @Nullable
    public List<String> getAllSessionIds() {
        if (nativeHandle == 0) {
            return null;
        }
        // The native list is returned directly, with no copy and no mapping of null to an empty
        // list. Null therefore comes from a zero handle or from native code itself.
        return getAllSessionIdsImpl(nativeHandle);
    }

    /** Ids of the members of the session whose name or number matches key. */
    @Nullable
    public List<String> searchSessionMembers(String key, String sessionId, int type) {
        if (nativeHandle == 0) {
            return null;
        }
        // The argument order is key, sessionId, type, and it must match the native declaration
        // below.
        return searchSessionMembersImpl(nativeHandle, key, sessionId, type);
    }

    @Nullable
    public List<String> getLocalSessionIds() {
        if (nativeHandle == 0) {
            return null;
        }
        return getLocalSessionIdsImpl(nativeHandle);
    }

    @Nullable
    public String findSessionIdByNumbers(String fromNumber, List<String> toNumbers) {
        if (nativeHandle == 0) {
            return null;
        }
        // Takes the same fromNumber and toNumbers pair as createSession. The returned id is passed
        // through unchecked, so null can mean no handle or no match.
        return findSessionIdByNumbersImpl(nativeHandle, fromNumber, toNumbers);
    }

    @Nullable
    public String createSession(String fromNumber, List<String> toNumbers) {
        if (nativeHandle == 0) {
            return null;
        }
        // The new session id is returned as a plain string from native code. Unlike
        // createLocalSession, no parsed session object is produced.
        return createSessionImpl(nativeHandle, fromNumber, toNumbers);
    }

    @Nullable
    public PhoneProtos.PBXMessageSession createLocalSession(String sessionId, List<String> members, int action) {
        if (nativeHandle == 0) {
            return null;
        }
        // The result is parsed like the getters above. Null covers three cases: no handle, empty
        // data and unparsable data.
        byte[] data = createLocalSessionImpl(nativeHandle, sessionId, members, action);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageSession.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public void deleteLocalSession(String sessionId) {
        if (nativeHandle == 0) {
            return;
        }
        // No result is reported. With a zero handle the call silently does nothing.
        deleteLocalSessionImpl(nativeHandle, sessionId);
    }

    public boolean autoReleaseSessions(long transferId) {
        if (nativeHandle == 0) {
            return false;
        }
        // A false result merges two cases: no handle, and native code returning false.
        return autoReleaseSessionsImpl(nativeHandle, transferId);
    }

    @Nullable
    public PhoneProtos.PBXSessionTransferTimeoutList getSessionTransferTimeouts() {
        if (nativeHandle == 0) {
            return null;
        }
        // The whole timeout list is parsed in one go; a single bad byte array yields null rather
        // than a partial list.
        byte[] data = getSessionTransferTimeoutsImpl(nativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXSessionTransferTimeoutList.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public int getMessageCount(String sessionId) {
        if (nativeHandle == 0) {
            return 0;
        }
        // Returns 0 both without a handle and for a session with no messages.
        return getMessageCountImpl(nativeHandle, sessionId);
    }

    @Nullable
    public PhoneProtos.PBXMessage getMessage(String sessionId, String messageId) {
        if (nativeHandle == 0) {
            return null;
        }
        // Both ids are needed, so the message is looked up within one session.
        byte[] data = getMessageImpl(nativeHandle, sessionId, messageId);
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
    public PhoneProtos.PBXMessage getMessageByIndex(String sessionId, int index) {
        if (nativeHandle == 0) {
            return null;
        }
        // The index is counted within the given session and is not bounds-checked here;
        // getMessageCount gives the count for the same session.
        byte[] data = getMessageByIndexImpl(nativeHandle, sessionId, index);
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
    public PhoneProtos.PBXMessageList getMessageList(String sessionId) {
        if (nativeHandle == 0) {
            return null;
        }
        // The whole list for the session is parsed at once, so its memory cost grows with the
        // session's message count.
        byte[] data = getMessageListImpl(nativeHandle, sessionId);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageList.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public boolean updateMessage(String sessionId, String messageId, String message) {
        if (nativeHandle == 0) {
            return false;
        }
        // The boolean from native code is returned as is; false is also returned when there is no
        // handle.
        return updateMessageImpl(nativeHandle, sessionId, messageId, message);
    }

    public void removeMessages(String sessionId, List<String> messageIds) {
        if (nativeHandle == 0) {
            return;
        }
        // This method returns nothing, so callers cannot tell which ids, if any, were removed.
        removeMessagesImpl(nativeHandle, sessionId, messageIds);
    }

    @Nullable
    public PhoneProtos.PBXMessageContact getContactByJid(String jid) {
        if (nativeHandle == 0) {
            return null;
        }
        byte[] data = getContactByJidImpl(nativeHandle, jid);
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
    public PhoneProtos.PBXMessageContactList getContactsByJids(List<String> jids) {
        if (nativeHandle == 0) {
            return null;
        }
        // Several jids are resolved in one native call. As with the other parsers, any failure
        // yields null for the whole list.
        byte[] data = getContactsByJidsImpl(nativeHandle, jids);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageContactList.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Nullable
    public PhoneProtos.PBXFileDownloadToken getDownloadToken(String downloadHandle) {
        if (nativeHandle == 0) {
            return null;
        }
        // The download handle string is passed through and the token bytes are parsed into
        // PBXFileDownloadToken.
        byte[] data = getDownloadTokenImpl(nativeHandle, downloadHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXFileDownloadToken.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** The sink is initialized on first registration; nothing is registered if that fails. */
    public void registerSink(IPBXMessageDataStorageSinkUI sink) {
        if (nativeHandle == 0) {
            return;
        }
        // Short-circuit order matters: init() runs only when the sink is not yet initialized, and
        // a 0 return stops registration. An already initialized sink skips init() entirely. A null
        // sink throws NullPointerException at initialized(), after the handle check.
        if (!sink.initialized() && sink.init() == 0) {
            return;
        }
        // The handler is re-read through getMNativeHandler rather than taken from the init()
        // return value. IPBXMessageEventSinkUI.init returns that same field, so both agree.
        registerSinkImpl(nativeHandle, sink.getMNativeHandler());
    }

    /**
     * Native methods bind by class and method name. Renaming or moving any of them makes the first
     * call throw UnsatisfiedLinkError. Each is called only after nativeHandle has been checked for
     * 0.
     */
    private native void registerSinkImpl(long handle, long sinkHandle);

    private native long getSessionByIdImpl(long handle, String sessionId);
    private native long getSessionByIndexImpl(long handle, int index);
    private native byte[] getSessionProtoImpl(long handle, String sessionId);
    private native byte[] getSessionProtoByIndexImpl(long handle, int index);
    private native byte[] getSessionListImpl(long handle, int type);
    private native byte[] searchSessionListImpl(long handle, String key, int type);
    private native byte[] getRecentSessionsImpl(long handle, int limit);
    private native byte[] getSessionsBeforeImpl(long handle, String sessionId, int limit);
    private native int getSessionCountImpl(long handle);
    private native int getUnreadSessionCountImpl(long handle);
    private native int getSessionUnreadCountImpl(long handle, String sessionId);
    private native int getUnreadMessageCountImpl(long handle);
    private native int getPendingUnreadCountImpl(long handle);
    private native boolean isSessionDataReadyImpl(long handle);
    private native boolean hasUnreadMessagesImpl(long handle);
    private native boolean containsSessionImpl(long handle, String sessionId);
    private native List<String> getAllSessionIdsImpl(long handle);
    private native List<String> getLocalSessionIdsImpl(long handle);
    private native List<String> searchSessionMembersImpl(long handle, String key, String sessionId, int type);
    private native String findSessionIdByNumbersImpl(long handle, String fromNumber, List<String> toNumbers);
    private native String createSessionImpl(long handle, String fromNumber, List<String> toNumbers);
    private native byte[] createLocalSessionImpl(long handle, String sessionId, List<String> members, int action);
    private native void deleteLocalSessionImpl(long handle, String sessionId);
    private native boolean autoReleaseSessionsImpl(long handle, long transferId);
    private native byte[] getSessionTransferTimeoutsImpl(long handle);
    private native int getMessageCountImpl(long handle, String sessionId);
    private native byte[] getMessageImpl(long handle, String sessionId, String messageId);
    private native byte[] getMessageByIndexImpl(long handle, String sessionId, int index);
    private native byte[] getMessageListImpl(long handle, String sessionId);
    private native boolean updateMessageImpl(long handle, String sessionId, String messageId, String message);
    private native void removeMessagesImpl(long handle, String sessionId, List<String> messageIds);
    private native byte[] getContactByJidImpl(long handle, String jid);
    private native byte[] getContactsByJidsImpl(long handle, List<String> jids);
    private native byte[] getDownloadTokenImpl(long handle, String downloadHandle);
}

/*
 * Wraps a native message-search engine, reached through a handle given at construction. Each
 * public method returns null or false when that handle is 0 and otherwise forwards to a native
 * Impl. Results of background work arrive through the shared IPBXMessageSearchSinkUI singleton.
 * bindSearchResultSink must be called first to create that sink's native side and register it with
 * the engine, and release unregisters it and frees it. Methods that return PhoneProtos types
 * decode byte arrays from the engine and return null when the engine gives no bytes or the bytes
 * fail to parse.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;

public class IPBXMessageSearchAPI {
    /**
     * A value of 0 means there is no engine, and every public method checks it before any other
     * work. This class assigns it only in the constructor.
     */
    private long nativeHandle;

    public IPBXMessageSearchAPI(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * Does nothing if the sink was never initialized, so release without a prior bind has no
     * effect. Otherwise the engine's reference to the sink is cleared before the sink's native
     * object is uninitialized, so the engine never holds a freed sink handle. The sink is a
     * singleton, so this also unbinds it for any other instance that bound it.
     */
    public void release() {
        if (nativeHandle == 0L) {
            return;
        }
        IPBXMessageSearchSinkUI sinkUI = IPBXMessageSearchSinkUI.getInstance();
        if (!sinkUI.initialized()) {
            return;
        }
        clearSearchResultSinkImpl(nativeHandle);

        sinkUI.nativeUninit();
    }

    public void bindSearchResultSink() {
        if (nativeHandle == 0L) {
            return;
        }
        // The sink is created on first use and reused afterwards, so repeated binds register the
        // same handle again. If init returns 0, the native sink does not exist and nothing is
        // registered.
        IPBXMessageSearchSinkUI sinkUI = IPBXMessageSearchSinkUI.getInstance();
        if (!sinkUI.initialized()) {
            long ret = sinkUI.init();
            if (ret == 0) {
                return;
            }
        }
        setSearchResultSinkImpl(nativeHandle, sinkUI.getMNativeHandler());
    }

    @Nullable
    public String requestSearchSessionOrSender(@Nullable String searchID, @Nullable String keyword, int forward) {
        if (nativeHandle == 0L) {
            return null;
        }
        // searchID and keyword are passed through StringUtils.safeString. Most other methods here
        // pass their nullable strings to native code unchanged.
        return requestSearchSessionOrSenderImpl(nativeHandle, StringUtils.safeString(searchID), StringUtils.safeString(keyword),
                forward);
    }

    /**
     * Returns false both when there is no engine and when the search has not finished, so callers
     * cannot tell these two cases apart.
     */
    public boolean isSearchFinished(@Nullable String chatKey) {
        if (nativeHandle == 0L) {
            return false;
        }
        return isSearchFinishedImpl(nativeHandle, chatKey);
    }

    @Nullable
    public List<String> searchInSession(@Nullable String sessionId, @Nullable String keyword, int direction) {
        if (nativeHandle == 0L) {
            return null;
        }
        return searchInSessionImpl(nativeHandle, sessionId, keyword, direction);
    }

    @Nullable
    public String searchMessages(@Nullable String keyword, @Nullable String sessionId, int direction) {
        if (nativeHandle == 0L) {
            return null;
        }
        return searchMessagesImpl(nativeHandle, keyword, sessionId, direction);
    }

    @Nullable
    public String searchMessagesWithFilter(@Nullable String toNumber, @Nullable String keyword, @Nullable List<String> filterList,
                                           int direction, long startTime, long endTime) {
        if (nativeHandle == 0L) {
            return null;
        }
        return searchMessagesWithFilterImpl(nativeHandle, toNumber, keyword, filterList, direction, startTime, endTime);
    }

    @Nullable
    public String searchDisplayName(@Nullable String jid) {
        if (nativeHandle == 0L) {
            return null;
        }
        return searchDisplayNameImpl(nativeHandle, jid);
    }

    public boolean isPBXMessageContact(@Nullable String contact) {
        if (nativeHandle == 0L) {
            return false;
        }
        return isPBXMessageContactImpl(nativeHandle, contact);
    }

    public boolean isPBXMessageSession(@Nullable String sessionID) {
        if (nativeHandle == 0L) {
            return false;
        }
        return isPBXMessageSessionImpl(nativeHandle, sessionID);
    }

    public boolean isForwardSession(@Nullable String sessionID) {
        if (nativeHandle == 0L) {
            return false;
        }
        return isForwardSessionImpl(nativeHandle, sessionID);
    }

    /**
     * Takes the same inputs as requestSearchSessionOrSender but returns a list straight from
     * native code instead of one string.
     */
    @Nullable
    public List<String> localSearchSessionOrSender(@Nullable String searchID, @Nullable String keyword, int forward) {
        if (nativeHandle == 0L) {
            return null;
        }
        return localSearchSessionOrSenderImpl(nativeHandle, StringUtils.safeString(searchID), StringUtils.safeString(keyword), forward);
    }

    public String getSessionName(@Nullable String sessionID) {
        if (nativeHandle == 0L) {
            return null;
        }
        return getSessionNameImpl(nativeHandle, sessionID);
    }

    /**
     * The keywords list and the time range are passed to native code without any checks here.
     */
    @Nullable
    public String asyncLocalSearchMessage(@Nullable String searchID, @Nullable String sessionId,
                                          @Nullable List<String> keywords, int forward,
                                          long beginTime, long endTime) {
        if (nativeHandle == 0L) {
            return null;
        }
        return asyncLocalSearchMessageImpl(nativeHandle,
                searchID, sessionId, keywords, forward, beginTime, endTime);
    }

    /**
     * 获取消息的前后上下文消息
     *
     * @param sessionID 会话 ID
     * @param messageID 消息 ID
     * @param extra     自定义数据
     * @return 任务ID，返回null则表示请求失败
     */
    @Nullable
    public String requestMsgViewContext(@Nullable String sessionID, @Nullable String messageID, int extra) {
        if (nativeHandle == 0L) {
            return null;
        }

        // A null or empty ID stops the request in Java, so the caller gets null exactly as for a
        // failed request and native code always receives both IDs.
        if (StringUtils.isEmptyOrNull(sessionID) || StringUtils.isEmptyOrNull(messageID)) {
            return null;
        }
        return requestMsgViewContextImpl(nativeHandle, sessionID, messageID, extra);
    }

    /** The key is a session id, or a message id for a file sent in a message. */
    public boolean hasDownloadHandle(@Nullable String key) {
        if (nativeHandle == 0L) {
            return false;
        }
        return hasDownloadHandleImpl(nativeHandle, key);
    }

    /**
     * Takes the same kind of key as hasDownloadHandle. Check hasDownloadHandle first when a null
     * return must be told apart from a missing engine.
     */
    @Nullable
    public String getDownloadHandle(@Nullable String key) {
        if (nativeHandle == 0L) {
            return null;
        }
        return getDownloadHandleImpl(nativeHandle, key);
    }

    public String getExtensionId(@Nullable String address) {
        if (nativeHandle == 0L) {
            return null;
        }
        return getExtensionIdImpl(nativeHandle, address);
    }

    public PhoneProtos.PBXFile getFileByWebFileIndex(@Nullable String sessionID, @Nullable String messageID, @Nullable String webFileID) {
        if (nativeHandle == 0L) {
            return null;
        }
        // All three IDs are passed through safeString. A null result and an unparsable payload
        // both yield null, so null does not show which of the two happened.
        byte[] result = getFileByWebFileIndexImpl(nativeHandle, StringUtils.safeString(sessionID), StringUtils.safeString(messageID), StringUtils.safeString(webFileID));
        if (result == null) {
            return null;
        }

        try {
            return PhoneProtos.PBXFile.parseFrom(result);
        } catch (InvalidProtocolBufferException ex) {
            return null;
        }
    }

    @Nullable
    public List<PhoneProtos.PBXMessage> getMessageContext(@Nullable String sessionID, @Nullable String messageID) {
        if (nativeHandle == 0L) {
            return null;
        }

        if (StringUtils.isEmptyOrNull(sessionID) || StringUtils.isEmptyOrNull(messageID)) {
            return null;
        }

        byte[] bytes = getMessageContextImpl(nativeHandle, sessionID, messageID);
        if (bytes == null) {
            return null;
        }

        // A parse failure leaves this null. Together with the empty check below, callers receive
        // either a non-empty list or null, never an empty list.
        PhoneProtos.PBXMessageList messageList = null;
        try {
            messageList = PhoneProtos.PBXMessageList.parseFrom(bytes);
        } catch (InvalidProtocolBufferException ex) {

        }

        if (messageList == null || messageList.getMessagesCount() == 0) {
            return null;
        }
        return messageList.getMessagesList();
    }

    public String requestBatchSyncSessions(@Nullable List<String> sessionIds) {
        if (nativeHandle == 0L) {
            return null;
        }

        if (CollectionUtils.isEmpty(sessionIds)) {
            return null;
        }
        return requestBatchSyncSessionsImpl(nativeHandle, sessionIds);
    }

    @Nullable
    public PhoneProtos.PBXMessage getMessageByMessageID(@Nullable String sessionID, @Nullable String messageID) {
        if (nativeHandle == 0L) {
            return null;
        }

        if (StringUtils.isEmptyOrNull(sessionID) || StringUtils.isEmptyOrNull(messageID)) {
            return null;
        }

        byte[] bytes = getMessageByMessageIDImpl(nativeHandle, sessionID, messageID);
        // A zero-length array is rejected as well as null, because protobuf parses zero bytes into
        // a default message with no fields set. Returning that would look like a real message.
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        // If parsing fails, this stays null and is returned as null.
        PhoneProtos.PBXMessage message = null;
        try {
            message = PhoneProtos.PBXMessage.parseFrom(bytes);
        } catch (InvalidProtocolBufferException ex) {

        }
        return message;
    }

    /**
     * Each native method takes the engine handle first. The byte[] results hold serialized
     * PhoneProtos messages that the public wrappers decode.
     */
    private native boolean isPBXMessageSessionImpl(long handle, @Nullable String sessionID);
    private native boolean isPBXMessageContactImpl(long handle, @Nullable String sessionID);
    private native boolean isForwardSessionImpl(long handle, @Nullable String sessionID);
    private native byte[] getFileByWebFileIndexImpl(long handle, @Nullable String sessionID, @Nullable String to, @Nullable String webFileID);
    private native String  getExtensionIdImpl(long handle, String address);
    private native void    clearSearchResultSinkImpl(long handle);
    private native void    setSearchResultSinkImpl(long hadnle, long key);
    private native List<String> localSearchSessionOrSenderImpl(long handle, @Nullable String searchID, @Nullable String keyword, int forward);
    private native String requestSearchSessionOrSenderImpl(long handle, @Nullable String searchID, @Nullable String keyword, int forward);
    private native String asyncLocalSearchMessageImpl(long handle, @Nullable String searchID, @Nullable String sessionId,
                                                      @Nullable List<String> keywords, int forward, long beginTime, long endTime);
    private native String requestMsgViewContextImpl(long handle, @Nullable String sessionID, @Nullable String messageID, int extra);
    private native String getSessionNameImpl(long handle, @Nullable String sessionID);
    private native byte[] getMessageContextImpl(long handle, @Nullable String sessionID, @Nullable String messageID);
    private native byte[] getMessageByMessageIDImpl(long handle, @Nullable String sessionID, @Nullable String messageID);
    private native String requestBatchSyncSessionsImpl(long handle, @Nullable List<String> sessionIds);
    private native boolean isSearchFinishedImpl(long handle, @Nullable String chatKey);
    private native List<String> searchInSessionImpl(long handle, @Nullable String sessionId, @Nullable String keyword, int direction);
    private native String searchMessagesImpl(long handle, @Nullable String keyword, @Nullable String sessionId, int direction);
    private native String searchMessagesWithFilterImpl(long handle, @Nullable String toNumber, @Nullable String keyword,
                                                       @Nullable List<String> filterList, int direction, long startTime, long endTime);
    private native String searchDisplayNameImpl(long handle, @Nullable String jid);
    private native boolean hasDownloadHandleImpl(long handle, @Nullable String key);
    private native String getDownloadHandleImpl(long handle, @Nullable String key);

    // Members its callers use whose values the engine holds (natives in the siblings' style)
    public boolean hasSessionData(@Nullable String sessionID) {
        // Returns false both for a missing engine and when the engine reports no data for the
        // session.
        if (nativeHandle == 0L) {
            return false;
        }
        return hasSessionDataImpl(nativeHandle, sessionID);
    }

    /**
     * Follows the same steps as getFileByWebFileIndex but passes a file ID as the second key. Null
     * IDs are passed through safeString, and missing or unparsable bytes yield null.
     */
    public PhoneProtos.PBXFile getFile(@Nullable String sessionID, @Nullable String fileID, @Nullable String webFileID) {
        if (nativeHandle == 0L) {
            return null;
        }
        byte[] result = getFileImpl(nativeHandle, StringUtils.safeString(sessionID), StringUtils.safeString(fileID), StringUtils.safeString(webFileID));
        if (result == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXFile.parseFrom(result);
        } catch (InvalidProtocolBufferException ex) {
            return null;
        }
    }

    /**
     * These use the same calling convention as the native methods above: the engine handle first,
     * and a serialized PBXFile returned as bytes.
     */
    private native boolean hasSessionDataImpl(long handle, @Nullable String sessionID);
    private native byte[] getFileImpl(long handle, @Nullable String sessionID, @Nullable String fileID, @Nullable String webFileID);
}

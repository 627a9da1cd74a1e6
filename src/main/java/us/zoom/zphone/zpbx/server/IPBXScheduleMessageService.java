/*
 * Wraps one native schedule-message service object, identified by the long handle given to the
 * constructor, behind plain Java methods for counting, paging, fetching, creating, updating,
 * sending, deleting and syncing scheduled messages. Every public method checks the handle first.
 * When it is 0, the method returns a neutral value (0, false, null or nothing) and makes no native
 * call; otherwise it forwards to a private native method that takes the handle as its first
 * argument. Byte-array results are parsed into PhoneProtos messages, and both a null array and a
 * parse failure become null. The two set*Sink methods attach sinks by lazily initialising a
 * singleton listener and passing its native handler to the service, and uninitialize detaches and
 * releases the event sink.
 */
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.zphone.server.ISIPBaseListenerUI;

/**
 * Holds no Java-side state beyond the handle, so message data is never cached here and each query
 * goes back to the native side.
 */
public class IPBXScheduleMessageService {
    /**
     * A value of 0 means there is no native object. It is assigned only in the constructor, so a
     * service created with 0 stays inert and every call short-circuits.
     */
    private long nativeHandle = 0;
    public IPBXScheduleMessageService(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }
    /**
     * Tears down the event sink only. It returns early when the handle is 0 or when the event sink
     * singleton is not initialised, so calling it twice, or before setEventSink, does nothing.
     */
    public void uninitialize() {
        if(nativeHandle == 0) {
            return;
        }
        IPBXScheduleMessageServiceEventSinkUI eventSinkUI = IPBXScheduleMessageServiceEventSinkUI.getInstance();
        if(!eventSinkUI.initialized()) {
            return;
        }
        // Clears the sink on the service side first, so the service stops holding the listener's
        // native handler before nativeUninit releases that handler and resets the singleton's
        // stored value to 0.
        clearEventSinkImpl(nativeHandle);
        eventSinkUI.nativeUninit();
    }
    public int getScheduleMessageCount() {
        if(nativeHandle == 0) {
            return 0;
        }
        return getCountOfScheduleMessagesImpl(nativeHandle);
    }
    /**
     * The token comes straight from native code; null means either the handle is 0 or native
     * returned no token.
     */
    public String getScheduleMessageSyncToken() {
        if(nativeHandle == 0) {
            return null;
        }
        return getScheduleMessageSyncTokenImpl(nativeHandle);
    }
    public boolean hasMoreOldScheduleMessagesToSync() {
        if(nativeHandle == 0) {
            return false;
        }
        return hasMoreOldScheduleMessagesToSyncImpl(nativeHandle);
    }
    public void setDataStorageSink() {
        if(nativeHandle == 0) {
            return;
        }
        ISIPBaseListenerUI listenerUI = IPBXScheduleMessageDataStorageSinkUI.getInstance();
        // init() runs only when the singleton is not yet initialised, and a result of 0 from it is
        // treated as failure, so no sink is attached. An already initialised singleton is reused,
        // so repeated calls hand the same native handler to the service again.
        if(!listenerUI.initialized() && listenerUI.init() == 0) {
            return;
        }
        setDataStorageSinkImpl(nativeHandle, listenerUI.getMNativeHandler());
    }
    /**
     * Follows the same lazy-init pattern as setDataStorageSink, but uses the event sink singleton,
     * which is the one uninitialize later tears down.
     */
    public void setEventSink() {
        if(nativeHandle == 0) {
            return;
        }
        ISIPBaseListenerUI listenerUI = IPBXScheduleMessageServiceEventSinkUI.getInstance();
        if(!listenerUI.initialized() && listenerUI.init() == 0) {
            return;
        }
        setEventSinkImpl(nativeHandle, listenerUI.getMNativeHandler());
    }
    /**
     * Returns null in three cases that callers cannot tell apart: the handle is 0, native returned
     * no bytes, or the bytes are not a valid PBXSmsScheduleMessageList, in which case the parse
     * exception is swallowed. The other byte-array getters below follow the same pattern.
     */
    public PhoneProtos.PBXSmsScheduleMessageList getScheduleMessagesByPage(String queryToken, int pageSize) {
        if(nativeHandle == 0) {
            return null;
        }
        byte[] protoBufBytes = getScheduleMessagesByPageImpl(nativeHandle, queryToken, pageSize);
        if(protoBufBytes == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXSmsScheduleMessageList.parseFrom(protoBufBytes);
        } catch (InvalidProtocolBufferException ignored) {}
        return null;
    }
    public PhoneProtos.PBXSmsScheduleMessageList getFirstPageScheduleMessages(int pageSize) {
        if(nativeHandle == 0) {
            return null;
        }
        byte[] protoBufBytes = getFirstPageScheduleMessagesImpl(nativeHandle, pageSize);
        if(protoBufBytes == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXSmsScheduleMessageList.parseFrom(protoBufBytes);
        } catch (InvalidProtocolBufferException ignored) {}
        return null;
    }
    /**
     * The index is not checked against getScheduleMessageCount here; it goes straight to the
     * native call, and a null byte result gives null.
     */
    public PhoneProtos.PBXSmsScheduleMessage getScheduleMessageProtoByIndex(int index) {
        if(nativeHandle == 0) {
            return null;
        }
        byte[] protoBufBytes = getScheduleMessageProtoByIndexImpl(nativeHandle, index);
        if(protoBufBytes == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXSmsScheduleMessage.parseFrom(protoBufBytes);
        } catch (InvalidProtocolBufferException ignored) {}
        return null;
    }
    public PhoneProtos.PBXSmsScheduleMessageList getNextScheduleMessages(String queryToken, int pageSize) {
        if(nativeHandle == 0) {
            return null;
        }
        byte[] protoBufBytes = getNextScheduleMessagesImpl(nativeHandle, queryToken, pageSize);
        if(protoBufBytes == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXSmsScheduleMessageList.parseFrom(protoBufBytes);
        } catch (InvalidProtocolBufferException ignored) {}
        return null;
    }
    /**
     * A null input returns null before any native call. Otherwise the message is serialised with
     * toByteArray, so native receives raw protobuf bytes, the reverse of the parseFrom step used
     * by the getters.
     */
    public String requestUpdateScheduleMessage(PhoneProtos.PBXScheduleMessageInput input) {
        if(nativeHandle == 0) {
            return null;
        }
        if(input == null) {
            return null;
        }
        return requestUpdateScheduleMessageImpl(nativeHandle, input.toByteArray());
    }
    public PhoneProtos.PBXSmsScheduleMessageList getScheduleMessagesIdsBySessionId(String sessionId, String queryToken, int pageSize) {
        if(nativeHandle == 0) {
            return null;
        }
        byte[] protoBufBytes = getScheduleMessagesIdsBySessionIdImpl(nativeHandle, sessionId, queryToken, pageSize);
        if(protoBufBytes == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXSmsScheduleMessageList.parseFrom(protoBufBytes);
        } catch (InvalidProtocolBufferException ignored) {}
        return null;
    }
    /**
     * Unlike the create and update requests, this method passes the id through without a null
     * check.
     */
    public String requestSendScheduleMessage(String id) {
        if(nativeHandle == 0) {
            return null;
        }
        return requestSendScheduleMessageImpl(nativeHandle, id);
    }
    public PhoneProtos.PBXSmsScheduleMessage getScheduleMessageProtoById(String id) {
        if(nativeHandle == 0) {
            return null;
        }
        byte[] protoBufBytes = getScheduleMessageProtoByIdImpl(nativeHandle, id);
        if(protoBufBytes == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXSmsScheduleMessage.parseFrom(protoBufBytes);
        } catch (InvalidProtocolBufferException ignored) {}
        return null;
    }
    /**
     * All five options reach the native call unchanged and in the same order. The result is the
     * native string, or null when the handle is 0.
     */
    public String requestSyncScheduleMessages(boolean noCache, boolean noAutoResolve, int syncCount, boolean syncAddOnly, int pageSize) {
        if(nativeHandle == 0) {
            return null;
        }
        return requestSyncScheduleMessagesImpl(nativeHandle, noCache, noAutoResolve, syncCount, syncAddOnly, pageSize);
    }
    public String requestSyncNewScheduleMessages(boolean noAutoResolve, int pageSize) {
        if(nativeHandle == 0) {
            return null;
        }
        return requestSyncNewScheduleMessagesImpl(nativeHandle, noAutoResolve, pageSize);
    }
    public String requestSyncMoreOldScheduleMessages(int syncCount, boolean noAutoResolve, int firstPageSize) {
        if(nativeHandle == 0) {
            return null;
        }
        return requestSyncMoreOldScheduleMessagesImpl(nativeHandle, syncCount, noAutoResolve, firstPageSize);
    }
    public String requestCreateScheduleMessage(PhoneProtos.PBXScheduleMessageInput input) {
        if(nativeHandle == 0) {
            return null;
        }
        if(input == null) {
            return null;
        }
        return requestCreateScheduleMessageImpl(nativeHandle, input.toByteArray());
    }
    /**
     * The list object is passed to native code as is; no Java-side copy or null check is made.
     */
    public String requestDeleteScheduleMessages(List<String> ids) {
        if(nativeHandle == 0) {
            return null;
        }
        return requestDeleteScheduleMessagesImpl(nativeHandle, ids);
    }
    public boolean isScheduleMessageEnabled() {
        if(nativeHandle == 0) {
            return false;
        }
        return isScheduleMessageEnabledImpl(nativeHandle);
    }
    public String requestScheduleMessagesBySession(String sessionId) {
        if(nativeHandle == 0) {
            return null;
        }
        return requestScheduleMessagesBySessionImpl(nativeHandle, sessionId);
    }
    public String requestScheduleMessagesByNumbers(List<String> phoneNumbers) {
        if(nativeHandle == 0) {
            return null;
        }
        return requestScheduleMessagesByNumbersImpl(nativeHandle, phoneNumbers);
    }
    /**
     * Returns nothing, so a call with handle 0 is dropped without any sign to the caller.
     */
    public void loadScheduleMessages() {
        if(nativeHandle == 0) {
            return;
        }
        loadScheduleMessagesImpl(nativeHandle);
    }
    public String requestScheduleMessageSync() {
        if(nativeHandle == 0) {
            return null;
        }
        return requestScheduleMessageSyncImpl(nativeHandle);
    }
    /**
     * This getter and the two after it use parseList instead of repeating the parse block.
     * requestID, sessionId and searchType are forwarded untouched.
     */
    public PhoneProtos.PBXSmsScheduleMessageList getScheduleMessagesBySession(String requestID, String sessionId, int searchType) {
        if(nativeHandle == 0) {
            return null;
        }
        return parseList(getScheduleMessagesBySessionImpl(nativeHandle, requestID, sessionId, searchType));
    }
    public PhoneProtos.PBXSmsScheduleMessageList getAllScheduleMessages(int searchType) {
        if(nativeHandle == 0) {
            return null;
        }
        return parseList(getAllScheduleMessagesImpl(nativeHandle, searchType));
    }
    public PhoneProtos.PBXSmsScheduleMessageList getScheduleMessagesByRequest(String requestID, int searchType) {
        if(nativeHandle == 0) {
            return null;
        }
        return parseList(getScheduleMessagesByRequestImpl(nativeHandle, requestID, searchType));
    }
    /**
     * Static because it needs no handle. A null input and InvalidProtocolBufferException both map
     * to null, matching the inline parsing in the earlier getters.
     */
    private static PhoneProtos.PBXSmsScheduleMessageList parseList(byte[] protoBufBytes) {
        if(protoBufBytes == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXSmsScheduleMessageList.parseFrom(protoBufBytes);
        } catch (InvalidProtocolBufferException ignored) {}
        return null;
    }
    /**
     * These native methods are private, so they are reached only through the handle-checked
     * wrappers above. byte[] returns carry serialised PhoneProtos messages, and the two byte[]
     * parameters carry a serialised PBXScheduleMessageInput.
     */
    private native void clearEventSinkImpl(long nativeHandle);
    private native void loadScheduleMessagesImpl(long nativeHandle);
    private native String requestScheduleMessageSyncImpl(long nativeHandle);
    private native byte[] getScheduleMessagesBySessionImpl(long nativeHandle, String requestID, String sessionId, int searchType);
    private native byte[] getAllScheduleMessagesImpl(long nativeHandle, int searchType);
    private native byte[] getScheduleMessagesByRequestImpl(long nativeHandle, String requestID, int searchType);
    private native int getCountOfScheduleMessagesImpl(long nativeHandle);
    private native String getScheduleMessageSyncTokenImpl(long nativeHandle);
    private native boolean hasMoreOldScheduleMessagesToSyncImpl(long nativeHandle);
    /**
     * The second argument of this method and the next is the listener's native handler from
     * getMNativeHandler, not a Java object.
     */
    private native void setDataStorageSinkImpl(long nativeHandle, long dataStorageNativeHandle);
    private native void setEventSinkImpl(long nativeHandle, long eventSinkNativeHandle);
    private native byte[] getScheduleMessagesByPageImpl(long nativeHandle, String queryToken, int pageSize);
    private native byte[] getFirstPageScheduleMessagesImpl(long nativeHandle, int pageSize);
    private native byte[] getScheduleMessageProtoByIndexImpl(long nativeHandle, int i);
    private native byte[] getNextScheduleMessagesImpl(long nativeHandle, String queryToken, int pageSize);
    private native String requestUpdateScheduleMessageImpl(long nativeHandle, byte[] input);
    private native byte[] getScheduleMessagesIdsBySessionIdImpl(long nativeHandle, String sessionId, String queryToken, int pageSize);
    private native String requestSendScheduleMessageImpl(long nativeHandle, String id);
    private native byte[] getScheduleMessageProtoByIdImpl(long nativeHandle, String id);
    private native String requestSyncScheduleMessagesImpl(long nativeHandle, boolean noCache, boolean noAutoResolve, int syncCount, boolean syncAddOnly, int pageSize);
    private native String requestSyncNewScheduleMessagesImpl(long nativeHandle, boolean noAutoResolve, int pageSize);
    private native String requestSyncMoreOldScheduleMessagesImpl(long nativeHandle, int syncCount, boolean noAutoResolve, int firstPageSize);
    private native String requestCreateScheduleMessageImpl(long nativeHandle, byte[] input);
    private native String requestDeleteScheduleMessagesImpl(long nativeHandle, List<String> scheduleIds);
    private native boolean isScheduleMessageEnabledImpl(long nativeHandle);
    private native String requestScheduleMessagesBySessionImpl(long nativeHandle, String sessionId);
    private native String requestScheduleMessagesByNumbersImpl(long nativeHandle, List<String> phoneNumbers);
}

/*
 * Forwards message-service requests to native code through one handle. Methods declared to return
 * String pass on the native String unchanged, or null with a 0 handle; boolean queries pass on the
 * native answer; void methods give the caller no result. Structured data crosses as protocol
 * buffer bytes: getSyncState and deleteMessages parse what comes back, while deleteMessages,
 * blockNumbers, unblockNumbers and sendMessage serialize their protos with toByteArray first.
 * getMessageDataAPI and getScheduleMessageService wrap child handles in their own classes.
 * initialize and unInitialize go straight to native code, and no method here consults
 * isInitialized before forwarding.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;

/**
 * Wraps the native message service (sync, session requests, downloads). Every call returns a default without touching native code while the handle is 0.
 */
public class IPBXMessageAPI {
    /**
     * Only the constructor assigns it, and unInitialize does not clear it, so calls after
     * unInitialize still reach native code through the same handle.
     */
    private long nativeHandle;

    public IPBXMessageAPI(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * false comes back both for a 0 handle and for a service native code reports as not
     * initialized, so false alone does not say which.
     */
    public boolean isInitialized() {
        if (nativeHandle == 0) {
            return false;
        }
        return isInitializedImpl(nativeHandle);
    }

    /**
     * Forwards every call, so repeated calls all reach native code even when isInitialized already
     * reports true.
     */
    public void initialize() {
        if (nativeHandle == 0) {
            return;
        }
        initializeImpl(nativeHandle);
    }

    public void unInitialize() {
        if (nativeHandle == 0) {
            return;
        }
        unInitializeImpl(nativeHandle);
    }

    @Nullable
    public IPBXMessageDataAPI getMessageDataAPI() {
        if (nativeHandle == 0) {
            return null;
        }
        // A 0 child handle gives null rather than an IPBXMessageDataAPI holding 0, so one null
        // check covers both a 0 parent handle and a 0 child handle.
        long handle = getMessageDataAPIImpl(nativeHandle);
        if (handle == 0) {
            return null;
        }
        return new IPBXMessageDataAPI(handle);
    }

    @Nullable
    public IPBXScheduleMessageService getScheduleMessageService() {
        if (nativeHandle == 0) {
            return null;
        }
        // Same child-handle rule as getMessageDataAPI, for IPBXScheduleMessageService.
        long handle = getScheduleMessageServiceImpl(nativeHandle);
        if (handle == 0) {
            return null;
        }
        return new IPBXScheduleMessageService(handle);
    }

    @Nullable
    public PhoneProtos.PBXMessageSyncState getSyncState() {
        if (nativeHandle == 0) {
            return null;
        }
        byte[] data = getSyncStateImpl(nativeHandle);
        // Null or empty bytes give null before parsing; parseFrom on zero bytes would otherwise
        // return a PBXMessageSyncState with every field unset.
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageSyncState.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * randomDelay and delay go to native code unchanged; nothing here checks that delay is
     * positive, so 0 or a negative value reaches native code as given.
     */
    public void requestFullSync(boolean randomDelay, int delay) {
        if (nativeHandle == 0) {
            return;
        }
        requestFullSyncImpl(nativeHandle, randomDelay, delay);
    }

    /**
     * Takes the same delay arguments as requestFullSync and forwards them the same way.
     */
    public void requestIncrementalSync(boolean randomDelay, int delay) {
        if (nativeHandle == 0) {
            return;
        }
        requestIncrementalSyncImpl(nativeHandle, randomDelay, delay);
    }

    /**
     * Unlike the two sync requests it returns the native String; null can come from a 0 handle or
     * from native code, and the caller cannot tell which.
     */
    @Nullable
    public String requestSessions(boolean randomDelay, int delay) {
        if (nativeHandle == 0) {
            return null;
        }
        return requestSessionsImpl(nativeHandle, randomDelay, delay);
    }

    @Nullable
    public String requestSessionsByType(int type, boolean randomDelay, int delay) {
        if (nativeHandle == 0) {
            return null;
        }
        return requestSessionsByTypeImpl(nativeHandle, type, randomDelay, delay);
    }

    /**
     * Here and in every later method, session and message ids are not checked for null or empty;
     * they reach native code as given.
     */
    @Nullable
    public String requestSessionById(String sessionId) {
        if (nativeHandle == 0) {
            return null;
        }
        return requestSessionByIdImpl(nativeHandle, sessionId);
    }

    /**
     * The list reaches native code as given, null included; unlike blockNumbers, no copy or
     * null-to-empty conversion happens here.
     */
    @Nullable
    public String requestSessionByNumbers(List<String> phoneNumbers) {
        if (nativeHandle == 0) {
            return null;
        }
        return requestSessionByNumbersImpl(nativeHandle, phoneNumbers);
    }

    @Nullable
    public String requestSessionUpdate(String sessionId) {
        if (nativeHandle == 0) {
            return null;
        }
        return requestSessionUpdateImpl(nativeHandle, sessionId);
    }

    @Nullable
    public String requestSessionOption(String sessionId, int option) {
        if (nativeHandle == 0) {
            return null;
        }
        return requestSessionOptionImpl(nativeHandle, sessionId, option);
    }

    @Nullable
    public String requestCreateSession(String fromNumber, List<String> toNumbers) {
        if (nativeHandle == 0) {
            return null;
        }
        return requestCreateSessionImpl(nativeHandle, fromNumber, toNumbers);
    }

    /**
     * action is an int code forwarded unchecked, as option is in requestSessionOption.
     */
    @Nullable
    public String requestUpdateMembers(String sessionId, List<String> members, int action) {
        if (nativeHandle == 0) {
            return null;
        }
        return requestUpdateMembersImpl(nativeHandle, sessionId, members, action);
    }

    /**
     * Takes the same fromNumber and toNumbers pair as requestCreateSession; false comes back for a
     * 0 handle as well as for a false native answer.
     */
    public boolean hasSessionForNumbers(String fromNumber, List<String> toNumbers) {
        if (nativeHandle == 0) {
            return false;
        }
        return hasSessionForNumbersImpl(nativeHandle, fromNumber, toNumbers);
    }

    /**
     * isSessionAvailable and isArchivedSession give false for a 0 handle, the same value as a
     * negative native answer.
     */
    public boolean isSessionAvailable(String sessionId) {
        if (nativeHandle == 0) {
            return false;
        }
        return isSessionAvailableImpl(nativeHandle, sessionId);
    }

    public boolean isArchivedSession(String sessionId) {
        if (nativeHandle == 0) {
            return false;
        }
        return isArchivedSessionImpl(nativeHandle, sessionId);
    }

    /** Whether the server holds sessions beyond the ones loaded so far. */
    public boolean hasMoreSessions() {
        if (nativeHandle == 0) {
            return false;
        }
        return hasMoreSessionsImpl(nativeHandle);
    }

    /** Requests the next page of at most count sessions; returns the request id. */
    @Nullable
    public String requestLoadMoreSessions(int count) {
        if (nativeHandle == 0) {
            return null;
        }
        return requestLoadMoreSessionsImpl(nativeHandle, count);
    }

    /** Requests the deletion of a server session; returns the request id. */
    @Nullable
    public String requestDeleteSession(String sessionId) {
        if (nativeHandle == 0) {
            return null;
        }
        return requestDeleteSessionImpl(nativeHandle, sessionId);
    }

    /** Whether the local copy of the session is behind the server and has to be synced. */
    public boolean needSyncSession(String sessionId) {
        if (nativeHandle == 0) {
            return false;
        }
        return needSyncSessionImpl(nativeHandle, sessionId);
    }

    @Nullable
    public String syncSession(String sessionId) {
        if (nativeHandle == 0) {
            return null;
        }
        return syncSessionImpl(nativeHandle, sessionId);
    }

    /**
     * Differs from syncSession only by passing forParticipants through to native code.
     */
    @Nullable
    public String syncSessionData(String sessionId, boolean forParticipants) {
        if (nativeHandle == 0) {
            return null;
        }
        return syncSessionDataImpl(nativeHandle, sessionId, forParticipants);
    }

    @Nullable
    public String syncMessage(String messageId) {
        if (nativeHandle == 0) {
            return null;
        }
        return syncMessageImpl(nativeHandle, messageId);
    }

    /**
     * Returns void, unlike syncMessage, so the caller gets no String back for this request;
     * timestamp and older are forwarded unchanged.
     */
    public void syncMessages(String sessionId, long timestamp, boolean older) {
        if (nativeHandle == 0) {
            return;
        }
        syncMessagesImpl(nativeHandle, sessionId, timestamp, older);
    }

    /**
     * updateSession, refreshSession and handleTransferTimeout each return void and drop the call
     * silently with a 0 handle.
     */
    public void updateSession(String sessionId) {
        if (nativeHandle == 0) {
            return;
        }
        updateSessionImpl(nativeHandle, sessionId);
    }

    public void refreshSession(String sessionId) {
        if (nativeHandle == 0) {
            return;
        }
        refreshSessionImpl(nativeHandle, sessionId);
    }

    public void handleTransferTimeout(String sessionId) {
        if (nativeHandle == 0) {
            return;
        }
        handleTransferTimeoutImpl(nativeHandle, sessionId);
    }

    /**
     * Forwards both sessionId and localSessionId, as sendMessage does, with force passed through
     * unchanged.
     */
    @Nullable
    public String resendMessage(String sessionId, String localSessionId, String messageId, boolean force) {
        if (nativeHandle == 0) {
            return null;
        }
        return resendMessageImpl(nativeHandle, sessionId, localSessionId, messageId, force);
    }

    @Nullable
    public PhoneProtos.DeleteMessageOutput deleteMessages(PhoneProtos.DeleteMessageParamInput input) {
        if (nativeHandle == 0) {
            return null;
        }
        // A null input returns null before native code is called, so toByteArray is never invoked
        // on null.
        if (input == null) {
            return null;
        }
        // The request goes out as serialized bytes and the output comes back the same way.
        byte[] data = deleteMessagesImpl(nativeHandle, input.toByteArray());
        // Null or zero bytes give null; for example a native result of length 0 yields null rather
        // than a DeleteMessageOutput with every field unset.
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.DeleteMessageOutput.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public void blockNumbers(List<PhoneProtos.PBXMessageBlockNumberParamProto> numbers) {
        if (nativeHandle == 0) {
            return;
        }
        // Each proto is serialized in list order; a null list leaves numbersBytes empty, so native
        // code is handed a non-null list whenever the handle is not 0.
        List<byte[]> numbersBytes = new ArrayList<>();
        if (numbers != null) {
            // A null element makes toByteArray throw here, before native code is called, and
            // nothing of the list is sent.
            for (PhoneProtos.PBXMessageBlockNumberParamProto item : numbers) {
                numbersBytes.add(item.toByteArray());
            }
        }
        blockNumbersImpl(nativeHandle, numbersBytes);
    }

    public void unblockNumbers(List<PhoneProtos.PBXMessageUnBlockNumberParamProto> numbers) {
        if (nativeHandle == 0) {
            return;
        }
        // Same conversion as blockNumbers, applied to unblock protos.
        List<byte[]> numbersBytes = new ArrayList<>();
        if (numbers != null) {
            for (PhoneProtos.PBXMessageUnBlockNumberParamProto item : numbers) {
                numbersBytes.add(item.toByteArray());
            }
        }
        unblockNumbersImpl(nativeHandle, numbersBytes);
    }

    /**
     * All six arguments are forwarded unchanged; isThumbnail and isFullSize are separate flags and
     * nothing here rejects both being true.
     */
    @Nullable
    public String downloadFile(String sessionId, String messageId, String fileId, String webFileId, boolean isThumbnail, boolean isFullSize) {
        if (nativeHandle == 0) {
            return null;
        }
        return downloadFileImpl(nativeHandle, sessionId, messageId, fileId, webFileId, isThumbnail, isFullSize);
    }

    /**
     * downloadHandle is a String passed through unchanged; cancelDownload takes the same kind of
     * value.
     */
    @Nullable
    public String requestDownloadToken(String downloadHandle) {
        if (nativeHandle == 0) {
            return null;
        }
        return requestDownloadTokenImpl(nativeHandle, downloadHandle);
    }

    /**
     * Returns void, so the caller gets no result saying whether the cancel took effect.
     */
    public void cancelDownload(String downloadHandle) {
        if (nativeHandle == 0) {
            return;
        }
        cancelDownloadImpl(nativeHandle, downloadHandle);
    }

    @Nullable
    public String requestGroupMembers(String sessionId) {
        if (nativeHandle == 0) {
            return null;
        }
        return requestGroupMembersImpl(nativeHandle, sessionId);
    }

    @Nullable
    public String resolveSessionAddress(String sessionId, String jid) {
        if (nativeHandle == 0) {
            return null;
        }
        return resolveSessionAddressImpl(nativeHandle, sessionId, jid);
    }

    public void markSessionAsRead(String sessionId) {
        if (nativeHandle == 0) {
            return;
        }
        markSessionAsReadImpl(nativeHandle, sessionId);
    }

    /**
     * respondSession and releaseSession both take a session id alone and return the native String
     * unchanged, null with a 0 handle.
     */
    @Nullable
    public String respondSession(String sessionId) {
        if (nativeHandle == 0) {
            return null;
        }
        return respondSessionImpl(nativeHandle, sessionId);
    }

    @Nullable
    public String releaseSession(String sessionId) {
        if (nativeHandle == 0) {
            return null;
        }
        return releaseSessionImpl(nativeHandle, sessionId);
    }

    @Nullable
    public String requestAutoReply(String phoneNumber) {
        if (nativeHandle == 0) {
            return null;
        }
        return requestAutoReplyImpl(nativeHandle, phoneNumber);
    }

    /** Asks the engine for the session's message templates; they arrive in OnRequestDoneForTemplates. */
    @Nullable
    public String requestTemplateList(String sessionId) {
        if (nativeHandle == 0) {
            return null;
        }
        return requestTemplateListImpl(nativeHandle, sessionId);
    }

    /** Gives the engine the name (and the jid, for a chat contact) a contact search found for the number. */
    public void updateMessageContent(String phoneNumber, String name, String jid) {
        if (nativeHandle == 0) {
            return;
        }
        updateMessageContentImpl(nativeHandle, phoneNumber, name, jid);
    }

    /**
     * Sends a message into a server session (sessionId) or a local one (localSessionId), the other id empty;
     * the network details go along when given. Returns the message id.
     */
    @Nullable
    public String sendMessage(String sessionId, String localSessionId, String text, List<String> filePathList,
                              String fromNumber, List<String> toNumberList,
                              @Nullable PhoneProtos.PBXNetWorkInfoEx.Builder networkInfoEx, boolean flag) {
        if (nativeHandle == 0) {
            return null;
        }
        // The builder is built at call time, so whatever it holds at this moment is sent; a null
        // builder sends null bytes.
        byte[] networkInfo = networkInfoEx == null ? null : networkInfoEx.build().toByteArray();
        return sendMessageImpl(nativeHandle, sessionId, localSessionId, text, filePathList, fromNumber,
                toNumberList, networkInfo, flag);
    }

    /**
     * All native methods are private and take the handle as their first argument; the public
     * wrappers above are their only callers in this class.
     */
    private native boolean isInitializedImpl(long handle);
    private native void initializeImpl(long handle);
    private native void unInitializeImpl(long handle);
    private native long getMessageDataAPIImpl(long handle);
    private native long getScheduleMessageServiceImpl(long handle);
    private native byte[] getSyncStateImpl(long handle);
    private native void requestFullSyncImpl(long handle, boolean randomDelay, int delay);
    private native void requestIncrementalSyncImpl(long handle, boolean randomDelay, int delay);
    private native String requestSessionsImpl(long handle, boolean randomDelay, int delay);
    private native String requestSessionsByTypeImpl(long handle, int type, boolean randomDelay, int delay);
    private native String requestSessionByIdImpl(long handle, String sessionId);
    private native String requestSessionByNumbersImpl(long handle, List<String> phoneNumbers);
    private native String requestSessionUpdateImpl(long handle, String sessionId);
    private native String requestSessionOptionImpl(long handle, String sessionId, int option);
    private native String requestCreateSessionImpl(long handle, String fromNumber, List<String> toNumbers);
    private native String requestUpdateMembersImpl(long handle, String sessionId, List<String> members, int action);
    private native boolean hasSessionForNumbersImpl(long handle, String fromNumber, List<String> toNumbers);
    private native boolean isSessionAvailableImpl(long handle, String sessionId);
    private native boolean isArchivedSessionImpl(long handle, String sessionId);
    private native boolean hasMoreSessionsImpl(long handle);
    private native String requestLoadMoreSessionsImpl(long handle, int count);
    private native String requestDeleteSessionImpl(long handle, String sessionId);
    private native boolean needSyncSessionImpl(long handle, String sessionId);
    private native String syncSessionImpl(long handle, String sessionId);
    private native String syncSessionDataImpl(long handle, String sessionId, boolean forParticipants);
    private native String syncMessageImpl(long handle, String messageId);
    private native void syncMessagesImpl(long handle, String sessionId, long timestamp, boolean older);
    private native void updateSessionImpl(long handle, String sessionId);
    private native void refreshSessionImpl(long handle, String sessionId);
    private native void handleTransferTimeoutImpl(long handle, String sessionId);
    private native String resendMessageImpl(long handle, String sessionId, String localSessionId, String messageId, boolean force);
    private native byte[] deleteMessagesImpl(long handle, byte[] input);
    private native void blockNumbersImpl(long handle, List<byte[]> numbers);
    private native void unblockNumbersImpl(long handle, List<byte[]> numbers);
    private native String downloadFileImpl(long handle, String sessionId, String messageId, String fileId, String webFileId, boolean isThumbnail, boolean isFullSize);
    private native String requestDownloadTokenImpl(long handle, String downloadHandle);
    private native void cancelDownloadImpl(long handle, String downloadHandle);
    private native String requestGroupMembersImpl(long handle, String sessionId);
    private native String resolveSessionAddressImpl(long handle, String sessionId, String jid);
    private native void markSessionAsReadImpl(long handle, String sessionId);
    private native String respondSessionImpl(long handle, String sessionId);
    private native String releaseSessionImpl(long handle, String sessionId);
    private native String requestAutoReplyImpl(long handle, String phoneNumber);
    private native String requestTemplateListImpl(long handle, String sessionId);
    private native void updateMessageContentImpl(long handle, String phoneNumber, String name, String jid);
    private native String sendMessageImpl(long handle, String sessionId, String localSessionId, String text,
                                          List<String> filePathList, String fromNumber, List<String> toNumberList,
                                          byte[] networkInfoEx, boolean flag);
}

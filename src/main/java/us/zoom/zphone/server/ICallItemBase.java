/*
 * Wraps a native call handle and passes each accessor on to a private native method along with
 * that handle. Callers read call state without touching native code. Every public accessor checks
 * the handle first: with 0 it returns null for strings, 0 for numbers and false for flags. The
 * handle is fixed at construction, and nothing in this class frees it, so the native object must
 * outlive the wrapper. getMonitorInfoProto is the one accessor that decodes as well: it turns
 * native bytes into a protobuf message.
 */
package us.zoom.zphone.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.google.protobuf.InvalidProtocolBufferException;

/**
 * Java view of one native SIP call object (the plain SIP integration's call, and the base of the
 * PBX, Avaya and Mitel call items). A handle of 0 means there is no native call: the accessors then
 * return null without calling native code.
 */
public class ICallItemBase extends SipCallItem {

    /**
     * Final, so a wrapper built with 0 stays empty for its whole life and every accessor keeps
     * short-circuiting.
     */
    private final long nativeHandle;

    public ICallItemBase(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public String getRemoteName() {
        return nativeHandle == 0L ? null : getRemoteNameImpl(nativeHandle);
    }

    public String getDisplayName3() {
        return nativeHandle == 0L ? null : getDisplayNameImpl(nativeHandle);
    }

    @Override
    public String getCallId() {
        return nativeHandle == 0L ? null : getCallIdImpl(nativeHandle);
    }

    @Override
    public int getCallStatus() {
        // 0 doubles as the empty value, so a caller cannot tell a missing native call from a
        // status that is itself 0. The same holds for the other int and boolean accessors.
        return nativeHandle == 0L ? 0 : getCallStatusImpl(nativeHandle);
    }

    @Override
    public int getCallType() {
        return nativeHandle == 0L ? 0 : getCallTypeImpl(nativeHandle);
    }

    @Override
    public int getCallLevel() {
        return nativeHandle == 0L ? 0 : getCallLevelImpl(nativeHandle);
    }

    @Override
    public boolean isIncoming() {
        return nativeHandle == 0L ? false : isIncomingImpl(nativeHandle);
    }

    @Override
    public String getPeerUri() {
        return nativeHandle == 0L ? null : getPeerUriImpl(nativeHandle);
    }

    @Override
    public String getPeerDisplayName() {
        return nativeHandle == 0L ? null : getPeerDisplayNameImpl(nativeHandle);
    }

    @Override
    public String getSipNumber() {
        return nativeHandle == 0L ? null : getSipNumberImpl(nativeHandle);
    }

    /**
     * Two overloads share this name: this one reads a single related id, while the indexed one
     * reads the index-th of getRelatedCallCount ids through a separate native method.
     */
    @Override
    public String getRelatedCallId() {
        return nativeHandle == 0L ? null : getRelatedCallIdImpl(nativeHandle);
    }

    @Override
    public long getPathHandle() {
        return nativeHandle == 0L ? 0L : getPathHandleImpl(nativeHandle);
    }

    @Override
    public boolean isConferenceCall() {
        return nativeHandle == 0L ? false : isConferenceCallImpl(nativeHandle);
    }

    @Override
    public boolean isInConference() {
        return nativeHandle == 0L ? false : isInConferenceImpl(nativeHandle);
    }

    @Override
    public int getConferenceRole() {
        return nativeHandle == 0L ? 0 : getConferenceRoleImpl(nativeHandle);
    }

    @Override
    public int getConferenceParticipantCount() {
        return nativeHandle == 0L ? 0 : getConferenceParticipantCountImpl(nativeHandle);
    }

    /**
     * index is not range-checked here; it goes to native code exactly as given.
     */
    @Override
    public String getConferenceParticipantCallId(int index) {
        return nativeHandle == 0L ? null : getConferenceParticipantCallIdImpl(nativeHandle, index);
    }

    @Override
    public String getLinkedCallId() {
        return nativeHandle == 0L ? null : getLinkedCallIdImpl(nativeHandle);
    }

    @Override
    public String getParentCallId() {
        return nativeHandle == 0L ? null : getParentCallIdImpl(nativeHandle);
    }

    @Override
    public String getPeerName() {
        return nativeHandle == 0L ? null : getPeerNameImpl(nativeHandle);
    }

    @Override
    public boolean isDismissed() {
        return nativeHandle == 0L ? false : isDismissedImpl(nativeHandle);
    }

    @Override
    public boolean isHidden() {
        return nativeHandle == 0L ? false : isHiddenImpl(nativeHandle);
    }

    @Override
    public boolean isFromApi() {
        return nativeHandle == 0L ? false : isFromApiImpl(nativeHandle);
    }

    @Override
    public boolean isInCall() {
        return nativeHandle == 0L ? false : isInCallImpl(nativeHandle);
    }

    @Override
    public boolean isInMergedCall() {
        return nativeHandle == 0L ? false : isInMergedCallImpl(nativeHandle);
    }

    @Override
    public boolean isThreatCall() {
        return nativeHandle == 0L ? false : isThreatCallImpl(nativeHandle);
    }

    @Override
    public int getRecordingStatus() {
        return nativeHandle == 0L ? 0 : getRecordingStatusImpl(nativeHandle);
    }

    @Override
    public int getLastActionType() {
        return nativeHandle == 0L ? 0 : getLastActionTypeImpl(nativeHandle);
    }

    @Override
    public int getCallGenerateType() {
        return nativeHandle == 0L ? 0 : getCallGenerateTypeImpl(nativeHandle);
    }

    @Override
    public int getRelatedCallCount() {
        return nativeHandle == 0L ? 0 : getRelatedCallCountImpl(nativeHandle);
    }

    /**
     * index is passed to native code unchecked; this overload maps to the two-argument
     * getRelatedCallIdImpl.
     */
    @Override
    public String getRelatedCallId(int index) {
        return nativeHandle == 0L ? null : getRelatedCallIdImpl(nativeHandle, index);
    }

    @Override
    public PhoneProtos.CmmSIPCallMonitorInfoProto getMonitorInfoProto() {
        // A 0 handle yields null bytes, so the single check below covers both no call and native
        // code returning nothing.
        byte[] data = nativeHandle == 0L ? null : getMonitorInfoProtoImpl(nativeHandle);
        // An empty array is treated like null because parsing zero bytes would give a default
        // message rather than null. Callers get null for every case of no monitor info.
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.CmmSIPCallMonitorInfoProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Native counterparts, one per accessor, each taking the handle first. Being private, they are
     * reached only through the zero-checked public methods.
     */
    private native String getRemoteNameImpl(long nativeHandle);

    private native String getDisplayNameImpl(long nativeHandle);

    private native String getCallIdImpl(long nativeHandle);

    private native int getCallStatusImpl(long nativeHandle);

    private native int getCallTypeImpl(long nativeHandle);

    private native int getCallLevelImpl(long nativeHandle);

    private native boolean isIncomingImpl(long nativeHandle);

    private native String getPeerUriImpl(long nativeHandle);

    private native String getPeerDisplayNameImpl(long nativeHandle);

    private native String getSipNumberImpl(long nativeHandle);

    private native String getRelatedCallIdImpl(long nativeHandle);

    private native long getPathHandleImpl(long nativeHandle);

    private native boolean isConferenceCallImpl(long nativeHandle);

    private native boolean isInConferenceImpl(long nativeHandle);

    private native int getConferenceRoleImpl(long nativeHandle);

    private native int getConferenceParticipantCountImpl(long nativeHandle);

    private native String getConferenceParticipantCallIdImpl(long nativeHandle, int index);

    private native String getLinkedCallIdImpl(long nativeHandle);

    private native String getParentCallIdImpl(long nativeHandle);

    private native String getPeerNameImpl(long nativeHandle);

    private native boolean isDismissedImpl(long nativeHandle);

    private native boolean isHiddenImpl(long nativeHandle);

    private native boolean isFromApiImpl(long nativeHandle);

    private native boolean isInCallImpl(long nativeHandle);

    private native boolean isInMergedCallImpl(long nativeHandle);

    private native boolean isThreatCallImpl(long nativeHandle);

    private native int getRecordingStatusImpl(long nativeHandle);

    private native int getLastActionTypeImpl(long nativeHandle);

    private native int getCallGenerateTypeImpl(long nativeHandle);

    private native int getRelatedCallCountImpl(long nativeHandle);

    /**
     * Overload of getRelatedCallIdImpl with an index; JNI tells the two apart by their signatures.
     */
    private native String getRelatedCallIdImpl(long nativeHandle, int index);

    private native byte[] getMonitorInfoProtoImpl(long nativeHandle);
}

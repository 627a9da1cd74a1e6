/*
 * Drives conference actions in native code through one controller handle: event registration,
 * merge and add checks, starting a conference, adding, removing and acting on participants,
 * calling a peer, inviting a number, and ending or releasing the conference. Each public method
 * validates its inputs or the handle, returning false or doing nothing when a check fails, and
 * then forwards to a private native method. Structured arguments are serialized to protobuf bytes
 * before the call, either built field by field or through MergeCallParamMappingKt.toProto. Events
 * such as a participant being added or removed arrive through ISIPConferenceEventSinkUI, which
 * registerListener attaches to this controller.
 */
package us.zoom.zphone.zpbx.conference;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.google.protobuf.GeneratedMessageLite;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.CmmCallPeerDataBean;
import us.zoom.zphone.server.CmmSipApi;

/**
 * Conference controller API
 */
public class ISIPConferenceControllerAPI {

    /**
     * Zero means no native controller; most public methods check it and return early.
     */
    private long nativeHandle;

    public ISIPConferenceControllerAPI(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * Returns whatever CmmSipApi currently holds; this class keeps no instance of its own.
     */
    public static ISIPConferenceControllerAPI getInstance() {
        return CmmSipApi.getConferenceControllerApi();
    }

    private native void addListenerImpl(long nativeHandle, long nativeHandler);

    /**
     * unregister listener for conference
     */
    public void unregisterListener() {
        // There is nothing to remove without a controller, and an uninitialized sink was never
        // added, so both cases return early.
        if (nativeHandle == 0) {
            return;
        }
        ISIPConferenceEventSinkUI instance = ISIPConferenceEventSinkUI.getInstance();
        if (!instance.initialized()) {
            return;
        }
        // The listener must be removed before nativeUninit, because nativeUninit frees the sink's
        // native handler and resets it to 0. After that, getMNativeHandler no longer names the
        // registered handler.
        removeListenerImpl(nativeHandle, instance.getMNativeHandler());
        instance.nativeUninit();
    }

    /**
     * register listener for conference
     */
    public void registerListener() {
        if (nativeHandle == 0) {
            return;
        }
        ISIPConferenceEventSinkUI instance = ISIPConferenceEventSinkUI.getInstance();
        // The sink is initialized lazily on first registration, and a 0 result means native setup
        // failed, so no listener is added. An already initialized sink is reused, so calling this
        // twice passes the same handler to addListenerImpl twice.
        if (!instance.initialized()) {
            long result = instance.init();
            if (result == 0) {
                return;
            }
        }
        addListenerImpl(nativeHandle, instance.getMNativeHandler());
    }

    /**
     * @param data MergeCallParamProto (MergeCallParamBean)
     * @return boolean
     */
    private native boolean canHoldMergeTwoCallsImpl(long nativeHandle, byte[] data);

    /**
     * Check if the two specified calls can be held and merged
     *
     * @param mergeCallParamBean MergeCallParamBean
     * @return boolean
     */
    public boolean canHoldMergeTwoCalls(MergeCallParamBean mergeCallParamBean) {
        if (nativeHandle == 0) {
            return false;
        }
        // Copies the bean into a MergeCallParamProto field by field. canMergeTwoCalls builds the
        // same proto, while addParticipant and canAddParticipant use
        // MergeCallParamMappingKt.toProto.
        PhoneProtos.MergeCallParamProto.Builder mergeCallParamBuilder = PhoneProtos.MergeCallParamProto.newBuilder();
        mergeCallParamBuilder.setMergeCallId(mergeCallParamBean.getMergeCallId());
        mergeCallParamBuilder.setMergeCallType(mergeCallParamBean.getMergeCallType());
        mergeCallParamBuilder.setAddCallId(mergeCallParamBean.getAddCallId());
        mergeCallParamBuilder.setAddCallType(mergeCallParamBean.getAddCallType());
        mergeCallParamBuilder.setIsNeedHold(mergeCallParamBean.isNeedHold());

        return canHoldMergeTwoCallsImpl(nativeHandle, mergeCallParamBuilder.build().toByteArray());
    }

    /**
     * @param data    call id
     * @param isMerge boolean
     * @return boolean
     */
    private native boolean initConferenceImpl(long nativeHandle, String data, boolean isMerge);

    /**
     * Returns false for a null or empty call id without calling native code; otherwise the id and
     * merge flag go straight to native code.
     */
    public boolean initConference(String callId, boolean isMerge) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        return initConferenceImpl(nativeHandle, callId, isMerge);
    }

    /**
     * @param data MergeCallParamProto (MergeCallParamBean)
     * @return boolean
     */
    private native boolean canMergeTwoCallsImpl(long nativeHandle, byte[] data);

    /**
     * Check if the two specified calls can be merged
     *
     * @param mergeCallParamBean MergeCallParamBean
     * @return boolean
     */
    public boolean canMergeTwoCalls(MergeCallParamBean mergeCallParamBean) {
        if (nativeHandle == 0) {
            return false;
        }
        PhoneProtos.MergeCallParamProto.Builder mergeCallParamBuilder = PhoneProtos.MergeCallParamProto.newBuilder();
        mergeCallParamBuilder.setMergeCallId(mergeCallParamBean.getMergeCallId());
        mergeCallParamBuilder.setMergeCallType(mergeCallParamBean.getMergeCallType());
        mergeCallParamBuilder.setAddCallId(mergeCallParamBean.getAddCallId());
        mergeCallParamBuilder.setAddCallType(mergeCallParamBean.getAddCallType());
        mergeCallParamBuilder.setIsNeedHold(mergeCallParamBean.isNeedHold());
        return canMergeTwoCallsImpl(nativeHandle, mergeCallParamBuilder.build().toByteArray());
    }

    /**
     * @param data MergeCallParamProto (MergeCallParamBean)
     * @return boolean
     */
    private native boolean addParticipantImpl(long nativeHandle, byte[] data);

    /**
     * Adds a participant to the conference.
     *
     * @param mergeCallParamBean MergeCallParamBean
     * @return boolean
     */
    public boolean addParticipant(MergeCallParamBean mergeCallParamBean) {
        // Both the added call id and the merge call id are required. The bean itself must be
        // non-null, since its getters are called directly.
        if (StringUtils.isEmptyOrNull(mergeCallParamBean.getAddCallId())) {
            return false;
        }
        if (StringUtils.isEmptyOrNull(mergeCallParamBean.getMergeCallId())) {
            return false;
        }
        // The bean is converted twice, once for the log line and once for the bytes sent to native
        // code.
        Logger2.info("addParticipant", MergeCallParamMappingKt.toProto(mergeCallParamBean).toString());
        return addParticipantImpl(nativeHandle, MergeCallParamMappingKt.toProto(mergeCallParamBean).toByteArray());
    }

    /**
     * Remove a particular call from a conference
     */
    private native boolean removeParticipantImpl(long nativeHandle, String callId, String memberId);

    /**
     * Rejects a null or empty call id or member id before the native call.
     */
    public boolean removeParticipant(String callId, String memberId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        if (StringUtils.isEmptyOrNull(memberId)) {
            return false;
        }

        return removeParticipantImpl(nativeHandle, callId, memberId);
    }

    private native boolean handleParticipantImpl(long nativeHandle, String callId, int ptype, List<String> pList);

    /**
     * Checks run in order: call id, null list, handle, empty list. Each failing check returns
     * false, so an empty pList, for example, never reaches handleParticipantImpl. The ptype value
     * is passed through unchanged.
     */
    public boolean handleParticipant(String callId, int ptype, List<String> pList) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        if (pList == null) {
            return false;
        }
        if (nativeHandle == 0) {
            return false;
        }
        if (pList.isEmpty()) {
            return false;
        }
        return handleParticipantImpl(nativeHandle, callId, ptype, pList);
    }

    private native boolean callPeerImpl(long nativeHandle, String callId, byte[] callPeerData, byte[] context, boolean isAnonymous);

    /**
     * The peer bean must be non-null. Nullable string fields go through StringUtils.safeString.
     * The optional user data proto is serialized separately and passed as the context argument, or
     * as null when absent.
     */
    public boolean callPeer(String callId, CmmCallPeerDataBean peerDataBean, boolean isAnonymous) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        if (nativeHandle == 0) {
            return false;
        }
        PhoneProtos.CmmCallPeerDataProto.Builder diBuild = PhoneProtos.CmmCallPeerDataProto.newBuilder();
        diBuild.setCountryCode(peerDataBean.getCountryCode())
                .setPeerUri(StringUtils.safeString(peerDataBean.getPeerUri()))
                .setNumberType(peerDataBean.getNumberType())
                .setPeerName(StringUtils.safeString(peerDataBean.getPeerName()))
                .setPushCallActionType(peerDataBean.getPushCallActionType())
                .setEmCallType(peerDataBean.getEmCallType())
                .setEmCallActionType(peerDataBean.getEmCallActionType())
                .setPeerLocation(StringUtils.safeString(peerDataBean.getPeerLocation()))
                .setFlags(peerDataBean.getCallPeerFlags());
        GeneratedMessageLite data = peerDataBean.getUserDataProto();
        byte[] userData = null;
        if (data != null) {
            userData = data.toByteArray();
        }

        // Protobuf setters reject null, so the nomadic and CDR messages are set only when the bean
        // has them.
        if (peerDataBean.getNomadicLocation() != null) {
            diBuild.setNomadicInfo(peerDataBean.getNomadicLocation());
        }

        if (peerDataBean.getSipCallCDRInfoProto() != null) {
            diBuild.setCdrInfo(peerDataBean.getSipCallCDRInfoProto());
        }
        return callPeerImpl(nativeHandle, callId, diBuild.build().toByteArray(), userData, isAnonymous);
    }

    private native boolean inviteMemberImpl(long nativeHandle, String callId, String number);

    /**
     * Both the call id and the number are required; either missing returns false.
     */
    public boolean inviteMember(String callId, String number) {
        if (StringUtils.isEmptyOrNull(callId) || StringUtils.isEmptyOrNull(number)) {
            return false;
        }
        if (nativeHandle == 0) {
            return false;
        }
        return inviteMemberImpl(nativeHandle, callId, number);
    }

    private native void endConferenceImpl(long nativeHandle);

    public void endConference() {
        if (nativeHandle == 0) {
            return;
        }
        endConferenceImpl(nativeHandle);
    }

    private native void releaseConferenceImpl(long nativeHandle);

    public void releaseConference() {
        if (nativeHandle == 0) {
            return;
        }
        releaseConferenceImpl(nativeHandle);
    }

    private native void removeListenerImpl(long nativeHandle, long nativeHandler);

    // Members the class's own code calls (its piece holding them is missing)

    /**
     * @param data MergeCallParamProto (MergeCallParamBean)
     * @return boolean
     */
    private native boolean canAddParticipantImpl(long nativeHandle, byte[] data);

    /** Whether the engine allows adding the bean's call to the conference; false without a native controller. */
    public boolean canAddParticipant(MergeCallParamBean mergeCallParamBean) {
        if (nativeHandle == 0) {
            return false;
        }
        // Serialized through the same toProto mapping used by addParticipant.
        return canAddParticipantImpl(nativeHandle, MergeCallParamMappingKt.toProto(mergeCallParamBean).toByteArray());
    }
}

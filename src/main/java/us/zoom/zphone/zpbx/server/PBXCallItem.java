/*
 * Wraps one native PBX call item, addressed by a long handle, and exposes its state through the
 * CallSessionInfo interface. Nearly every accessor first checks that the handle is non-zero and
 * then calls one native method. Numbers and flags come back directly, while structured data comes
 * back as a serialized protobuf byte array that is parsed into a PhoneProtos message; parse errors
 * are logged and become null. A few methods build on the others: getDisplayName chooses among the
 * peer name, a formatted peer number and the remote name, getRedirectInfo rebuilds its message
 * from call path nodes, and hasOption and isTranscribing test what other accessors return. Static
 * helpers classify call ids by prefix and put markers around anonymous numbers.
 */
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.server.CallSessionInfo;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.server.ICallItemBase;
import us.zoom.zphone.server.IOneTapJoinMeetingController;
import us.zoom.zphone.utils.EmergencyNumberUtils;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.MonitorEndpoints;
import us.zoom.zphone.zpsi.CmmPSIServiceHelper;
import us.zoom.zphone.zpbx.conference.ConferenceNode;

/**
 * Its only state is the native handle, and every value is read from native code again on each
 * call, so nothing is cached between calls.
 */
public class PBXCallItem extends ICallItemBase implements CallSessionInfo {

    /**
     * The handle goes to the base class and is also kept here, so the accessors below can pass it
     * to their native methods.
     */
    public PBXCallItem(long handle) {
        super(handle);
        // A zero handle makes every accessor that checks it return its default (false, 0, null, or
        // the fixed numbers in getSpamCallType and getCallState) without calling native code.
        nativeHandle = handle;
    }

    /**
     * Tag for the error logs written when a native byte array fails to parse.
     */
    private static final String LOG_TAG = "CmmSIPCallItem";
    private long nativeHandle;


    /**
     * Puts '@[' before the number and ']@' after it, so '12345' becomes '@[12345]@'; by string
     * concatenation a null argument becomes '@[null]@', which isMarkerWrapped then accepts.
     */
    public static String wrapWithMarkers(String anonymousNumber) {
        return "@[" + anonymousNumber + "]@";
    }

    /**
     * Only the two ends are checked and the text between them is not, so '@[]@' passes while
     * '@[12345' and null fail.
     */
    public static boolean isMarkerWrapped(String anonymousNumber) {
        return anonymousNumber != null && anonymousNumber.startsWith("@[") && anonymousNumber.endsWith("]@");
    }

    @Override
    public void setEmergencyInfo(PhoneProtos.CmmSIPCallEmergencyInfo emergencyInfo) {
        // Nothing is sent when there is no native item or no info; otherwise the message goes to
        // native code as its serialized protobuf bytes.
        if (nativeHandle == 0L || emergencyInfo == null) {
            return;
        }
        setEmergencyInfoForMobileImpl(nativeHandle, emergencyInfo.toByteArray());
    }

    /** A cloud PBX call id: any id but an integration (PSI) call item's. */
    public static boolean isPbxCallId(String callId) {
        // Null is neither a PBX id nor a non-SIP id because both checks reject it first; any
        // non-null id without the PSI prefix counts as PBX.
        return callId != null && !isNonSipCallId(callId);
    }

    /** Ids of integration (PSI) call items carry their own prefix; every other id is a SIP call's. */
    public static boolean isNonSipCallId(String callId) {
        // A plain, case-sensitive String.startsWith match on the prefix.
        return callId != null && callId.startsWith(CmmPSIServiceHelper.CALL_ITEM_PREFIX);
    }
    @Override
    public boolean isInbound() {
        if (nativeHandle == 0L) {
            return false;
        } else {
            // Answers with the native isCallParkedImpl flag.
            return this.isCallParkedImpl(nativeHandle);
        }
    }

    @Override
    public boolean isHeld () {
        if (nativeHandle == 0L) {
            return false;
        } else {
            // Answers with the native isPeerHasGreetingImpl flag.
            return this.isPeerHasGreetingImpl(nativeHandle);
        }
    }

    @Override
    public PhoneProtos.CmmSIPCallEmergencyInfo getEmergencyInfo() {
        if (nativeHandle == 0L) {
            return null;
        } else {
            // Null data, an empty array and a parse failure all give null; only the parse failure
            // is also logged.
            byte[] data = this.getEmergencyInfoImpl(nativeHandle);
            if (data != null && data.length > 0) {
                try {
                    return PhoneProtos.CmmSIPCallEmergencyInfo.parseFrom(data);
                } catch (InvalidProtocolBufferException e) {
                    Logger2.error(LOG_TAG, e, "[getEmergencyInfo]exception");
                }
            }
            return null;
        }
    }

    @Override
    public ConferenceNode getConferenceNode() {
        if (nativeHandle == 0L) {
            return null;
        } else {
            // A zero node handle from native means there is no conference node; otherwise each
            // call builds a fresh ConferenceNode wrapper.
            long cNode = getConferenceNodeImpl(nativeHandle);
            if (cNode == 0L) {
                return null;
            } else {
                return new ConferenceNode(cNode);
            }
        }
    }

    @Override
    public String getDisplayName3() {
        // Anonymous calls show an empty name here instead of whatever the base class would return.
        return isAnonymous() ? "" : super.getDisplayName3();
    }

    @Override
    public PhoneProtos.CmmSIPCallE2EEResultProto getE2eeResult() {
        if (nativeHandle == 0L) {
            return null;
        } else {
            // Same pattern as getEmergencyInfo: null, empty or unparsable data all yield null.
            byte[] data = getE2EEResultImpl(nativeHandle);
            if (data != null && data.length > 0) {
                try {
                    return PhoneProtos.CmmSIPCallE2EEResultProto.parseFrom(data);
                } catch (InvalidProtocolBufferException e) {
                    Logger2.error(LOG_TAG, e, "[getE2EEResult]exception");
                }
            }

            return null;
        }
    }

    @Override
    public PhoneProtos.CmmSIPCallMonitorInfoProto getMonitorInfo() {
        if (nativeHandle == 0L) {
            return null;
        } else {
            // Null, empty or unparsable monitor data all yield null.
            byte[] data = getMonitorInfoImpl(nativeHandle);
            if (data != null && data.length > 0) {
                try {
                    return PhoneProtos.CmmSIPCallMonitorInfoProto.parseFrom(data);
                } catch (InvalidProtocolBufferException e) {
                    Logger2.error(LOG_TAG, e, "[getMonitorInfo]exception");
                }
            }
            return null;
        }
    }

    @Override
    public PhoneProtos.CmmSIPCallExtraInfoProto getExtraInfo() {
        if (nativeHandle == 0L) {
            return null;
        } else {
            byte[] data = getExtraCallInfoImpl(nativeHandle);
            // Only null is rejected here, not an empty array; an empty array parses to a message
            // with no fields set, so callers get a non-null default message.
            if (data != null) {
                try {
                    return PhoneProtos.CmmSIPCallExtraInfoProto.parseFrom(data);
                } catch (InvalidProtocolBufferException e) {
                    Logger2.error(LOG_TAG, e, "[getExtraCallInfo]exception");
                }
            }
            return null;
        }
    }

    @Override
    public boolean isBlocked() {
        if (nativeHandle == 0L) {
            return false;
        } else {
            // Answers with the native isInviteToMeetingByPhoneImpl flag.
            return this.isInviteToMeetingByPhoneImpl(nativeHandle);
        }
    }

    @Override
    public boolean isTransferred() {
        if (nativeHandle == 0L) {
            return false;
        } else {
            // Answers with the native isIntercomCallImpl flag.
            return this.isIntercomCallImpl(nativeHandle);
        }
    }

    @Override
    public PhoneProtos.CmmSIPCallRedirectInfoProto getRedirectInfo() {
        if (nativeHandle == 0L) {
            return null;
        } else {
            // Starts as null so that missing data, empty data and a parse failure all end in a
            // null return.
            PhoneProtos.CmmSIPCallRedirectInfoProto info = null;
            byte[] data = getRedirectInfoImpl(nativeHandle);
            if (null != data && data.length > 0) {

                try {
                    info = PhoneProtos.CmmSIPCallRedirectInfoProto.parseFrom(data);
                    // The value of getCreateTime, which reads getCallPathInfoImpl, serves as the
                    // native call path handle here; when it is zero the parsed message is returned
                    // unchanged.
                    long callPathHandle = getCreateTime();
                    // Rebuild the redirect info with names and numbers taken from the call path nodes
                    if(callPathHandle != 0){
                        // This is a new builder, not info.toBuilder(), so the name and number
                        // fields come only from the path nodes: a name in the raw message is lost
                        // when the matching node has none.
                        PhoneProtos.CmmSIPCallRedirectInfoProto.Builder infoBuilder = PhoneProtos.CmmSIPCallRedirectInfoProto.newBuilder();
                        CallPathInfo callPathInfo = new CallPathInfo(callPathHandle);
                        // The forward node supplies the last name and number, and the to node
                        // supplies the end name and number.
                        long fNodeHandle = callPathInfo.getForwardNode();
                        CallPathNode cpnode = new CallPathNode(fNodeHandle);
                        long tNodeHandle = callPathInfo.getToNode();
                        CallPathNode tNode = new CallPathNode(tNodeHandle);
                        PhoneProtos.CmmSIPEntity2Proto fromEntity = cpnode.getEntity();
                        PhoneProtos.CmmSIPEntity2Proto toEntity = tNode.getEntity();
                        if(fromEntity != null) {
                            // Empty or null values are skipped, so the field stays unset instead
                            // of holding an empty string.
                            if(!StringUtils.isEmptyOrNull(fromEntity.getName())) {
                                infoBuilder.setLastName(fromEntity.getName());
                            }
                            if(!StringUtils.isEmptyOrNull(fromEntity.getNumber())) {
                                infoBuilder.setLastNumber(fromEntity.getNumber());
                            }
                        }
                        if(toEntity != null) {
                            if(!StringUtils.isEmptyOrNull(toEntity.getName())) {
                                infoBuilder.setEndName(toEntity.getName());
                            }
                            if(!StringUtils.isEmptyOrNull(toEntity.getNumber())) {
                                infoBuilder.setEndNumber(toEntity.getNumber());
                            }
                        }
                        // Only these five fields are copied from the parsed message; any other
                        // field it holds is absent from the rebuilt one.
                        if (info != null) {
                            infoBuilder.setLastType(info.getLastType());
                            infoBuilder.setEndType(info.getEndType());
                            infoBuilder.setEndExtId(info.getEndExtId());
                            infoBuilder.setDisplayName(info.getDisplayName());
                            infoBuilder.setDisplayNumber(info.getDisplayNumber());
                        }
                        info = infoBuilder.build();
                    }

                } catch (InvalidProtocolBufferException e) {
                    Logger2.error(LOG_TAG, e, "[getRedirectInfo]exception");
                    info = null;
                }
            }

            return info;
        }
    }

    @Override
    public boolean isRinging () {
        if (nativeHandle == 0L) {
            return false;
        } else {
            // Answers with the native isBargeEnableInE911Impl flag.
            return this.isBargeEnableInE911Impl(nativeHandle);
        }
    }

    @Override
    public PhoneProtos.PbxPlatformUserDataProto getUserData () {
        if (nativeHandle == 0L) {
            return null;
        } else {
            byte[] userData = this.getUserDataImpl(nativeHandle);
            // An empty array means there is no user data and gives null.
            if (userData.length <= 0) {
                return null;
            } else {
                try {
                    return PhoneProtos.PbxPlatformUserDataProto.parseFrom(userData);
                } catch (InvalidProtocolBufferException e) {
                    Logger2.error(LOG_TAG, e, "[getUserData]exception");
                    return null;
                }
            }
        }
    }

    @Override
    public PhoneProtos.IPBXCallGreetingProto getGreetingInfo () {
        if (nativeHandle == 0L) {
            return null;
        } else {
            byte[] data = this.getCallGreetingImpl(nativeHandle);
            // Only null counts as missing; an empty array parses to a greeting message with no
            // fields set.
            if (data != null) {
                try {
                    return PhoneProtos.IPBXCallGreetingProto.parseFrom(data);
                } catch (InvalidProtocolBufferException e) {
                    Logger2.error(LOG_TAG, e, "[getCallGreeting]exception");
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    // True when every bit of the mask is set in the remote capabilities
    @Override
    public boolean hasOption (long mask) {
        // The capabilities come from getTimeoutMs, which returns getRemoteCapabilitiesImpl. With
        // mask 0b0110 and capabilities 0b1110 the AND is 0b0110, equal to the mask, so the result
        // is true; with 0b0100 the AND is 0b0100, so false. A zero mask is always true, and with
        // no native item the capabilities read as 0, so any non-zero mask is false.
        return (getTimeoutMs() & mask) == mask;
    }

    @Override
    public PhoneProtos.PBXAICallSummaryInfoProto getAiSummary() {
        if (nativeHandle == 0L) {
            return null;
        } else {
            byte[] data = getAICallSummaryInfoImpl(nativeHandle);
            // Only null counts as missing; an empty array parses to a summary with no fields set.
            if (null != data) {
                try {
                    return PhoneProtos.PBXAICallSummaryInfoProto.parseFrom(data);
                } catch (InvalidProtocolBufferException e) {
                    Logger2.error(LOG_TAG, e, "[getAICallSummaryInfo]exception");
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    @Override
    public List<PhoneProtos.CmmSIPCallRemoteMemberProto> getRemoteMembers() {
        if (nativeHandle == 0L) {
            return null;
        } else {
            byte[] data = getRemoteMergerMembersImpl(nativeHandle);

            if (data != null) {
                // An empty array gives null, while a parsed message that holds no members still
                // yields an empty list.
                if(data.length <= 0) {
                    return null;
                }
                PhoneProtos.CmmSIPCallRemoteMemberProtoList list = null;
                try {
                    list = PhoneProtos.CmmSIPCallRemoteMemberProtoList.parseFrom(data);
                    if(list == null) {
                        return null;
                    }
                } catch (InvalidProtocolBufferException e) {
                    Logger2.error(LOG_TAG, e, "[getRemoteMergerMembers]exception");
                    return null;
                }
                return list.getMemberListList();
            } else {
                return null;
            }
        }
    }

    @Override
    public String getRemoteNumber() {
        // Needs no native item: it asks the one-tap join controller for the part of the dialed
        // number still left to dial, and returns null when no controller is available.
        IOneTapJoinMeetingController oneTapController = CmmSipApi.getOneTapJoinController();
        if (oneTapController == null) {
            return null;
        }
        return oneTapController.getRemainingDialingPart(this.getDialedNumber());
    }

    @Override
    public boolean isPrivate() {
        if (nativeHandle == 0L) {
            return false;
        } else {
            // Answers with ignoreServerNameImpl; getDisplayName uses this flag to leave out the
            // peer display name and the remote-name fallback.
            return ignoreServerNameImpl(nativeHandle);
        }
    }

    @Override
    public boolean usesDefaultCallerId() {
        if (nativeHandle == 0L) {
            return false;
        } else {
            // Read by isServerNamePreferred: when this is true, the peer name is not returned
            // early in getDisplayName.
            return usesDefaultCallerIdImpl(nativeHandle);
        }
    }

    @Override
    public boolean isAutoAnswer() {
        if (nativeHandle == 0L) {
            return false;
        } else {
            // Answers with the native getIsHandOffCallImpl flag.
            return getIsHandOffCallImpl(nativeHandle);
        }
    }

    @Override
    public long getCallOptions() {
        if (nativeHandle == 0L) {
            return 0L;
        } else {
            return getCallOptionsImpl(nativeHandle);
        }
    }

    @Override
    public String getLineId() {
        if (nativeHandle == 0L) {
            return null;
        } else {
            return getLineIdImpl(nativeHandle);
        }
    }

    @Override
    public String getSid() {
        if (nativeHandle == 0L) {
            return null;
        } else {
            return getSidImpl(nativeHandle);
        }
    }

    @Override
    public int getSpamCallType() {
        if (nativeHandle == 0L) {
            // With no native item the spam type is 1 rather than 0.
            return 1;
        } else {
            return getSpamCallTypeImpl(nativeHandle);
        }
    }

    @Override
    public String getTraceId() {
        if (nativeHandle == 0L) {
            return null;
        } else {
            return getTraceIdImpl(nativeHandle);
        }
    }

    @Override
    public long getConnectTime() {
        if (nativeHandle == 0L) {
            return 0L;
        } else {
            // Returns the native getRealTimePoliciesImpl value, or 0 with no native item.
            return getRealTimePoliciesImpl(nativeHandle);
        }
    }

    @Override
    public long getCreateTime() {
        if (nativeHandle == 0L) {
            return 0L;
        } else {
            // Returns getCallPathInfoImpl, and getRedirectInfo uses this value as a call path
            // handle.
            return getCallPathInfoImpl(nativeHandle);
        }
    }

    @Override
    public boolean isSpam() {
        if (nativeHandle == 0L) {
            return false;
        } else {
            // Answers with the native hasVideomailImpl flag.
            return this.hasVideomailImpl(nativeHandle);
        }
    }

    @Override
    public boolean isAnonymous() {
        if (nativeHandle == 0L) {
            return false;
        } else {
            return isAnonymousImpl(nativeHandle);
        }
    }

    @Override
    public boolean isLocked() {
        if (nativeHandle == 0L) {
            return false;
        } else {
            return isLockedImpl(nativeHandle);
        }
    }

    @Override
    public MonitorEndpoints getCallCenterInfo() {
        if (nativeHandle == 0L) {
            return null;
        } else {
            byte[] data = getMonitorEndpointsImpl(nativeHandle);
            // Only null is rejected; an empty array parses to an empty endpoints message, which is
            // still wrapped in a MonitorEndpoints.
            if (data != null) {
                try {
                    PhoneProtos.CmmSIPCallMonitorEndpointsProto info = PhoneProtos.CmmSIPCallMonitorEndpointsProto.parseFrom(data);
                    if (info != null) {
                        return new MonitorEndpoints(info);
                    }
                } catch (InvalidProtocolBufferException e) {
                    Logger2.error(LOG_TAG, e, "[getMonitorEndpoints]exception");
                }
            }
            return null;
        }
    }

    @Override
    public boolean isForwarded() {
        if (nativeHandle == 0L) {
            return false;
        } else {
            // Answers with isThreatCallImpl; getDisplayName checks this flag before it returns the
            // peer name early.
            return isThreatCallImpl(nativeHandle);
        }
    }

    @Override
    public int getCallState() {
        if (nativeHandle == 0L) {
            // With no native item the state is 3.
            return 3;
        } else {
            return getCallRecordingStatusImpl(nativeHandle);
        }
    }
    @Override
    public PhoneProtos.CmmLiveTranscriptionProto getLiveTranscription() {
        if(nativeHandle == 0L) {
            return null;
        } else {
            byte[] data = getLiveTranscriptImpl(this.nativeHandle);
            // Null or zero-length data gives null, and a parse failure is logged and also gives
            // null.
            if (data != null && data.length != 0) {
                try {
                    return PhoneProtos.CmmLiveTranscriptionProto.parseFrom(data);
                } catch (InvalidProtocolBufferException e) {
                    Logger2.error(LOG_TAG,e,"[getLiveTranscript]exception");
                }
            }
            return null;
        }
    }

    @Override
    public long getTimeoutMs() {
        if (nativeHandle == 0L) {
            return 0L;
        } else {
            // This value is the capability bitmask that hasOption tests.
            return getRemoteCapabilitiesImpl(nativeHandle);
        }
    }

    @Override
    public String getRoutingKey() {
        if (nativeHandle == 0L) {
            return null;
        } else {
            // Returns the string from getDisplayNameFromCallPathImpl.
            return getDisplayNameFromCallPathImpl(nativeHandle);
        }
    }

    @Override
    public int getDirection() {
        if (nativeHandle == 0L) {
            return 0;
        } else {
            // Returns getE2EECallStatusImpl, or 0 with no native item.
            return getE2EECallStatusImpl(nativeHandle);
        }
    }

    @Override
    public void hangUp() {
        if (nativeHandle == 0L) {
            return;
        }
        // Hanging up only calls cleanGreetingAndVideomailImpl and does nothing without a native
        // item.
        cleanGreetingAndVideomailImpl(nativeHandle);
    }

    @Override
    public int getRingCount() {
        if (nativeHandle == 0L) {
            return 0;
        } else {
            // Returns getCallAutoRecordingEventImpl, or 0 with no native item.
            return getCallAutoRecordingEventImpl(nativeHandle);
        }
    }

    @Override
    public boolean isTranscribing() {
        // Each call builds a fresh ConferenceNode and asks it for its PList twice. The result is
        // true only when that list exists and has at least one entry; it is false with no native
        // item or no conference node.
        ConferenceNode cNode = getConferenceNode();

        if (cNode == null || cNode.getPList() == null) {
            return false;
        }

        return cNode.getPList().size() > 0;
    }

    @Override
    public PhoneProtos.CmmCallVideomailProto getVideomail() {
        if (nativeHandle == 0L) {
            return null;
        } else {
            byte[] data = getVideomailImpl(nativeHandle);
            // Only null is rejected; an empty array parses to a videomail message with no fields
            // set.
            if (data != null) {
                try {
                    return PhoneProtos.CmmCallVideomailProto.parseFrom(data);
                } catch (InvalidProtocolBufferException e) {
                    Logger2.error(LOG_TAG, e, "[getVideomail]exception");
                }
            }
            return null;
        }
    }

    @Override
    public String getDisplayName() {
        if (nativeHandle == 0L) {
            return null;
        }

        // For a private call dn stays null and the remote-name fallback at the end is skipped, so
        // only the result of the number comparison below can be returned.
        boolean isPrivate = isPrivate();

        String dn = null;
        if (!isPrivate) {
            dn = getPeerDisplayName();
            // When the server name is preferred and isForwarded holds, the peer display name is
            // returned as it is, even if it is empty or equal to the peer number.
            if (isServerNamePreferred() && isForwarded()) {
                return dn;
            }
        }

        // A name that only repeats the peer number is replaced by the formatted number
        String peerNumber = getPeerNumber();
        if (StringUtils.isSameString(dn, peerNumber)) {
            dn = PbxUtils.formatPhoneNumber(peerNumber, true);
        }

        // Example: a non-private call with an empty peer name, a peer number '5551234' and
        // usesDefaultCallerId true skips the early return, keeps the empty name and ends up with
        // getRemoteName.
        if (StringUtils.isEmptyOrNull(dn) && !isPrivate) {
            return getRemoteName();
        }

        return dn;
    }

    /** The name the server sent is shown as it is unless the call uses the default caller id. */
    private boolean isServerNamePreferred() {
        return !usesDefaultCallerId();
    }

    /**
     * Native entry points; each takes the handle held in nativeHandle, and those returning byte[]
     * give serialized PhoneProtos messages that the accessors above parse.
     */
    private native void cleanGreetingAndVideomailImpl(long nativHandle);

    private native byte[] getAICallSummaryInfoImpl(long nativHandle);

    private native int getCallAutoRecordingEventImpl(long nativHandle);

    private native byte[] getCallGreetingImpl(long nativHandle);

    private native long getCallOptionsImpl(long nativHandle);

    private native long getCallPathInfoImpl(long nativHandle);

    private native int getCallRecordingStatusImpl(long nativHandle);

    private native long getConferenceNodeImpl(long nativHandle);

    private native String getDisplayNameFromCallPathImpl(long nativHandle);

    private native int getE2EECallStatusImpl(long nativHandle);

    private native byte[] getE2EEResultImpl(long nativHandle);

    private native byte[] getEmergencyInfoImpl(long nativHandle);

    private native byte[] getExtraCallInfoImpl(long nativHandle);

    private native boolean getIsHandOffCallImpl(long nativHandle);

    private native String getLineIdImpl(long nativHandle);

    private native byte[] getLiveTranscriptImpl(long nativHandle);

    private native byte[] getMonitorEndpointsImpl(long nativHandle);

    private native byte[] getMonitorInfoImpl(long nativHandle);

    private native long getRealTimePoliciesImpl(long nativHandle);

    private native byte[] getRedirectInfoImpl(long nativHandle);

    private native long getRemoteCapabilitiesImpl(long nativHandle);

    private native byte[] getRemoteMergerMembersImpl(long nativHandle);

    private native String getSidImpl(long nativHandle);

    private native int getSpamCallTypeImpl(long nativHandle);

    private native String getTraceIdImpl(long nativHandle);

    private native byte[] getUserDataImpl(long nativHandle);

    private native byte[] getVideomailImpl(long nativHandle);

    private native boolean hasVideomailImpl(long nativHandle);

    private native boolean ignoreServerNameImpl(long nativHandle);

    private native boolean usesDefaultCallerIdImpl(long nativHandle);

    private native boolean isAnonymousImpl(long nativHandle);

    private native boolean isBargeEnableInE911Impl(long nativHandle);

    private native boolean isCallParkedImpl(long nativHandle);

    /**
     * Used only by isVoicemail for create types other than 1.
     */
    private native boolean isEmergencyCallImpl(long nativHandle);

    private native boolean isIntercomCallImpl(long nativHandle);

    private native boolean isInviteToMeetingByPhoneImpl(long nativHandle);

    private native boolean isLockedImpl(long nativHandle);

    private native boolean isPeerHasGreetingImpl(long nativHandle);

    private native boolean isThreatCallImpl(long nativHandle);

    /**
     * Receives the emergency info as the serialized bytes that setEmergencyInfo builds.
     */
    private native boolean setEmergencyInfoForMobileImpl(long nativHandle, byte[] em);

    /**
     * Create (generate) type 1 is checked first: for that type the result comes from the peer
     * number. Other create types use the native flag.
     */
    @Override
    public boolean isVoicemail() {
        // This branch does not test nativeHandle, so for type 1 the answer depends only on what
        // getPeerNumber returns.
        if (getCallGenerateType() == 1) {
            return EmergencyNumberUtils.isEmergencyNumber(getPeerNumber());
        }
        if (nativeHandle == 0L) {
            return false;
        } else {
            return this.isEmergencyCallImpl(nativeHandle);
        }
    }

}

package us.zoom.zphone.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.zphone.zpbx.MonitorEndpoints;
import us.zoom.zphone.zpbx.conference.ConferenceNode;
import us.zoom.zphone.zpbx.monitor.AgentMonitorItem;
import us.zoom.zphone.zpbx.server.PBXCallItem;
import us.zoom.zphone.zpsi.server.DialogListener;
import us.zoom.zphone.zpsi.server.avaya.IAvayaCallItem;
import us.zoom.zphone.zpsi.server.mitel.IMitelCallItem;
import us.zoom.zphone.zpsi.server.mitel.MitelDiversionHeaderSource;

/**
 * Base call item whose accessors return neutral defaults: null for objects and strings, false for
 * flags and 0 for numbers. Platform subclasses override only what they supply.
 */
public class SipCallItem implements SipCallInfo, CallSessionInfo, DialogListener,
MitelDiversionHeaderSource {
    private static final String TAG = "CmmSIPCallItem";

    private long callId;
    // the monitor entry and the monitoring agent the UI tied to this call
    private AgentMonitorItem monitorItem;
    private String ownerAgentId;

    /**
     * Protected, so instances come only from create or from subclasses.
     */
    protected SipCallItem() {
    }

    public String getCallId() {
        return null;
    }

    public int getCallStatus() {
        return 0;
    }

    public int getCallType() {
        return 0;
    }

    public int getCallLevel() {
        return 0;
    }

    public boolean isIncoming() {
        return false;
    }

    public String getPeerUri() {
        return null;
    }

    public String getPeerDisplayName() {
        return null;
    }

    /** The peer display name (as the subclass supplies it) is non-empty. */
    public boolean hasPeerDisplayName() {
        String name = getPeerDisplayName();
        return name != null && !name.isEmpty();
    }

    public String getSipNumber() {
        return null;
    }

    /** The number to show when the peer number is empty: the remote number, else the SIP number. */
    public String getFallbackNumber() {
        String remote = getRemoteNumber();
        return remote != null && !remote.isEmpty() ? remote : getSipNumber();
    }

    public String getRelatedCallId() {
        return null;
    }

    public long getPathHandle() {
        return 0;
    }

    public boolean isConferenceCall() {
        return false;
    }

    public boolean isInConference() {
        return false;
    }

    public int getConferenceRole() {
        return 0;
    }

    public int getConferenceParticipantCount() {
        return 0;
    }

    public String getConferenceParticipantCallId(int index) {
        return null;
    }

    public AgentMonitorItem getMonitorItem() {
        return monitorItem;
    }

    public void setMonitorItem(AgentMonitorItem monitorItem) {
        this.monitorItem = monitorItem;
    }

    public void setOwnerAgentId(String ownerAgentId) {
        this.ownerAgentId = ownerAgentId;
    }

    public PhoneProtos.CmmSIPCallMonitorInfoProto getMonitorInfoProto() {
        return null;
    }

    public String getLinkedCallId() {
        return null;
    }

    public String getParentCallId() {
        return null;
    }

    public String getPeerName() {
        return null;
    }

    public boolean isDismissed() {
        return false;
    }

    public boolean isHidden() {
        return false;
    }

    public boolean isFromApi() {
        return false;
    }

    public boolean isInCall() {
        return false;
    }

    public boolean isInMergedCall() {
        return false;
    }

    public boolean isThreatCall() {
        return false;
    }

    public int getRecordingStatus() {
        return 0;
    }

    public int getLastActionType() {
        return 0;
    }

    public int getCallGenerateType() {
        return 0;
    }

    public int getRelatedCallCount() {
        return 0;
    }

    public String getRelatedCallId(int index) {
        return null;
    }

    /**
     * True when the call reaches more than one other party: it has related calls or several
     * remote members.
     */
    public boolean hasMultipleParticipants() {
        List<PhoneProtos.CmmSIPCallRemoteMemberProto> members = getRemoteMembers();
        return getRelatedCallCount() > 0 || (members != null && members.size() > 1);
    }

    /**
     * Picks the subclass from the SIP module type. SipIntegration and any unmatched type get
     * ICallItemBase; a null type also matches nothing and falls through to it.
     */
    public static SipCallItem create(long callId, IModuleBase.SipModuleType sipModuleType) {
        if (sipModuleType == IModuleBase.SipModuleType.SipIntegration) {
            return new ICallItemBase(callId);
        }

        if (sipModuleType == IModuleBase.SipModuleType.PBX) {
            return new PBXCallItem(callId);
        }

        if (sipModuleType == IModuleBase.SipModuleType.Avaya) {
            return new IAvayaCallItem(callId);
        }

        if (sipModuleType == IModuleBase.SipModuleType.Mitel) {
            return new IMitelCallItem(callId);
        }

        return new ICallItemBase(callId);
    }

    @Override
    public String getAccountId() {
        return null;
    }

    @Override
    public String getBridgeId() {
        return null;
    }

    @Override
    public boolean isInbound() {
        return false;
    }

    @Override
    public boolean isEmergency() {
        return false;
    }

    @Override
    public PhoneProtos.CmmSIPCallEmergencyInfo getEmergencyInfo() {
        return null;
    }

    @Override
    public ConferenceNode getConferenceNode() {
        return null;
    }

    @Override
    public String getGroupId() {
        return null;
    }

    @Override
    public String getHostName() {
        return null;
    }

    @Override
    public PhoneProtos.CmmSIPCallE2EEResultProto getE2eeResult() {
        return null;
    }

    @Override
    public PhoneProtos.CmmSIPCallMonitorInfoProto getMonitorInfo() {
        return null;
    }

    @Override
    public PhoneProtos.CmmSIPCallExtraInfoProto getExtraInfo() {
        return null;
    }

    @Override
    public boolean isOnHold() {
        return false;
    }

    @Override
    public boolean isHeld() {
        return false;
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public String getNumber() {
        return null;
    }

    @Override
    public long getCallDuration() {
        return 0;
    }

    @Override
    public boolean isOutbound() {
        return false;
    }

    @Override
    public boolean isBlocked() {
        return false;
    }

    @Override
    public PhoneProtos.CmmIndicatorStatus getIndicatorStatus() {
        return null;
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public boolean isTranscribing() {
        return false;
    }

    public boolean hasNoRedirectInfo() {
        return getRedirectInfo() == null;
    }

    @Override
    public PhoneProtos.CmmSIPCallRedirectInfoProto getRedirectInfo() {
        return null;
    }

    @Override
    public boolean isRinging() {
        return false;
    }

    @Override
    public String getExtension() {
        return null;
    }

    @Override
    public PhoneProtos.PbxPlatformUserDataProto getUserData() {
        return null;
    }

    @Override
    public PhoneProtos.IPBXCallGreetingProto getGreetingInfo() {
        return null;
    }

    @Override
    public String getRegion() {
        return null;
    }

    /**
     * Returns null for every index, including out-of-range ones.
     */
    @Override
    public String getParameter(int idx) {
        return null;
    }

    /**
     * Ignores the name in the base item.
     */
    @Override
    public void setName(String name) {
    }

    /**
     * Every option bit reads as unset.
     */
    @Override
    public boolean hasOption(long x) {
        return false;
    }

    /**
     * No emergency info ever matches, including an equal or null argument.
     */
    @Override
    public boolean matchesEmergencyInfo(PhoneProtos.CmmSIPCallEmergencyInfo callEmergencyInfo) {
        return false;
    }

    @Override
    public PhoneProtos.PBXAICallSummaryInfoProto getAiSummary() {
        return null;
    }

    @Override
    public PhoneProtos.CmmSIPCallThirdPartyProto getThirdPartyInfo() {
        return null;
    }

    /**
     * Ignores the jid in the base item.
     */
    @Override
    public void setJid(String jid) {
    }

    @Override
    public String getTransferTarget() {
        return null;
    }

    @Override
    public boolean isTransferred() {
        return false;
    }

    /**
     * Returns null rather than an empty list, so callers must check before iterating.
     */
    @Override
    public List<PhoneProtos.CmmSIPCallRemoteMemberProto> getRemoteMembers() {
        return null;
    }

    @Override
    public PhoneProtos.MitelDiversionHeaderProto getDiversionHeader() {
        return null;
    }

    @Override
    public boolean isVoicemail() {
        return false;
    }

    @Override
    public String getRemoteNumber() {
        return null;
    }

    @Override
    public int getRetryCount() {
        return 0;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public int getState() {
        return 0;
    }

    /**
     * Whether the call goes out under the account's default caller ID; the base item never does.
     */
    public boolean usesDefaultCallerId() {
        return false;
    }

    @Override
    public boolean isPrivate() {
        return false;
    }

    @Override
    public boolean isAutoAnswer() {
        return false;
    }

    @Override
    public long getCallOptions() {
        return 0;
    }

    @Override
    public long getCallStartTime() {
        return 0;
    }

    @Override
    public String getCalledNumber() {
        return null;
    }

    public String getDialedNumber() {
        return null;
    }

    @Override
    public int getCountryCode() {
        return 0;
    }

    @Override
    public int getDeclineReason() {
        return 0;
    }

    @Override
    public int getDeclineScenario() {
        return 0;
    }

    @Override
    public String getDialogId() {
        return null;
    }

    @Override
    public String getGsid() {
        return null;
    }

    @Override
    public String getLineId() {
        return null;
    }

    /**
     * Unlike the other numeric defaults, the attestation level defaults to -1 rather than 0.
     */
    @Override
    public int getPeerAttestLevel() {
        return -1;
    }

    @Override
    public String getPeerNumber() {
        return null;
    }

    @Override
    public String getSid() {
        return null;
    }

    @Override
    public int getSpamCallType() {
        return 0;
    }

    @Override
    public int getThirdpartyType() {
        return 0;
    }

    @Override
    public String getTraceId() {
        return null;
    }

    @Override
    public int getErrorCode() {
        return 0;
    }

    @Override
    public long getConnectTime() {
        return 0;
    }

    @Override
    public long getCreateTime() {
        return 0;
    }

    @Override
    public boolean isSpam() {
        return false;
    }

    @Override
    public boolean isAnonymous() {
        return false;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public MonitorEndpoints getCallCenterInfo() {
        return null;
    }

    @Override
    public boolean isForwarded() {
        return false;
    }

    @Override
    public int getCallState() {
        return 0;
    }

    @Override
    public PhoneProtos.CmmLiveTranscriptionProto getLiveTranscription() {
        return null;
    }

    @Override
    public long getTimeoutMs() {
        return 0;
    }

    @Override
    public int getCallQuality() {
        return 0;
    }

    @Override
    public String getRoutingKey() {
        return null;
    }

    @Override
    public int getDirection() {
        return 0;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    /**
     * Does nothing in the base item, so hanging up requires a subclass.
     */
    @Override
    public void hangUp() {
    }

    @Override
    public boolean isVideoEnabled() {
        return false;
    }

    @Override
    public int getMediaType() {
        return 0;
    }

    @Override
    public int getRingCount() {
        return 0;
    }

    @Override
    public PhoneProtos.CmmSIPCallWarmTransferInfoProto getWarmTransferInfo() {
        return null;
    }

    @Override
    public boolean isVideomail() {
        return false;
    }

    @Override
    public PhoneProtos.CmmCallVideomailProto getVideomail() {
        return null;
    }

    @Override
    public long getDeviceId() {
        return 0;
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    // States read from the accessors above, so every platform subclass answers them from its own data.

    /** Statuses 7 and 12 are the ended states. */
    public boolean isEnded() {
        int status = getCallStatus();
        return status == 7 || status == 12;
    }

    public boolean isEstablished() {
        return isConnected();
    }

    /** Known to the service (it has an id) and not ended. */
    public boolean isReady() {
        return getCallId() != null && !isEnded();
    }

    /** In a call that is not on hold. */
    public boolean isBusy() {
        return isInCall() && !isOnHold();
    }

    /** Not ended and not locked by another device. */
    public boolean isOperable() {
        return !isEnded() && !isLocked();
    }

    /** Marked as spam. */
    public boolean isMarked() {
        return isSpam();
    }

    /** Not a linked child of another call. */
    public boolean isPrimaryCall() {
        String parent = getParentCallId();
        return parent == null || parent.isEmpty();
    }

    /** Answered without ringing the user (auto answer). */
    public boolean isQuietCall() {
        return isAutoAnswer();
    }

    /** An incoming call that still rings can be dismissed. */
    public boolean canBeDismissed() {
        return isIncoming() && isRinging();
    }

    /** 1 while this side holds the call, 2 while it is held by the other side, else 0. */
    public int getHoldType() {
        if (isOnHold()) {
            return 1;
        }
        return isHeld() ? 2 : 0;
    }

    /** The host call of the conference this call was merged into. */
    public String getConfHostCallId() {
        return getParentCallId();
    }

    public String getContactName() {
        return getPeerName();
    }

    /** The peer number may be shown unless the call is private or anonymous. */
    public boolean showPeerNumber() {
        return !isPrivate() && !isAnonymous();
    }

    /** The extension shown under the name. */
    public String getSubtitle() {
        return getExtension();
    }

    /** The extension in brackets, appended to the name, or null without one. */
    public String getSuffix() {
        String ext = getExtension();
        return ext == null || ext.isEmpty() ? null : " (" + ext + ")";
    }

    /** The host name in brackets, appended to the display name, or null without one. */
    public String getHostSuffix() {
        String host = getHostName();
        return host == null || host.isEmpty() ? null : " (" + host + ")";
    }

    /** Only an active call can be merged. */
    public boolean isMergeDisabled() {
        return !isInCall();
    }

    /** Emergency calls are never merged. */
    public boolean isMergeUnsupported() {
        return isEmergency();
    }

    /** An anonymous call is merged only where restricted-call merging is allowed. */
    public boolean hasMergeRestriction() {
        return isAnonymous();
    }

    /** Copies the push call's emergency info onto the call; only platforms with native calls keep it. */
    public void setEmergencyInfo(PhoneProtos.CmmSIPCallEmergencyInfo emergencyInfo) {
    }

    /** Permission bits of the call (4: may be operated, 8 and 16: by called sub type). */
    public long getPermissionFlags() {
        return 0L;
    }

    public int getCalledSubType() {
        return 0;
    }

    /** Why the call ended (1, 2 and 3 are final for status 15). */
    public int getEndReason() {
        return 0;
    }
}

/*
 * Declares a read-only view of one call session: state, peer identity, timing, flags and attached
 * protocol-buffer records, plus one action, hangUp, and two queries that take an argument,
 * hasOption and matchesEmergencyInfo. The interface holds no state and fixes no call order, and
 * the implementing class supplies every answer.
 */
package us.zoom.zphone.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.zpbx.MonitorEndpoints
import us.zoom.zphone.zpbx.conference.ConferenceNode

interface CallSessionInfo {

    fun getCallState(): Int

    fun getRemoteNumber(): String

    fun getDisplayName(): String

    fun getDirection(): Int

    fun getTimeoutMs(): Long

    fun hangUp()

    fun getRoutingKey(): String

    /**
     * This getter returns a nullable proto, as do several others here, while getters such as
     * getEmergencyInfo, getRedirectInfo and getMonitorInfo return non-null types, so callers need
     * null checks only on the nullable ones.
     */
    fun getExtraInfo(): PhoneProtos.CmmSIPCallExtraInfoProto?

    fun getGreetingInfo(): PhoneProtos.IPBXCallGreetingProto?

    fun getRemoteMembers(): MutableList<PhoneProtos.CmmSIPCallRemoteMemberProto>?

    fun isVideomail(): Boolean

    fun getAiSummary(): PhoneProtos.PBXAICallSummaryInfoProto?

    fun getVideomail(): PhoneProtos.CmmCallVideomailProto?

    fun getLineId(): String

    /**
     * Nullable return, like getConferenceNode: callers must handle a session that yields null
     * here.
     */
    fun getCallCenterInfo(): MonitorEndpoints?

    fun getCallOptions(): Long

    fun getTraceId(): String

    fun getEmergencyInfo(): PhoneProtos.CmmSIPCallEmergencyInfo

    fun getConnectTime(): Long

    fun isHeld(): Boolean

    fun isRinging(): Boolean

    fun isTranscribing(): Boolean

    fun getSid(): String

    fun isForwarded(): Boolean

    fun isAutoAnswer(): Boolean

    fun isBlocked(): Boolean

    fun getSpamCallType(): Int

    fun getRingCount(): Int

    fun isAnonymous(): Boolean

    fun isLocked(): Boolean

    fun isSpam(): Boolean

    fun getCreateTime(): Long

    fun isInbound(): Boolean

    fun getConferenceNode(): ConferenceNode?

    fun isVoicemail(): Boolean

    fun isPrivate(): Boolean

    fun getLiveTranscription(): PhoneProtos.CmmLiveTranscriptionProto

    fun isTransferred(): Boolean

    fun getRedirectInfo(): PhoneProtos.CmmSIPCallRedirectInfoProto

    fun getMonitorInfo(): PhoneProtos.CmmSIPCallMonitorInfoProto

    fun getE2eeResult(): PhoneProtos.CmmSIPCallE2EEResultProto?

    fun getUserData(): PhoneProtos.PbxPlatformUserDataProto?

    fun hasOption(option: Long): Boolean

    /**
     * Takes the same proto type that getEmergencyInfo returns, so a session can be compared
     * directly with an emergency record of that type.
     */
    fun matchesEmergencyInfo(emergencyInfo: PhoneProtos.CmmSIPCallEmergencyInfo): Boolean
}

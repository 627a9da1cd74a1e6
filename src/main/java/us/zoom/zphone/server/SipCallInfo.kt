/*
 * Declares read access to one SIP call's properties: account, bridge, group and session
 * identifiers, peer and called numbers, hold, mute, recording and security flags, timing, quality
 * and error codes, and proto records for third-party, warm transfer and indicator data. It holds
 * no state and requires no call order.
 */
package us.zoom.zphone.server

import com.belrozo.videobox.ptapp.PhoneProtos

/**
 * Every member returns a non-null type, so an implementation must supply a value even when none
 * applies. getParameter is the only member that takes an argument, an integer key.
 */
interface SipCallInfo {
    fun getAccountId(): String

    fun getBridgeId(): String

    fun getGroupId(): String

    fun getHostName(): String

    fun isOnHold(): Boolean

    fun isMuted(): Boolean

    fun getNumber(): String

    fun getCallDuration(): Long

    fun isOutbound(): Boolean

    fun getIndicatorStatus(): PhoneProtos.CmmIndicatorStatus

    fun getSessionId(): String

    fun isRecording(): Boolean

    fun getExtension(): String

    fun getDisplayName(): String

    fun getParameter(key: Int): String

    fun getThirdPartyInfo(): PhoneProtos.CmmSIPCallThirdPartyProto

    fun getTransferTarget(): String

    fun isEmergency(): Boolean

    fun getRetryCount(): Int

    fun isConnected(): Boolean

    fun getState(): Int

    fun getErrorCode(): Int

    fun getCallQuality(): Int

    fun getPriority(): Int

    fun isVideoEnabled(): Boolean

    fun getMediaType(): Int

    fun getWarmTransferInfo(): PhoneProtos.CmmSIPCallWarmTransferInfoProto

    fun getDeviceId(): Long

    fun getUserName(): String

    fun getRegion(): String

    fun isSecure(): Boolean

    fun getCallStartTime(): Long

    fun getCalledNumber(): String

    fun getCountryCode(): Int

    fun getDeclineReason(): Int

    fun getDeclineScenario(): Int

    fun getPeerAttestLevel(): Int

    fun getPeerNumber(): String

    fun getThirdpartyType(): Int
}

/*
 * Wraps a native service handle and exposes PBX account, call queue, shared line (SLA/SLG),
 * voicemail, call-out number, transcript and feature-option data to Kotlin callers. Most public
 * methods first check that the handle is non-zero and otherwise return a fixed fallback (null,
 * false, 0, -1, 4 or an empty string) without touching native code; when the handle is set they
 * forward to a private external ...Impl function with the handle as the first argument. Getters
 * that receive protobuf bytes parse them into PhoneProtos messages and return null for empty input
 * or a parse failure, while setters serialize protos with toByteArray before passing them down.
 * Listener wiring goes through the shared IDataServiceListenerUI instance: setListener initializes
 * it when needed and hands its handle to native, and removeListener detaches it and then
 * uninitializes it. The only state is the handle, which is fixed at construction.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.CountryCodeUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * A handle of 0 means there is no native object; every guarded method checks for it, and none of
 * them can change the handle.
 */
class IDataService(private val mNativeHandler: Long) {

    companion object {
        private const val TAG = "IDataService"

        /**
         * Fallback for numeric getters (getPBXAccessOptions, getLongConfig, the voicemail
         * maximums, getISOCountryCodeBy) when the handle is 0, so callers get the same value
         * whether the native object is missing or reports 0.
         */
        const val NO_VALUE: Int = 0
    }

    /**
     * Returns the raw handle with no check, so it can be 0.
     */
    val nativeHandle: Long
        get() = mNativeHandler

    /**
     * The native call returns a Long that is passed straight into a new ISIPCallConfigration on
     * every call; null is returned only when this service's own handle is 0.
     */
    fun getConfiguration(): ISIPCallConfigration? {
        if (mNativeHandler != 0L) {
            val ret = getConfigurationImpl(mNativeHandler)
            return ISIPCallConfigration(ret)
        }
        return null
    }

    /**
     * This and the other plain string getters return null only when the handle is 0; otherwise
     * they return the native String as is.
     */
    fun getPbxAccountId(): String? {
        return if (mNativeHandler != 0L) {
            getPbxAccountIdImpl(mNativeHandler)
        } else null
    }

    fun getExtensionId(): String? {
        return if (mNativeHandler != 0L) {
            getExtensionIdImpl(mNativeHandler)
        } else null
    }

    fun getDefaultTranscriptLang(): String? {
        return if (mNativeHandler != 0L) {
            getDefaultTranscriptLangImpl(mNativeHandler)
        } else null
    }

    fun getPbxUserId(): String? {
        return if (mNativeHandler != 0L) {
            getPbxUserIdImpl(mNativeHandler)
        } else null
    }

    /**
     * Needs both the service handle and an initialized listener; if the listener was never
     * initialized, nothing is sent to native and it stays untouched.
     */
    fun removeListener() {
        if (mNativeHandler == 0L) {
            return
        }
        val listener = IDataServiceListenerUI.getInstance()
        if (!listener.initialized()) {
            return
        }
        // Detaches the listener from the native service before uninitializing it, so the service
        // never holds a listener handle that has already been torn down.
        removeListenerImpl(mNativeHandler, listener.mNativeHandler)
        listener.nativeUninit()
    }

    fun getOrganization(): PhoneProtos.OrganizationExProto? {
        if (mNativeHandler == 0L) {
            return null
        }
        // The native side returns serialized OrganizationExProto bytes, or null.
        var organization = getOrganizationImpl(mNativeHandler)

        // Null and zero-length arrays both skip parsing and fall through to the null return, so
        // "no data" and "no native object" look the same to callers.
        if (organization?.isNotEmpty() == true) {
            try {
                return PhoneProtos.OrganizationExProto.parseFrom(organization)
            } catch (e: InvalidProtocolBufferException) {
                // A malformed payload is logged and yields null rather than throwing to the
                // caller.
                Logger2.error("IDataService", e, "[getOrganization] parse exception")
            }

        }
        return null
    }

    /**
     * Unlike getConfiguration, this checks the value returned by native: 0 means no cloud PBX
     * object exists, so null is returned instead of a wrapper.
     */
    fun getCloudPBX(): CloudPBX? {
        if (mNativeHandler == 0L) {
            return null
        }
        val ret = getCloudPBXImpl(mNativeHandler)
        if (ret == 0L) {
            return null
        }
        return CloudPBX(ret)
    }

    /**
     * Returns the parsed cloud PBX info, or null if it is empty or can't be parsed.
     */
    fun getCloudPBXInfo(): PhoneProtos.CloudPBX? {
        if (mNativeHandler == 0L) {
            return null
        }
        var info = getCloudPBXInfoImpl(mNativeHandler)
        return try {
            // Parses a single PhoneProtos.CloudPBX message, and a zero-length array short-circuits
            // to null before parsing.
            if (info != null && info.isEmpty()) null else PhoneProtos.CloudPBX.parseFrom(info)
        } catch (e: Exception) {
            // Catches every Exception, not only InvalidProtocolBufferException as the other
            // parsers here do, so any parse failure is logged and turned into null.
            Logger2.error("ISIPCallConfigration", e, "getCloudPBXInfo")
            null
        }
    }

    /**
     * Returns -1 without calling native when the handle is 0 or reqId is null or empty; otherwise
     * it returns the native Int result.
     */
    fun requestDeleteCallOutInfo(reqId: String?): Int {
        if (mNativeHandler == 0L) {
            return -1
        }
        if (StringUtils.isEmptyOrNull(reqId)) {
            return -1
        }
        // The emptiness check above guarantees reqId is non-null here, so the !! assertion cannot
        // throw.
        return requestDeleteCallOutInfoImpl(mNativeHandler, reqId!!)
    }

    /**
     * Both strings must be non-empty or -1 is returned; radioButtonType is forwarded unchecked.
     */
    fun requestVerificationInfo(iso_code: String?, verification_number: String?, radioButtonType: Int): Int {
        if (mNativeHandler == 0L) {
            return -1
        }
        if (StringUtils.isEmptyOrNull(iso_code)) {
            return -1
        }
        if (StringUtils.isEmptyOrNull(verification_number)) {
            return -1
        }
        return requestVerificationInfoImpl(mNativeHandler, iso_code!!, verification_number!!, radioButtonType)
    }

    /**
     * Returns the call queue configuration, or null if none is available.
     */
    fun getCallQueueConfig(): List<PhoneProtos.CmmPBXCallQueueConfig>? {
        if (mNativeHandler == 0L) {
            return null
        }
        // The native side returns a serialized CmmPBXCallQueueConfigList whose repeated entries
        // become the result list.
        var configs = getCallQueueConfigImpl(mNativeHandler)
        try {
            if (configs != null) {
                // A non-empty payload that parses to a list with no entries returns an empty list,
                // while a null or empty payload returns null, so callers can tell "no data" from
                // "zero queues".
                if (configs.isNotEmpty()) {
                    val list = PhoneProtos.CmmPBXCallQueueConfigList.parseFrom(configs)
                    if (list != null) {
                        return list.callQueueConfigsList
                    }
                }
            }
        } catch (e: InvalidProtocolBufferException) {
            // A corrupt payload is logged and the method returns null, just as when no data is
            // available.
            Logger2.error("IDataService", e, "[getCallQueueConfig] exception")
        }
        return null
    }

    /**
     * Returns the SLA configuration, or null if none is available.
     */
    fun getSLAConfig(): List<PhoneProtos.CmmPBXSLAConfig>? {
        if (mNativeHandler == 0L) {
            return null
        }
        // Same pattern as getCallQueueConfig, using CmmPBXSLAConfigList and its slaConfigsList.
        var configs = getSLAConfigImpl(mNativeHandler)
        try {
            if (configs != null) {
                if (configs.isNotEmpty()) {
                    val list = PhoneProtos.CmmPBXSLAConfigList.parseFrom(configs)
                    if (list != null) {
                        return list.slaConfigsList
                    }
                }
            }
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error("IDataService", e, "[getSLAConfig] exception")
        }
        return null
    }

    fun isMySelfInCQ(cqExtensionId: String?): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        // The native parameter is a non-null String, so the nullable id goes through
        // StringUtils.safeString before crossing.
        return isMySelfInCQImpl(mNativeHandler, StringUtils.safeString(cqExtensionId))
    }

    fun needConfirmCQOptBeforeLogout(): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return needConfirmCQOptBeforeLogoutImpl(mNativeHandler)
    }


    /**
     * The whole list is serialized with toByteArray and sent in one call; the Boolean comes
     * straight from native, and false also means there was no handle.
     */
    fun updateReceiveCallQueueCallReq(callQueueConfigList: PhoneProtos.CmmPBXCallQueueConfigList): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        // Sends the full list, not a diff; the native side receives every config entry the caller
        // put into callQueueConfigList.
        return updateReceiveCallQueueCallReqImpl(mNativeHandler, callQueueConfigList.toByteArray())
    }

    fun updateReceiveSLACallReq(slaConfigList: PhoneProtos.CmmPBXSLAConfigList): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        // Same as updateReceiveCallQueueCallReq, but sends the serialized SLA config list.
        return updateReceiveSLACallReqImpl(mNativeHandler, slaConfigList.toByteArray())
    }


    fun isKiwiIndexUrlNotEmpty(): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return isKiwiIndexUrlNotEmptyImpl(mNativeHandler)
    }

    /**
     * The option value is forwarded as a Long and tested by the native side; this method does no
     * bit work itself.
     */
    fun isPBXStaticFeatureOptions(option: Long): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return isPBXStaticFeatureOptionsImpl(mNativeHandler, option)
    }

    /**
     * Like isPBXStaticFeatureOptions, but the option is checked by a separate native function,
     * isPBXFeatureOptions2Impl.
     */
    fun isPBXFeatureOptions2(option: Long): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return isPBXFeatureOptions2Impl(mNativeHandler, option)
    }

    /**
     * Returns an empty string, not null, when the handle is 0, even though the return type allows
     * null.
     */
    fun getPBXFeatureOptions2(): String? {
        if (mNativeHandler == 0L) {
            return ""
        }
        return getPBXFeatureOptions2Impl(mNativeHandler)
    }

    fun isRestrictByIPControl(): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return isRestrictByIPControlImpl(mNativeHandler)
    }

    fun isPbxSmsRestrictByIPControl(): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return isPbxSmsRestrictByIPControlImpl(mNativeHandler)
    }

    fun updateReceiveCallsFromCallQueues(enable: Boolean, optOutAllCode: String?): Int {
        if (mNativeHandler == 0L) {
            // 4 is the fixed result for a missing native object; updateReceiveCallsFromSLG,
            // updateReceiveCallsFromSLA, updateAutoTurnOnLiveTranscript and
            // updateVoicemailPrioritization return the same value in that case.
            return 4
        }

        // The opt-out code goes through StringUtils.safeString because the native parameter is a
        // non-null String.
        return updateReceiveCallsFromCallQueuesImpl(mNativeHandler, enable, StringUtils.safeString(optOutAllCode))
    }

    fun updateReceiveCallsFromSLG(enable: Boolean): Int {
        if (mNativeHandler == 0L) {
            return 4
        }
        return updateReceiveCallsFromSLGImpl(mNativeHandler, enable)
    }

    fun updateReceiveCallsFromSLA(enable: Boolean): Int {
        if (mNativeHandler == 0L) {
            return 4
        }
        return updateReceiveCallsFromSLAImpl(mNativeHandler, enable)
    }


    fun updateAutoTurnOnLiveTranscript(enable: Boolean): Int {
        if (mNativeHandler == 0L) {
            return 4
        }
        return updateAutoTurnOnLiveTranscriptImpl(mNativeHandler, enable)
    }

    fun isAllowToManageVipContacts(): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return isAllowToManageVipContactsImpl(mNativeHandler)
    }

    fun updateVoicemailPrioritization(enable: Boolean): Int {
        if (mNativeHandler == 0L) {
            return 4
        }
        return updateVoicemailPrioritizationImpl(mNativeHandler, enable)
    }

    /**
     * Serializes the SLG config list with toByteArray; it pairs with getSLGConfig, which parses
     * the same list type.
     */
    fun updateReceiveSLGCallReq(slgConfigList: PhoneProtos.CmmPBXSLGConfigList): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return updateReceiveSLGCallReqImpl(mNativeHandler, slgConfigList.toByteArray())
    }

    fun isSharedLineEnabled(): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return isSharedLineEnabledImpl(mNativeHandler)
    }


    /**
     * The Boolean is the native result; false covers both a failed load and a missing handle.
     */
    fun loadCloudPBX(): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return loadCloudPBXImpl(mNativeHandler)
    }


    fun getVoicemailDropList(): List<PhoneProtos.CmmSIPCallVoicemailDropItem>? {
        if (mNativeHandler == 0L) {
            return null
        }

        // The native side returns serialized CmmSIPCallVoicemailDropItemList bytes, or null.
        var ret = getVoicemailDropListImpl(mNativeHandler);
        try {
            if (ret != null && ret.isNotEmpty()) {
                val list = PhoneProtos.CmmSIPCallVoicemailDropItemList.parseFrom(ret)
                if (list != null) {
                    return list.voicemailDropItemsList
                }
            }
        } catch (e: InvalidProtocolBufferException) {
            // A parse failure is logged and null is returned, the same as for empty data.
            Logger2.error("ISIPCallConfigration", e, "[getVoicemailDropList] exception")
        }
        return null

    }

    /**
     * lazyMode, delayMillis and invokeReason are passed through unchanged; queryUserPbxInfo,
     * queryUserProfile, queryOptConfigsInfo and queryIPAccessControl use the same three arguments.
     */
    fun queryVoicemailDropList(lazyMode: Boolean, delayMillis: Int, invokeReason: Int): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return queryVoicemailDropListImpl(mNativeHandler, lazyMode, delayMillis, invokeReason)
    }

    fun reqQueryOptOutAllCodeList(): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return reqQueryOptOutAllCodeListImpl(mNativeHandler)
    }

    /**
     * Returns the stored opt-out code; reqQueryOptOutAllCodeList is a separate call that only asks
     * native to query the list.
     */
    fun getCallQueueOptOutCode(): String? {
        return if (mNativeHandler != 0L) {
            getCallQueueOptOutCodeImpl(mNativeHandler)
        } else null
    }

    /**
     * Parses a single CustomDisclaimerProto rather than a list; null or zero-length bytes give
     * null.
     */
    fun getCustomDisclaimer(): PhoneProtos.CustomDisclaimerProto? {
        if (mNativeHandler == 0L) {
            return null
        }
        var array = getCustomDisclaimerImpl(mNativeHandler);
        try {
            if (array != null) {
                if (array.isNotEmpty()) {
                    return PhoneProtos.CustomDisclaimerProto.parseFrom(array)
                }
            }
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error("IDataService", e, "[getCustomDisclaimer] exception")
        }
        return null
    }

    fun getPBXAccessOptions(): Long {
        if (mNativeHandler == 0L) {
            // NO_VALUE is an Int constant, so it is widened to Long to match the return type.
            return NO_VALUE.toLong()
        }
        return getPBXAccessOptionsImpl(mNativeHandler)
    }

    fun getLongConfig(): Long {
        if (mNativeHandler == 0L) {
            return NO_VALUE.toLong()
        }
        return getLongConfigImpl(mNativeHandler)
    }

    /**
     * Unlike most string arguments here, the key is passed to native as nullable, with no
     * safeString conversion.
     */
    fun getStringConfig(key: String?): String? {
        if (mNativeHandler == 0L) {
            return null
        }
        return getStringConfigImpl(mNativeHandler, key)
    }

    fun queryUserPbxInfo(lazyMode: Boolean, delayMillis: Int, invokeReason: Int): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return queryUserPbxInfoImpl(mNativeHandler, lazyMode, delayMillis, invokeReason)
    }

    fun queryUserProfile(lazyMode: Boolean, delayMillis: Int, invokeReason: Int): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return queryUserProfileImpl(mNativeHandler, lazyMode, delayMillis, invokeReason)
    }

    /**
     * Returns a literal 0 when there is no handle, so a missing object reads as a zero interval.
     */
    fun getVoicemailTaskRetryInterval(): Long {
        if (mNativeHandler == 0L) {
            return 0
        }
        return getVoicemailTaskRetryIntervalImpl(mNativeHandler)
    }

    fun getPBXCountry(): String? {
        return if (mNativeHandler != 0L) {
            getPBXCountryImpl(mNativeHandler)
        } else null
    }

    fun getVoicemailTaskSupportPageLink(): String? {
        return if (mNativeHandler != 0L) {
            getVoicemailTaskSupportPageLinkImpl(mNativeHandler)
        } else null
    }

    fun getVoicemailGreetingMessageSettingUrl(): String? {
        return if (mNativeHandler != 0L) {
            getVoicemailGreetingMessageSettingUrlImpl(mNativeHandler)
        } else null
    }

    fun getVoicemailEncryptSupportPageLink(): String? {
        return if (mNativeHandler != 0L) {
            getVoicemailEncryptSupportPageLinkImpl(mNativeHandler)
        } else null
    }

    /**
     * Returns NO_VALUE (0) with no handle; getVoicemailIntentMaximum below works the same way.
     */
    fun getVoicemailShareMaximum(): Int {
        return if (mNativeHandler == 0L) {
            NO_VALUE
        } else getVoicemailShareMaximumImpl(mNativeHandler)
    }

    fun getVoicemailIntentMaximum(): Int {
        return if (mNativeHandler == 0L) {
            NO_VALUE
        } else getVoicemailIntentMaximumImpl(mNativeHandler)
    }

    /**
     * errorCode and the addErrorCode flag are forwarded unchanged; hasFeedbackErrorCode,
     * removeFeedbackErrorCode and clearFeedbackErrorCode work on the same codes.
     */
    fun addFeedbackErrorCode(errorCode: Long, addErrorCode: Boolean): Boolean {
        if (mNativeHandler == 0L) {
            return false;
        }
        return addFeedbackErrorCodeImpl(mNativeHandler, errorCode, addErrorCode)
    }

    fun hasFeedbackErrorCode(errorCode: Long): Boolean {
        if (mNativeHandler == 0L) {
            return false;
        }
        return hasFeedbackErrorCodeImpl(mNativeHandler, errorCode)
    }

    fun getCallOutInfo(): MutableList<PhoneProtos.PBXCallOutInfoProto>? {
        if (mNativeHandler == 0L) {
            return null
        }
        // The native side returns a serialized PBXCallOutInfoProtoList, and its callOutInfoList
        // becomes the result.
        var ret = getCallOutInfoImpl(mNativeHandler);
        try {
            if (ret != null && ret.isNotEmpty()) {
                val list = PhoneProtos.PBXCallOutInfoProtoList.parseFrom(ret)
                if (list != null) {
                    return list.callOutInfoList
                }
            }
        } catch (e: InvalidProtocolBufferException) {
            // A parse failure is logged and null is returned, the same as for an empty payload.
            Logger2.error("IDataService", e, "[getCallOutInfoList] exception")
        }
        return null
    }

    /**
     * The query proto is serialized and sent; this only reports through its Boolean whether the
     * request was accepted.
     */
    fun requestISOCountryCodeBy(proto: PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return requestISOCountryCodeByImpl(mNativeHandler, proto.toByteArray());
    }

    /**
     * Sends the same query proto as requestISOCountryCodeBy but returns an Int from native;
     * NO_VALUE (0) when the handle is 0.
     */
    fun getISOCountryCodeBy(proto: PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto): Int {
        if (mNativeHandler == 0L) {
            return NO_VALUE
        }
        return getISOCountryCodeByImpl(mNativeHandler, proto.toByteArray());
    }

    /**
     * Returns an empty string when the handle is 0; macAddress is passed to native unchanged.
     */
    fun nfcLoginHotDeskingReq(macAddress: String): String {
        return if (mNativeHandler == 0L) {
            ""
        } else nfcLoginHotDeskingReqImpl(mNativeHandler, macAddress)
    }

    /**
     * extensionNum and pinCode go to native as given, with no emptiness check here.
     */
    fun commonAreaLoginCheckReq(extensionNum: String, pinCode: String): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return commonAreaLoginCheckReqImpl(mNativeHandler, extensionNum, pinCode)
    }

    /**
     * Returns 0 with no handle, so a missing object reads as a zero retention period.
     */
    fun getDeletionRecoveryRetentionPeriod(): Long {
        if (mNativeHandler == 0L) {
            return 0
        }
        return getDeletionRecoveryRetentionPeriodImpl(mNativeHandler)
    }

    fun getIndiaKYCStatus(): PhoneProtos.CmmPBXKYCStatusProto? {
        if (mNativeHandler == 0L) {
            return null
        }
        // The native side returns serialized CmmPBXKYCStatusProto bytes; null or zero-length means
        // no status.
        var array = getIndiaKYCStatusImpl(mNativeHandler);
        try {
            if (array != null) {
                if (array.isNotEmpty()) {
                    return PhoneProtos.CmmPBXKYCStatusProto.parseFrom(array)
                }
            }
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error("IDataService", e, "[getIndiaKYCStatus] exception")
        }
        return null
    }

    /**
     * Counterpart of getPBXAccessOptions; the Long is sent as given, and false also means there
     * was no handle.
     */
    fun setPBXAccessOptions(options: Long) : Boolean {
        if (mNativeHandler  == 0L) {
            return false;
        }
        return setPBXAccessOptionsImpl(mNativeHandler, options)
    }

    /**
     * Returns null with no handle; otherwise the native list is returned as is.
     */
    fun getTranscriptLangList(): List<String>? {
        if (mNativeHandler == 0L) {
            return null
        }
        return getTranscriptLangListImpl(mNativeHandler)
    }

    fun setDefaultTranscriptLang(langCode: String?): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        // Rejects a null or empty code before the native call, so the native side only ever
        // receives a non-empty string.
        if (langCode == null || langCode.isEmpty()) {
            return false
        }
        return setDefaultTranscriptLangImpl(mNativeHandler, langCode)
    }

    fun requestUpdateCallOutInfo(id: String?, number: String?, iso_code: String?, label_type: Int, label: String?, option: Long, verification_code: String?, verifyType: Int) : Int {
        if (mNativeHandler == 0L) {
            return -1;
        }
        // Derives the country code from iso_code with CountryCodeUtils, so both the ISO code and
        // the derived code reach native in one call.
        var country_code2 = StringUtils.safeString(CountryCodeUtils.getCountryCode(iso_code))
        // Every nullable string goes through StringUtils.safeString because the native parameters
        // are non-null Strings; label_type, option and verifyType are forwarded unchanged.
        return requestUpdateCallOutInfoImpl(mNativeHandler, StringUtils.safeString(id), StringUtils.safeString(number),
                StringUtils.safeString(iso_code), label_type, StringUtils.safeString(label),
                option, StringUtils.safeString(verification_code), country_code2, verifyType
        )
    }

    fun getSiteId(): String? {
        if (mNativeHandler == 0L) {
            return null
        }
        return getSiteIdImpl(mNativeHandler)
    }

    /**
     * Returns -1 rather than NO_VALUE when the handle is 0.
     */
    fun getExtensionType(): Long {
        if (mNativeHandler == 0L) {
            return -1
        }

        return getExtensionTypeImpl(mNativeHandler)
    }

    fun requestUpdateHideZRAOption(isOpen: Boolean): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return requestUpdateHideZRAOptionImpl(mNativeHandler, isOpen)
    }

    fun requestChangeCQOptWhenLogging(optIn: Boolean, logon: Boolean): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return requestChangeCQOptWhenLoggingImpl(mNativeHandler, optIn, logon)
    }

    /**
     * Returns an empty string with no handle; getCallOutPolicyPricyLink below does the same.
     */
    fun getCallOutPolicyTermsLink(): String {
        return if (mNativeHandler != 0L) {
            getCallOutPolicyTermsLinkImpl(mNativeHandler)
        } else "";
    }

    fun getCallOutPolicyPricyLink(): String {
        return if (mNativeHandler != 0L) {
            getCallOutPolicyPricyLinkImpl(mNativeHandler)
        } else "";
    }

    fun queryOptConfigsInfo(lazyMode: Boolean, delayMillis: Int, invokeReason: Int): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return queryOptConfigsInfoImpl(mNativeHandler, lazyMode, delayMillis, invokeReason)
    }


    /**
     * Takes no handle and does no check; the native function has no parameters, so the result does
     * not depend on this instance and is available even when the handle is 0.
     */
    fun getBssidCapability(): Long {
        return getkSipFeatureOptionProxyUserLocationEnabledImpl()
    }

    /**
     * Like getBssidCapability, calls a parameterless native function and works without a handle.
     */
    fun getDefaultLocalCapabilities(): Long {
        return getkSipFeatureOptionVideomailImpl()
    }



    /**
     * Returns 0 when the handle is 0.
     */
    fun getSIPUserStatus() : Int {
        if (mNativeHandler  == 0L) {
            return 0;
        }
        return getSIPUserStatusImpl(mNativeHandler)
    }

    fun getSLGConfig(): MutableList<PhoneProtos.CmmPBXSLGConfig>? {
        if (mNativeHandler == 0L) {
            return null
        }

        // The native side returns serialized CmmPBXSLGConfigList bytes, and slgConfigsList becomes
        // the result.
        var result = getSLGConfigImpl(mNativeHandler);
        try {
            if (result != null && result.isNotEmpty()) {
                val list = PhoneProtos.CmmPBXSLGConfigList.parseFrom(result)
                if (list != null) {
                    return list.slgConfigsList
                }
            }
        } catch (e: InvalidProtocolBufferException) {
            // A parse failure is logged and null is returned, the same as for an empty payload.
            Logger2.error("ISIPCallConfigration", e, "[getSLGConfig] exception")
        }
        return null
    }

    fun queryIPAccessControl(lazyMode: Boolean, delayMillis: Int, invokeReason: Int): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return queryIPAccessControlImpl(mNativeHandler, lazyMode, delayMillis, invokeReason)
    }

    /**
     * Registers the shared listener UI with the native service, initializing the listener first if needed.
     */
    fun setListener() {
        if (mNativeHandler == 0L) {
            return
        }
        val listener: ISIPBaseListenerUI = IDataServiceListenerUI.getInstance()
        // init() runs only when the listener is not yet initialized; if it returns 0, the listener
        // has no usable handle and registration is skipped.
        if (!listener.initialized() && listener.init() == 0L) {
            return
        }
        // Passes the listener's own handle so native callbacks reach the shared
        // IDataServiceListenerUI instance.
        setListenerImpl(mNativeHandler, listener.mNativeHandler)
    }

    /**
     * Provides the bytes that getVoicemailDropList parses; the nullable return type lets the
     * Kotlin side tell "no data" from an empty array.
     */
    private external fun getVoicemailDropListImpl(
        nativeHandle: Long
    ): ByteArray?

    private external fun getConfigurationImpl(
        nativeHandle: Long
    ): Long

    /**
     * Declared non-null, so getPbxAccountId returns null only for a missing handle.
     */
    private external fun getPbxAccountIdImpl(nativeHandle: Long): String

    private external fun getExtensionIdImpl(nativeHandle: Long): String

    /**
     * Returns protobuf bytes that getOrganization parses, or null.
     */
    private external fun getOrganizationImpl(nativeHandle: Long): ByteArray?

    private external fun getCloudPBXImpl(nativeHandle: Long): Long

    /**
     * Returns the bytes that getCloudPBXInfo parses as a single PhoneProtos.CloudPBX message.
     */
    private external fun getCloudPBXInfoImpl(nativeHandler: Long): ByteArray?

    private external fun getCustomDisclaimerImpl(nativeHandle: Long): ByteArray?

    private external fun getCallQueueConfigImpl(nativeHandle: Long): ByteArray?

    private external fun getSLAConfigImpl(nativeHandle: Long): ByteArray?

    private external fun isMySelfInCQImpl(nativeHandle: Long, cqExtensionId: String): Boolean

    private external fun needConfirmCQOptBeforeLogoutImpl(nativeHandle: Long): Boolean

    private external fun updateReceiveCallQueueCallReqImpl(
        nativeHandle: Long,
        toByteArray: ByteArray
    ): Boolean

    private external fun updateReceiveSLACallReqImpl(nativeHandle: Long, toByteArray: ByteArray): Boolean

    private external fun isKiwiIndexUrlNotEmptyImpl(nativeHandle: Long): Boolean

    /**
     * Returns the raw access-option bits that setPBXAccessOptionsImpl writes.
     */
    private external fun getPBXAccessOptionsImpl(nativeHandle: Long): Long

    private external fun getLongConfigImpl(nativeHandle: Long): Long

    /**
     * The only native getter here that takes a key; both the key and the result may be null.
     */
    private external fun getStringConfigImpl(nativeHandle: Long, key: String?): String?

    private external fun queryUserPbxInfoImpl(
            nativeHandle: Long,
            lazyMode: Boolean,
            delayMillis: Int,
            invokeReason: Int
    ): Boolean

    private external fun queryUserProfileImpl(
            nativeHandle: Long,
            lazyMode: Boolean,
            delayMillis: Int,
            invokeReason: Int
    ): Boolean

    private external fun queryVoicemailDropListImpl(
            nativeHandle: Long,
            lazyMode: Boolean,
            delayMillis: Int,
            invokeReason: Int
    ): Boolean

    private external fun getVoicemailTaskRetryIntervalImpl(nativeHandle: Long): Long

    private external fun getPBXCountryImpl(nativeHandle: Long): String

    private external fun getVoicemailTaskSupportPageLinkImpl(nativeHandle: Long): String

    private external fun getVoicemailGreetingMessageSettingUrlImpl(nativeHandle: Long): String

    private external fun getVoicemailEncryptSupportPageLinkImpl(nativeHandle: Long): String

    private external fun getVoicemailShareMaximumImpl(nativeHandle: Long): Int

    private external fun getVoicemailIntentMaximumImpl(nativeHandle: Long): Int

    private external fun addFeedbackErrorCodeImpl(nativeHandle: Long, errorCode: Long, addErrorCode: Boolean): Boolean

    private external fun hasFeedbackErrorCodeImpl(nativeHandle: Long, errorCode: Long): Boolean

    /**
     * Returns the bytes that getCallOutInfo parses as PBXCallOutInfoProtoList.
     */
    private external fun getCallOutInfoImpl(nativeHandle: Long): ByteArray?

    private external fun commonAreaLoginCheckReqImpl(nativeHandle: Long, extensionNum: String, pinCode: String): Boolean

    private external fun requestISOCountryCodeByImpl(nativeHandle: Long, arr: ByteArray): Boolean

    private external fun getISOCountryCodeByImpl(nativeHandle: Long, arr: ByteArray): Int

    private external fun nfcLoginHotDeskingReqImpl(nativeHandle: Long, macAddress: String): String

    private external fun getDeletionRecoveryRetentionPeriodImpl(nativeHandle: Long): Long

    /**
     * Returns the bytes that getIndiaKYCStatus parses as CmmPBXKYCStatusProto.
     */
    private external fun getIndiaKYCStatusImpl(nativeHandle: Long): ByteArray?

    private external fun removeListenerImpl(nativeHandler: Long, listnerHandler: Long)

    private external fun getPbxUserIdImpl(nativeHandle: Long): String

    private external fun loadCloudPBXImpl(nativeHandle: Long): Boolean

    /**
     * Declared non-null, while getSLGConfig still checks the result for null and emptiness before
     * parsing.
     */
    private external fun getSLGConfigImpl(nativeHandle: Long): ByteArray

    private external fun isSharedLineEnabledImpl(nativeHandle: Long): Boolean

    private external fun isPBXFeatureOptions2Impl(nativeHandle: Long, option: Long): Boolean

    private external fun isPBXStaticFeatureOptionsImpl(nativeHandle: Long, option: Long): Boolean

    private external fun getPBXFeatureOptions2Impl(nativeHandle: Long): String

    private external fun queryIPAccessControlImpl(
        nativeHandle: Long,
        lazyMode: Boolean,
        delayMillis: Int,
        invokeReason: Int
    ): Boolean

    private external fun isRestrictByIPControlImpl(nativeHandle: Long): Boolean

    private external fun isPbxSmsRestrictByIPControlImpl(nativeHandle: Long): Boolean

    /**
     * Takes the opt-out code as a non-null String, which is why the public wrapper converts it
     * with safeString.
     */
    private external fun updateReceiveCallsFromCallQueuesImpl(nativeHandle: Long, action: Boolean, optOutAllCode: String): Int

    private external fun updateReceiveCallsFromSLGImpl(nativeHandle: Long, action: Boolean): Int

    private external fun updateReceiveCallsFromSLAImpl(nativeHandle: Long, action: Boolean): Int

    private external fun updateAutoTurnOnLiveTranscriptImpl(nativeHandle: Long, enable: Boolean): Int

    private external fun isAllowToManageVipContactsImpl(nativeHandle: Long): Boolean

    private external fun updateVoicemailPrioritizationImpl(nativeHandle: Long, enable: Boolean): Int

    private external fun updateReceiveSLGCallReqImpl(nativeHandle: Long, toByteArray: ByteArray): Boolean


    private external fun requestDeleteCallOutInfoImpl(nativeHandle: Long, id: String): Int

    private external fun requestVerificationInfoImpl(nativeHandle: Long, verification_iso_code: String, verification_number: String, radioButtonType: Int): Int

    private external fun reqQueryOptOutAllCodeListImpl(nativeHandle: Long): Boolean

    private external fun getCallQueueOptOutCodeImpl(nativeHandle: Long): String

    /**
     * Paired with removeListenerImpl; both take the service handle and then the listener handle.
     */
    private external fun setListenerImpl(nativeHandler: Long, listnerHandler: Long)

    private external fun getExtensionTypeImpl(nativeHandle: Long): Long

    private external fun getDefaultTranscriptLangImpl(nativeHandle: Long): String

    private external fun getTranscriptLangListImpl(nativeHandle: Long): List<String>

    private external fun setDefaultTranscriptLangImpl(nativeHandle: Long, langCode: String): Boolean

    /**
     * Receives both the ISO code and the derived country code, in the order
     * requestUpdateCallOutInfo builds them.
     */
    private external fun requestUpdateCallOutInfoImpl(nativeHandle: Long, id: String, number: String, iso_code: String, label_type: Int,
                                                      label: String, option: Long, verification_code: String, country_code: String, verifyType: Int): Int

    private external fun getSiteIdImpl(nativeHandle: Long) : String

    private external fun setPBXAccessOptionsImpl(nativeHandle: Long,options: Long): Boolean

    private external fun requestUpdateHideZRAOptionImpl(nativeHandle: Long, isOpen: Boolean): Boolean

    private external fun requestChangeCQOptWhenLoggingImpl(nativeHandle: Long, optIn: Boolean, logon: Boolean): Boolean

    private external fun getCallOutPolicyTermsLinkImpl(nativeHandle: Long): String

    private external fun getCallOutPolicyPricyLinkImpl(nativeHandle: Long): String

    private external fun queryOptConfigsInfoImpl(nativeHandle: Long, lazyMode: Boolean, delayMillis: Int, invokeReason: Int): Boolean

    private external fun getSIPUserStatusImpl(nativeHandle: Long): Int

    /**
     * Takes no handle, so it can be called whatever the state of this instance.
     */
    private external fun getkSipFeatureOptionProxyUserLocationEnabledImpl(): Long

    private external fun getkSipFeatureOptionVideomailImpl(): Long

    // Members CmmSipApi calls on this service (engine values and actions; natives in the style above)

    fun isPbxServiceEnabled(): Boolean {
        // Returns false when the handle is 0; every member from here to the end uses the same
        // guard and returns null for strings and false for Booleans.
        if (mNativeHandler == 0L) {
            return false
        }
        return isPbxServiceEnabledImpl(mNativeHandler)
    }

    /**
     * Returns null with no handle; the nullable native return means null can also come from
     * native.
     */
    fun getFeatureOptionBits(): String? {
        if (mNativeHandler == 0L) {
            return null
        }
        return getFeatureOptionBitsImpl(mNativeHandler)
    }

    /**
     * Returns the stored code list as a string; reqQueryOptOutAllCodeList only asks native to
     * query it.
     */
    fun getOptOutAllCodeList(): String? {
        if (mNativeHandler == 0L) {
            return null
        }
        return getOptOutAllCodeListImpl(mNativeHandler)
    }

    /**
     * callOutId is non-null and passed as is; requestDeleteCallOutInfo instead returns an Int and
     * rejects empty ids first.
     */
    fun removeCallOutInfo(callOutId: String): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return removeCallOutInfoImpl(mNativeHandler, callOutId)
    }

    fun getPbxPolicyLink(): String? {
        if (mNativeHandler == 0L) {
            return null
        }
        return getPbxPolicyLinkImpl(mNativeHandler)
    }

    /**
     * Both key and value go through StringUtils.safeString because the native parameters are
     * non-null Strings.
     */
    fun updateCallSetting(key: String?, value: String?): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return updateCallSettingImpl(mNativeHandler, StringUtils.safeString(key), StringUtils.safeString(value))
    }

    fun isIpAccessControlEnabled(): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return isIpAccessControlEnabledImpl(mNativeHandler)
    }

    fun isEmergencyCallIpControlEnabled(): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return isEmergencyCallIpControlEnabledImpl(mNativeHandler)
    }

    /**
     * dropId goes through StringUtils.safeString before the native lookup.
     */
    fun hasVoicemailDrop(dropId: String?): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return hasVoicemailDropImpl(mNativeHandler, StringUtils.safeString(dropId))
    }

    fun isFeatureQEnabled(): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return isFeatureQEnabledImpl(mNativeHandler)
    }

    fun isFeatureREnabled(): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return isFeatureREnabledImpl(mNativeHandler)
    }

    /**
     * Works on the same codes as addFeedbackErrorCode and hasFeedbackErrorCode.
     */
    fun removeFeedbackErrorCode(errorCode: Long): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return removeFeedbackErrorCodeImpl(mNativeHandler, errorCode)
    }

    /**
     * Takes an errorCode like removeFeedbackErrorCode but calls a separate native function,
     * clearFeedbackErrorCodeImpl.
     */
    fun clearFeedbackErrorCode(errorCode: Long): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return clearFeedbackErrorCodeImpl(mNativeHandler, errorCode)
    }

    /**
     * Both Booleans are forwarded unchanged; this returns a Boolean, while
     * updateVoicemailPrioritization returns an Int.
     */
    fun updateVoicemailOptions(enable: Boolean, option: Boolean): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return updateVoicemailOptionsImpl(mNativeHandler, enable, option)
    }

    private external fun isPbxServiceEnabledImpl(nativeHandle: Long): Boolean

    /**
     * Nullable, so getFeatureOptionBits can return null even with a valid handle.
     */
    private external fun getFeatureOptionBitsImpl(nativeHandle: Long): String?

    private external fun getOptOutAllCodeListImpl(nativeHandle: Long): String?

    private external fun removeCallOutInfoImpl(nativeHandle: Long, callOutId: String): Boolean

    /**
     * Nullable return, passed straight through by getPbxPolicyLink.
     */
    private external fun getPbxPolicyLinkImpl(nativeHandle: Long): String?

    private external fun updateCallSettingImpl(nativeHandle: Long, key: String, value: String): Boolean

    private external fun isIpAccessControlEnabledImpl(nativeHandle: Long): Boolean

    private external fun isEmergencyCallIpControlEnabledImpl(nativeHandle: Long): Boolean

    /**
     * Takes a non-null String, which is why hasVoicemailDrop converts its argument first.
     */
    private external fun hasVoicemailDropImpl(nativeHandle: Long, dropId: String): Boolean

    private external fun isFeatureQEnabledImpl(nativeHandle: Long): Boolean

    private external fun isFeatureREnabledImpl(nativeHandle: Long): Boolean

    private external fun removeFeedbackErrorCodeImpl(nativeHandle: Long, errorCode: Long): Boolean

    private external fun clearFeedbackErrorCodeImpl(nativeHandle: Long, errorCode: Long): Boolean

    /**
     * Takes the handle followed by the two flags in the same order as updateVoicemailOptions.
     */
    private external fun updateVoicemailOptionsImpl(nativeHandle: Long, enable: Boolean, option: Boolean): Boolean
}

/*
 * Exposes the services of one native phone module to Kotlin through the handle that the
 * constructor passes to IModuleBase. Each getter asks native code for a sub-service handle and
 * wraps it in a Kotlin object, returning null when either the module handle or the returned handle
 * is zero. The register methods first make sure a listener singleton has its own native handle,
 * then hand that handle to the module. Proto messages are serialized with toByteArray before they
 * cross JNI, and a zero module handle turns every method into a no-op that returns null, false or
 * 0.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.server.IModuleBase
import us.zoom.zphone.server.IPhoneAppBridgeHandlerHub
import us.zoom.zphone.server.ISIPUrlActionAPI
import us.zoom.zphone.zpbx.efax.PBXFaxService
import us.zoom.zphone.zpbx.history.CmmCallLogService
import us.zoom.zphone.zpbx.history.CmmRecordingService
import us.zoom.zphone.zpbx.monitor.ISIPMonitorMgrAPI
import us.zoom.zphone.zpbx.ptt.IPTTService
import us.zoom.zphone.zpbx.shortcut.IPhoneAppShortcutAPI

/**
 * Every public method checks nativeHandle, inherited from IModuleBase, before calling native code,
 * so an instance built with 0 never reaches JNI.
 */
class IPBXModule(mNativeHandler: Long) : IModuleBase(mNativeHandler) {

    /**
     * Has two guards: with nativeHandle 5 and a native result of 0 the caller gets null, and with
     * a result of 42 it gets a new ISIPCallControlAPI(42). A new wrapper is constructed on every
     * call, so callers should not compare results by identity.
     */
    fun getSipCallControlAPI(): ISIPCallControlAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        val sipCallControlAPIImpl = getSIPCallControlAPIImpl(nativeHandle)
        return if (sipCallControlAPIImpl == 0L) null else ISIPCallControlAPI(sipCallControlAPIImpl)
    }

    /**
     * Follows the same two-step lookup as the other getters: module handle, then sub-service
     * handle, then wrapping.
     */
    fun getSipCallLogService(): CmmCallLogService? {
        if (nativeHandle == 0L) {
            return null
        }
        val sipCallLogServiceImpl = getSIPCallLogServiceImpl(nativeHandle)
        return if (sipCallLogServiceImpl == 0L) null else CmmCallLogService(sipCallLogServiceImpl)
    }

    fun getSipLineMgrAPI(): ISIPLineMgrAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        val sipLineMgrAPIImpl = getSIPLineMgrAPIImpl(nativeHandle)
        return if (sipLineMgrAPIImpl == 0L) null else ISIPLineMgrAPI(sipLineMgrAPIImpl)
    }

    fun getSipMonitorMgrAPI(): ISIPMonitorMgrAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        val sipMonitorMgrAPIImpl = getSIPMonitorMgrAPIImpl(nativeHandle)
        return if (sipMonitorMgrAPIImpl == 0L) null else ISIPMonitorMgrAPI(sipMonitorMgrAPIImpl)
    }

    fun getSipRecordingService(): CmmRecordingService? {
        if (nativeHandle == 0L) {
            return null
        }
        val sipRecordingServiceImpl = getSIPRecordingServiceImpl(nativeHandle)
        return if (sipRecordingServiceImpl == 0L) null else CmmRecordingService(sipRecordingServiceImpl)
    }

    fun getSipRingOutMgrAPI(): ISIPRingOutMgrAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        val sipRingOutMgrAPIImpl = getSIPRingOutMgrAPIImpl(nativeHandle)
        return if (sipRingOutMgrAPIImpl == 0L) null else ISIPRingOutMgrAPI(sipRingOutMgrAPIImpl)
    }

    fun getSipUrlActionAPI(): ISIPUrlActionAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        val sipUrlActionAPIImpl = getSIPUrlActionAPIImpl(nativeHandle)
        return if (sipUrlActionAPIImpl == 0L) null else ISIPUrlActionAPI(sipUrlActionAPIImpl)
    }

    fun getVideomailAPI(): IPBXVideomailAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        val videomailAPIImpl = getVideomailAPIImpl(nativeHandle)
        return if (videomailAPIImpl == 0L) null else IPBXVideomailAPI(videomailAPIImpl)
    }

    fun getVoicemailService(): CmmVoicemailService? {
        if (nativeHandle == 0L) {
            return null
        }
        val voicemailServiceImpl = getVoicemailServiceImpl(nativeHandle)
        return if (voicemailServiceImpl == 0L) null else CmmVoicemailService(voicemailServiceImpl)
    }

    fun getZappShortCutAPI(): IPhoneAppShortcutAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        val zappShortCutAPIImpl = getZappShortCutAPIImpl(nativeHandle)
        return if (zappShortCutAPIImpl == 0L) null else IPhoneAppShortcutAPI(zappShortCutAPIImpl)
    }

    /**
     * The short-circuit order matters. An already initialized delegater is never re-initialized,
     * and a fresh one is initialized once. If init returns 0 the method returns before
     * setCallInfoDelegaterImpl, so native code never receives a zero listener handle.
     */
    fun registerCallInfoDelegater() {
        if (nativeHandle == 0L) {
            return
        }
        val callInfoDelegaterListenerUI = IPbxCallInfoDelegaterListenerUI.instance
        if (!callInfoDelegaterListenerUI.initialized() && callInfoDelegaterListenerUI.init() == 0L) {
            return
        }
        setCallInfoDelegaterImpl(nativeHandle, callInfoDelegaterListenerUI.mNativeHandler)
    }

    /**
     * Uses the same init-then-register sequence as registerCallInfoDelegater.
     * unregisterPBXModuleListener removes this registration.
     */
    fun registerPBXModuleListener() {
        if (nativeHandle == 0L) {
            return
        }
        val moduleListenerUI = IPBXModuleListenerUI.getInstance()
        if (!moduleListenerUI.initialized() && moduleListenerUI.init() == 0L) {
            return
        }
        setPBXModuleListenerImpl(nativeHandle, moduleListenerUI.mNativeHandler)
    }

    /**
     * False covers two cases that cannot be told apart here: no module handle, or a native answer
     * of not ready.
     */
    fun isReady(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isReadyImpl(nativeHandle)
    }

    /**
     * Returns false without any native call when the module handle is zero, so a false result does
     * not prove a load was attempted.
     */
    fun loadSIPService(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return loadSIPServiceImpl(nativeHandle)
    }

    /**
     * The configuration proto is passed as its serialized bytes, and userId is passed unchanged.
     */
    fun initModuleForPushCall(userId: String, proto: PhoneProtos.CmmSipCallSDKConfigurationProto): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return initModuleForPushCallImpl(nativeHandle, userId, proto.toByteArray())
    }

    /**
     * Unlike registration, this never initializes the listener. It only detaches an initialized
     * one and does not uninitialize it.
     */
    fun unregisterPBXModuleListener() {
        if (nativeHandle == 0L) {
            return
        }
        val moduleListenerUI = IPBXModuleListenerUI.getInstance()
        // A listener that was never initialized cannot have been registered, so there is nothing
        // to remove.
        if (moduleListenerUI.initialized()) {
            removePBXModuleListenerImpl(nativeHandle, moduleListenerUI.mNativeHandler)
        }
    }

    fun getCallForwardingAPI(): CmmPBXCallForwardingAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        val callForwardingAPIImpl = getCallForwardingAPIImpl(nativeHandle)
        return if (callForwardingAPIImpl == 0L) null else CmmPBXCallForwardingAPI(callForwardingAPIImpl)
    }

    fun getAICompanionMgr(): ISIPAICompanionMgr? {
        if (nativeHandle == 0L) {
            return null
        }
        val aiCompanionMgrImpl = getAICompanionMgrImpl(nativeHandle)
        return if (aiCompanionMgrImpl == 0L) null else ISIPAICompanionMgr(aiCompanionMgrImpl)
    }

    /**
     * Uses nested non-zero checks instead of early returns, but gives the same result as the other
     * getters: null unless both handles are non-zero.
     */
    fun getAppBridgeHandlerHub(): IPhoneAppBridgeHandlerHub? {
        if (nativeHandle != 0L) {
            val appBridgeHandlerHubImpl = getAppBridgeHandlerHubImpl(nativeHandle)
            if (appBridgeHandlerHubImpl != 0L) {
                return IPhoneAppBridgeHandlerHub(appBridgeHandlerHubImpl)
            }
        }
        return null
    }

    fun getDataService(): IDataService? {
        if (nativeHandle == 0L) {
            return null
        }
        val dataServiceImpl = getDataServiceImpl(nativeHandle)
        return if (dataServiceImpl == 0L) null else IDataService(dataServiceImpl)
    }

    fun getEmergencyService(): IEmergencyService? {
        if (nativeHandle == 0L) {
            return null
        }
        val emergencyServiceImpl = getEmergencyServiceImpl(nativeHandle)
        return if (emergencyServiceImpl == 0L) null else IEmergencyService(emergencyServiceImpl)
    }

    fun getIPTTService(): IPTTService? {
        if (nativeHandle == 0L) {
            return null
        }
        val ipttServiceImpl = getIPTTServiceImpl(nativeHandle)
        return if (ipttServiceImpl == 0L) null else IPTTService(ipttServiceImpl)
    }

    /**
     * Returns the raw native handle without wrapping it. Callers must treat 0 as "no media
     * client".
     */
    fun getMediaClient(): Long {
        return if (nativeHandle == 0L) 0L else getMediaClientImpl(nativeHandle)
    }

    fun getMeetingIntegrationService(): IMeetingIntegrationService? {
        if (nativeHandle == 0L) {
            return null
        }
        val meetingIntegrationServiceAPIImpl = getMeetingIntegrationServiceAPIImpl(nativeHandle)
        return if (meetingIntegrationServiceAPIImpl == 0L) null else IMeetingIntegrationService(meetingIntegrationServiceAPIImpl)
    }

    fun getMessageAPI(): IPBXMessageAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        val messageAPIImpl = getMessageAPIImpl(nativeHandle)
        return if (messageAPIImpl == 0L) null else IPBXMessageAPI(messageAPIImpl)
    }

    fun getMsgSearchAPI(): IPBXMessageSearchAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        val msgSearchAPIImpl = getMsgSearchAPIImpl(nativeHandle)
        return if (msgSearchAPIImpl == 0L) null else IPBXMessageSearchAPI(msgSearchAPIImpl)
    }

    fun getPBXBillingAPI(): IPBXBillingAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        val pbxBillingAPIImpl = getPBXBillingAPIImpl(nativeHandle)
        return if (pbxBillingAPIImpl == 0L) null else IPBXBillingAPI(pbxBillingAPIImpl)
    }

    fun getPBXCallService(): IPBXCallService? {
        if (nativeHandle == 0L) {
            return null
        }
        val pbxCallServiceImpl = getPBXCallServiceImpl(nativeHandle)
        return if (pbxCallServiceImpl == 0L) null else IPBXCallService(pbxCallServiceImpl)
    }

    /**
     * Also a raw handle: 0 when the module handle is zero, otherwise whatever native code returns.
     */
    fun getPBXChatVMIntegrationHandle(): Long {
        return if (nativeHandle != 0L) getPBXChatVMIntegrationNativeHandleImpl(nativeHandle) else 0L
    }

    fun getPBXFaxServiceAPI(): PBXFaxService? {
        if (nativeHandle == 0L) {
            return null
        }
        val pbxFaxServiceAPIImpl = getPBXFaxServiceAPIImpl(nativeHandle)
        return if (pbxFaxServiceAPIImpl == 0L) null else PBXFaxService(pbxFaxServiceAPIImpl)
    }

    fun getIPBXKeysPositionsService(): IPBXKeysPositionsService? {
        if (nativeHandle == 0L) {
            return null
        }
        val ipbxKeysPositionsServiceImpl = getIPBXKeysPositionsServiceImpl(nativeHandle)
        return if (ipbxKeysPositionsServiceImpl == 0L) null else IPBXKeysPositionsService(ipbxKeysPositionsServiceImpl)
    }

    fun getPBXParkService(): IPBXParkService? {
        if (nativeHandle == 0L) {
            return null
        }
        val pbxParkServiceImpl = getPBXParkServiceImpl(nativeHandle)
        return if (pbxParkServiceImpl == 0L) null else IPBXParkService(pbxParkServiceImpl)
    }

    fun getRepositoryController(): ISIPCallRepositoryController? {
        if (nativeHandle == 0L) {
            return null
        }
        val repositoryControllerImpl = getRepositoryControllerImpl(nativeHandle)
        return if (repositoryControllerImpl == 0L) null else ISIPCallRepositoryController(repositoryControllerImpl)
    }

    fun getSipBlockService(): CmmBlockService? {
        if (nativeHandle == 0L) {
            return null
        }
        val sipBlockServiceImpl = getSIPBlockServiceImpl(nativeHandle)
        return if (sipBlockServiceImpl == 0L) null else CmmBlockService(sipBlockServiceImpl)
    }

    /**
     * A single NetworkInfo goes to updateCurrentUsingNetworkInfoImpl. The list form below uses a
     * different native entry, updateNetworkInfoImpl.
     */
    fun updateNetworkInfo(networkInfo: PhoneProtos.NetworkInfo) {
        if (nativeHandle == 0L) {
            return
        }
        updateCurrentUsingNetworkInfoImpl(nativeHandle, networkInfo.toByteArray())
    }

    fun updateNetworkInfoList(networkInfoList: PhoneProtos.NetworkInfoList) {
        if (nativeHandle == 0L) {
            return
        }
        updateNetworkInfoImpl(nativeHandle, networkInfoList.toByteArray())
    }

    /**
     * The log proto is serialized and sent in one native call. Nothing is returned, so failures
     * are not visible here.
     */
    fun uploadRealtimeLog(proto: PhoneProtos.CmmSIPRealtimeLogProto) {
        if (nativeHandle == 0L) {
            return
        }
        uploadRealtimeLogImpl(nativeHandle, proto.toByteArray())
    }

    // JNI native methods

    private external fun getAICompanionMgrImpl(nativeHandle: Long): Long
    /**
     * These are implemented in native code through JNI. Calling one before its native library is
     * loaded throws UnsatisfiedLinkError.
     */
    private external fun getAppBridgeHandlerHubImpl(nativeHandle: Long): Long
    private external fun getCallForwardingAPIImpl(nativeHandler: Long): Long
    private external fun getDataServiceImpl(nativeHandler: Long): Long
    private external fun getEmergencyServiceImpl(nativeHandler: Long): Long
    private external fun getIPBXKeysPositionsServiceImpl(nativeHandle: Long): Long
    private external fun getIPTTServiceImpl(nativeHandle: Long): Long
    private external fun getMediaClientImpl(nativeHandler: Long): Long
    private external fun getMeetingIntegrationServiceAPIImpl(nativeHandler: Long): Long
    private external fun getMessageAPIImpl(nativeHandle: Long): Long
    private external fun getMsgSearchAPIImpl(nativeHandler: Long): Long
    private external fun getPBXBillingAPIImpl(nativeHandle: Long): Long
    private external fun getPBXCallServiceImpl(nativeHandler: Long): Long
    private external fun getPBXChatVMIntegrationNativeHandleImpl(nativeHandle: Long): Long
    private external fun getPBXFaxServiceAPIImpl(nativeHandle: Long): Long
    private external fun getPBXParkServiceImpl(nativeHandler: Long): Long
    private external fun getRepositoryControllerImpl(nativeHandler: Long): Long
    private external fun getSIPBlockServiceImpl(nativeHandler: Long): Long
    private external fun getSIPCallControlAPIImpl(nativeHandle: Long): Long
    private external fun getSIPCallLogServiceImpl(nativeHandler: Long): Long
    private external fun getSIPLineMgrAPIImpl(nativeHandle: Long): Long
    private external fun getSIPMonitorMgrAPIImpl(nativeHandle: Long): Long
    private external fun getSIPRecordingServiceImpl(nativeHandler: Long): Long
    private external fun getSIPRingOutMgrAPIImpl(nativeHandler: Long): Long
    private external fun getSIPUrlActionAPIImpl(nativeHandle: Long): Long
    private external fun getVideomailAPIImpl(nativeHandler: Long): Long
    private external fun getVoicemailServiceImpl(nativeHandle: Long): Long
    private external fun getZappShortCutAPIImpl(nativeHandle: Long): Long
    /**
     * The parameters are declared nullable, but the Kotlin wrapper always passes a non-null userId
     * and byte array.
     */
    private external fun initModuleForPushCallImpl(nativeHandler: Long, userId: String?, data: ByteArray?): Boolean
    private external fun isReadyImpl(nativeHandler: Long): Boolean
    private external fun loadSIPServiceImpl(nativeHandler: Long): Boolean
    /**
     * listenerHandler is the listener singleton's mNativeHandler, which is non-zero when it is
     * passed from register or unregister.
     */
    private external fun removePBXModuleListenerImpl(nativeHandler: Long, listenerHandler: Long)
    private external fun setCallInfoDelegaterImpl(nativeHandler: Long, listenerHandler: Long)
    private external fun setPBXModuleListenerImpl(nativeHandler: Long, listenerHandler: Long)
    private external fun updateCurrentUsingNetworkInfoImpl(nativeHandle: Long, toByteArray: ByteArray?)
    private external fun updateNetworkInfoImpl(nativeHandle: Long, toByteArray: ByteArray?)
    private external fun uploadRealtimeLogImpl(nativeHandle: Long, data: ByteArray?)
}

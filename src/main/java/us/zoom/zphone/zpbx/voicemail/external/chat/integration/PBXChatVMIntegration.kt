/*
 * Binds one shared object to the current cloud PBX module's native handle and forwards voicemail
 * queries to native code through it. getInstance re-binds on each call, so the object always uses
 * the module that is current at that call. applyModule resets the initialized state whenever the
 * handle changes, then initialize registers the UI callback's native handle as a sink. Queries
 * return false while no handle is bound.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat.integration

import us.zoom.business.common.InitializableComponent
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.zpbx.CmmSIPModuleManager
import us.zoom.zphone.zpbx.server.IPBXModule

class PBXChatVMIntegration private constructor() : InitializableComponent() {

    companion object {
        private const val TAG = "PBXChatVMIntegration"

        /**
         * Kept for the whole process; the native handle inside it is replaced as modules change.
         */
        private val INSTANCE = PBXChatVMIntegration()

        /**
         * Fetch instance and bind it to the current PBX module; null when there is no module
         */
        fun getInstance(): PBXChatVMIntegration? {
            // Each call reapplies the module, so callers must fetch the instance through here
            // rather than cache it across module changes.
            CmmSIPModuleManager.getInstance().cloudPbxModule?.apply {
                INSTANCE.applyModule(this)
                return INSTANCE
            }
            return null
        }
    }

    private external fun addSinkImpl(nativeHandle: Long, callbackNativeHandle: Long)
    private external fun removeSinkImpl(nativeHandle: Long, callbackNativeHandle: Long)
    private external fun isVoicemailEnabledImpl(nativeHandle: Long): Boolean
    private external fun queryVoiceMailItemImpl(nativeHandle: Long, callId: String): Boolean

    override fun getTag(): String {
        return TAG
    }

    private var nativeHandle: Long = 0L

    private fun applyModule(pbxModule: IPBXModule) {
        val newHandle = pbxModule.getPBXChatVMIntegrationHandle()
        // A zero handle is ignored, so the previous binding and its initialized state stay in
        // place.
        if (newHandle == 0L) {
            return
        }

        if (nativeHandle != newHandle) {
            // This calls the base unInitialize, not this class's override, so only the initialized
            // flag is reset and no removeSink goes to the old handle. Example: bound to A, new
            // handle B: the flag is cleared, B is stored and initialize adds the sink on B.
            super.unInitialize()
            nativeHandle = newHandle
        }

        if (isInitialized()) {
            return
        }

        initialize()
    }

    override fun initialize() {
        if (isInitialized()) {
            return
        }
        // The sink is added before the base marks the component initialized. If the callback
        // handle is 0, addSink does nothing but the component is still marked initialized.
        addSink(PbxChatVMIntegrationUICallback.getNativeHandle())
        super.initialize()
    }

    override fun unInitialize() {
        if (!isInitialized()) {
            return
        }
        removeSink(PbxChatVMIntegrationUICallback.getNativeHandle())
        super.unInitialize()
    }

    private fun addSink(callbackNativeHandle: Long) {
        if (nativeHandle != 0L && callbackNativeHandle != 0L) {
            addSinkImpl(nativeHandle, callbackNativeHandle)
        }
    }

    private fun removeSink(callbackNativeHandle: Long) {
        if (nativeHandle != 0L && callbackNativeHandle != 0L) {
            removeSinkImpl(nativeHandle, callbackNativeHandle)
        }
    }

    fun isVoicemailEnabled(): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            isVoicemailEnabledImpl(nativeHandle)
        }
    }

    fun hasVoicemailItem(callId: String?): Boolean {
        return if (nativeHandle == 0L || StringUtils.isEmptyOrNull(callId)) {
            false
        } else {
            queryVoiceMailItemImpl(nativeHandle, callId!!)
        }
    }
}

/*
 * Forwards service lifecycle and PBX function-status changes to the static entry points of the
 * voicemail integration. initialize sets up only the UI callback. unInitialize tears down the
 * integration instance, if one exists, before the UI callback.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat.provider

import us.zoom.zphone.zpbx.service.IVoicemailManagerService
import us.zoom.zphone.zpbx.voicemail.external.chat.integration.PBXChatVMIntegration
import us.zoom.zphone.zpbx.voicemail.external.chat.integration.PBXChatVMIntegrationEventHouse
import us.zoom.zphone.zpbx.voicemail.external.chat.integration.PbxChatVMIntegrationUICallback

class VoicemailManagerProvider : IVoicemailManagerService {

    override fun initialize() {
        PbxChatVMIntegrationUICallback.initialize()
    }

    override fun onPBXFunctionStatusChanged(enabled: Boolean) {
        // The status goes to the shared event-house flow that every session's
        // getPBXFunctionEnableFlow returns.
        PBXChatVMIntegrationEventHouse.onPBXFunctionStatusChanged(enabled)
    }

    override fun unInitialize() {
        PBXChatVMIntegration.getInstance()?.unInitialize()
        PbxChatVMIntegrationUICallback.unInitialize()
    }
}

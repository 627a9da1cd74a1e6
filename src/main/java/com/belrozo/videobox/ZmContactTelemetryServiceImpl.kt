/*
 * Sends phone interaction telemetry: five integer event fields are packed into a
 * PhoneInteractInfoProto, and the built message goes to the SIP app of the ZmPTApp singleton. No
 * module is created and bridge messages are ignored.
 */
package com.belrozo.videobox

import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.ptapp.ZmPTApp
import us.zoom.bridge.template.BridgeMessage
import us.zoom.core.interfaces.IModule
import us.zoom.core.model.ZmMainboardType
import us.zoom.module.api.telemetry.IContactTelemetryService

class ZmContactTelemetryServiceImpl : IContactTelemetryService {

    override fun getModuleName() = "contact telemetry"

    override fun createModule(mainboardType: ZmMainboardType): IModule? {
        return null
    }

    override fun trackingPhoneV2InteractionEvents(
        featureName: Int,
        eventType: Int,
        eventLocation: Int,
        eventName: Int,
        eventSource: Int
    ) {
        // Each argument is copied into the proto field of the same name, with its value unchanged.
        val builder = PhoneProtos.PhoneInteractInfoProto.newBuilder()
            .apply {
                setFeatureName(featureName)
                setEventType(eventType)
                setEventLocation(eventLocation)
                setEventName(eventName)
                setEventSource(eventSource)
            }

        // The SIP app is looked up on every call rather than cached.
        val sipAppPointer = ZmPTApp.getInstance().sipApp
        sipAppPointer.trackingPhoneV2InteractionEvents(builder.build())
    }

    override fun <T : Any?> onMessageReceived(msg: BridgeMessage<T>) {
    }
}

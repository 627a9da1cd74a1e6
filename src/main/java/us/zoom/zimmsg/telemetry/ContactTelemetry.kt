/*
 * Forwards contact interaction telemetry to IContactTelemetryService, which is looked up through
 * ServiceBridge on every call, passing the arguments in the order received.
 */
package us.zoom.zimmsg.telemetry

import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.telemetry.IContactTelemetryService

object ContactTelemetry {

    fun trackInteractionEvent(
        featureName: Int,
        eventType: Int,
        eventLocation: Int,
        eventName: Int,
        eventSource: Int
    ) {
        val phoneService = ServiceBridge.getInstance().getService(IContactTelemetryService::class.java)
        // When no such service is registered the event is dropped silently, with no error and no
        // queuing.
        if (phoneService != null) {
            phoneService.trackingPhoneV2InteractionEvents(
                featureName, eventType,
                eventLocation, eventName,
                eventSource
            )
        }
    }

    const val NONE = 0

}

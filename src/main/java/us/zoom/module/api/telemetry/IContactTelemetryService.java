/*
 * Reports a contact interaction as five integer codes in one call of an IZmService bridge service.
 */
package us.zoom.module.api.telemetry;

import us.zoom.bridge.template.IZmService;

/** Contact telemetry. */
public interface IContactTelemetryService extends IZmService {
    void trackingPhoneV2InteractionEvents(int featureName, int eventType, int eventLocation, int eventName, int eventSource);
}

/*
 * Sends car interaction tracking events to the main service. Each event is tagged with the current
 * car make and model, which are kept in static fields that start as defaults and can be replaced
 * through the setters. Every event is skipped when no main service is registered.
 */
package com.belrozo.videobox.auto;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;

public class CarPlayTracker {
    public static final String TRACKING_EVENT_NAME = "AutoEventTracking";
    private static String carMake = "Android_Auto_make";

    private static String carModel = "Android_Auto_model";

    public static void trackConnectionStart() {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            // Start, end, call and silence events differ only in the last code passed: 1, 9, 5, or
            // 10 and 11. Only trackCallEvent passes a non-zero first argument.
            service.trackingCarPlayInteract(0, carMake, carModel, 1);
        }
    }

    public static void trackConnectionEnd() {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.trackingCarPlayInteract(0, carMake, carModel, 9);
        }
    }

    public static void trackCallEvent(long j) {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.trackingCarPlayInteract(j, carMake, carModel, 5);
        }
    }

    public static void setCarModel(String model) {
        carModel = model;
    }

    public static void trackSilenceState(boolean isSilence) {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.trackingCarPlayInteract(0, carMake, carModel, isSilence ? 10 : 11);
        }
    }

    public static void setCarMake(String make) {
        carMake = make;
    }
}

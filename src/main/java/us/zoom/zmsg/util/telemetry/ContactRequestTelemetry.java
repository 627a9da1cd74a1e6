package us.zoom.zmsg.util.telemetry;

import androidx.annotation.Nullable;

import us.zoom.core.helper.Logger2;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Contact-request answers. The chat-interact event codes for them are not shown anywhere, so no
 * ChatInteractInfo record is built: each answer is written as a plain log line.
 */
public class ContactRequestTelemetry {
    private static final String TAG = "ContactRequestTelemetry";

    public static void logAccepted(@Nullable MessengerInstance messenger) {
        Logger2.info(TAG, "contact request accepted");
    }

    public static void logRejected(@Nullable MessengerInstance messenger) {
        Logger2.info(TAG, "contact request rejected");
    }
}

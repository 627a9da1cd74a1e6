package us.zoom.zmsg.draft;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class DraftFeatureUtils {

    /**
     * Whether the drafts messages tab is enabled
     */
    public static boolean isDraftsTabEnabled(MessengerInstance messengerInstance) {
        // Returns false when the instance or its messenger is null, so callers need no null
        // checks.
        ZoomMessenger zoomMessenger = messengerInstance != null ? messengerInstance.getZoomMessenger() : null;
        return zoomMessenger != null && zoomMessenger.isDraftsMessagesTabEnabled();
    }

    /**
     * Whether the message scheduling feature is enabled
     */
    public static boolean isScheduledMessageEnabled(MessengerInstance messengerInstance) {
        // Same null handling as isDraftsTabEnabled: a missing instance or messenger counts as
        // disabled.
        ZoomMessenger zoomMessenger = messengerInstance != null ? messengerInstance.getZoomMessenger() : null;
        return zoomMessenger != null && zoomMessenger.isScheduledMessageEnabled();
    }

    /**
     * Whether the more-send-options menu (send later and the like) is enabled
     */
    public static boolean isMoreSendOptionsEnabled(MessengerInstance messengerInstance) {
        ZoomMessenger zoomMessenger = messengerInstance != null ? messengerInstance.getZoomMessenger() : null;
        return zoomMessenger != null && zoomMessenger.isMoreSendOptionsEnabled();
    }

    /**
     * Whether drafts are synced to the server; when not, they are stored on this device only
     */
    public static boolean isDraftSyncEnabled(MessengerInstance messengerInstance) {
        ZoomMessenger zoomMessenger = messengerInstance != null ? messengerInstance.getZoomMessenger() : null;
        return zoomMessenger != null && zoomMessenger.isDraftSyncEnabled();
    }
}

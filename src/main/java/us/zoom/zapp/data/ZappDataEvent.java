package us.zoom.zapp.data;

import androidx.annotation.Nullable;

/**
 * A chat-app refresh result: the event type (0 asks for nothing), the id of the event and the app
 * it is for.
 */
public class ZappDataEvent {

    private final int eventType;
    @Nullable
    private final String eventId;
    @Nullable
    private final String appId;

    public ZappDataEvent(int eventType, @Nullable String eventId, @Nullable String appId) {
        this.eventType = eventType;
        this.eventId = eventId;
        this.appId = appId;
    }

    public int getEventType() {
        return eventType;
    }

    @Nullable
    public String getEventId() {
        return eventId;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }
}

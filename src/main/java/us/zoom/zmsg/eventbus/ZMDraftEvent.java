/*
 * Carries the kind of draft change, an optional session id and an optional error code. Both
 * shorter constructors delegate to the three-argument one and fill the missing values with null.
 */
package us.zoom.zmsg.eventbus;

import androidx.annotation.Nullable;

/** Posted on the event bus when drafts or scheduled messages change or a drafts tab should open. */
public class ZMDraftEvent {
    public enum EventType {
        UPDATE_CHAT_LIST,
        UPDATE_CHAT_LIST_FOR_DELETE,
        ERROR_CMK,
        OPEN_DRAFT_TAB,
        OPEN_SCHEDULE_TAB,
        REFRESH_SCHEDULE_LIST,
        SCHEDULE_EDITING_COMPLETE,
        UPDATED_SCHEDULE
    }

    /**
     * Subscribers branch on this value; sessionId and errorCode stay null unless the poster passes
     * them.
     */
    public final EventType eventType;
    @Nullable
    public final String sessionId;
    @Nullable
    public final String errorCode;

    public ZMDraftEvent(EventType eventType) {
        this(eventType, null, null);
    }

    public ZMDraftEvent(EventType eventType, @Nullable String sessionId) {
        this(eventType, sessionId, null);
    }

    public ZMDraftEvent(EventType eventType, @Nullable String sessionId, @Nullable String errorCode) {
        this.eventType = eventType;
        this.sessionId = sessionId;
        this.errorCode = errorCode;
    }
}

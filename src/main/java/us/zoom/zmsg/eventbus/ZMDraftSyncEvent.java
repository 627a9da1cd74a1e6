package us.zoom.zmsg.eventbus;

/** Posted when the native side synced a draft: the callback type, the draft and where it belongs. */
public class ZMDraftSyncEvent {
    /** Whether the synced draft is the active one of its chat; UNKNOWN when the sync did not say. */
    public enum ActiveType {
        ACTIVE,
        INACTIVE,
        UNKNOWN
    }

    public final int type;
    public final String draftId;
    public final String sessionId;
    public final String threadId;
    public final ActiveType activeType;

    public ZMDraftSyncEvent(int type, String draftId, String sessionId, String threadId, ActiveType activeType) {
        this.type = type;
        this.draftId = draftId;
        this.sessionId = sessionId;
        this.threadId = threadId;
        this.activeType = activeType;
    }
}

package us.zoom.zmsg.msgapp.model;

/** Searchable data of a shared space, filled in by the native side. */
public class GroupInfo {
    private String name;
    private String spaceId;
    /** Session id of the shared space's general channel. */
    private String sessionId;

    public String getName() {
        return name;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public String getSessionId() {
        return sessionId;
    }
}

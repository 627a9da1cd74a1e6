/*
 * Immutable row value: every field is final and set once by the constructor. isFolder is derived
 * from the folder field rather than stored.
 */
package us.zoom.zmsg.model;

/** One row of a chat's file list: either a folder or a file, with the session it belongs to. */
public class ChatMessageItem {
    private final String id;
    private final String name;
    private final String subtitle;
    private final long timestamp;
    private final String sessionId;
    private final MMZoomFile zoomFile;
    private final ZmFolder folder;

    public ChatMessageItem(String id, String name, String subtitle, long timestamp, String sessionId,
                           MMZoomFile zoomFile, ZmFolder folder) {
        this.id = id;
        this.name = name;
        this.subtitle = subtitle;
        this.timestamp = timestamp;
        this.sessionId = sessionId;
        this.zoomFile = zoomFile;
        this.folder = folder;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Only the folder field decides this. A row given both a file and a folder counts as a folder;
     * a row given neither is a file row whose getZoomFile returns null.
     */
    public boolean isFolder() {
        return folder != null;
    }

    public MMZoomFile getZoomFile() {
        return zoomFile;
    }

    public ZmFolder getFolder() {
        return folder;
    }
}

package us.zoom.zmsg.model;

/** Sync state of a meeting-chat card's messages or participants, filled in by the native side. */
public class MCCSyncContext {
    public boolean needsSync;
    public int status;
    public String lastValue;
}

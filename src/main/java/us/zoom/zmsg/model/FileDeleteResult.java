package us.zoom.zmsg.model;

/**
 * Outcome of deleting a shared file, filled in by the native side: whether the request was sent,
 * its request id, and the error code when it was not.
 */
public class FileDeleteResult {
    public boolean result;
    public String reqId;
    public long errorCode;
}

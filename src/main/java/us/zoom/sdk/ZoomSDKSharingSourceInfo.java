/*
 * Holds one sharing source's values, set at construction. The getters return the user id, the
 * sharing status and the content type unchanged.
 */
package us.zoom.sdk;

public class ZoomSDKSharingSourceInfo {
    private final long userID;
    private final long shareSourceID;
    private final SharingStatus status;
    private final MobileRTCShareContentType contentType;
    private final boolean remoteControlEnabled;

    /**
     * No argument is checked; the order is user, source, status, content type, remote control
     * flag.
     */
    public ZoomSDKSharingSourceInfo(long userID, long shareSourceID, SharingStatus status,
            MobileRTCShareContentType contentType, boolean remoteControlEnabled) {
        this.userID = userID;
        this.shareSourceID = shareSourceID;
        this.status = status;
        this.contentType = contentType;
        this.remoteControlEnabled = remoteControlEnabled;
    }

    public long getUserID() {
        return userID;
    }

    public SharingStatus getStatus() {
        return status;
    }

    public MobileRTCShareContentType getContentType() {
        return contentType;
    }
}

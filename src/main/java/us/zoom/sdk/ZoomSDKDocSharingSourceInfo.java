/*
 * Read-only accessors for one shared doc's user, share source, title and status.
 */
package us.zoom.sdk;

public interface ZoomSDKDocSharingSourceInfo {

    public long getUserID();

    public long getShareSourceID();

    public String getDocTitle();

    public InMeetingDocsController.SDKDocsStatus getStatus();

}

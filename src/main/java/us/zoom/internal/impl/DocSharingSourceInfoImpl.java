/*
 * Immutable value object describing one document-sharing source: the sharing user's ID, the share
 * source ID, the document status and its title. Each field is set once in the constructor and
 * returned unchanged by its getter. Nothing is validated, so a null status or title passes
 * straight through.
 */
package us.zoom.internal.impl;

import us.zoom.sdk.InMeetingDocsController;
import us.zoom.sdk.ZoomSDKDocSharingSourceInfo;

public class DocSharingSourceInfoImpl implements ZoomSDKDocSharingSourceInfo {

    private final long userId;
    private final long shareSourceId;
    private final InMeetingDocsController.SDKDocsStatus status;
    private final String docTitle;

    public DocSharingSourceInfoImpl(long userId, long shareSourceId, InMeetingDocsController.SDKDocsStatus status, String docTitle) {
        this.userId = userId;
        this.shareSourceId = shareSourceId;
        this.status = status;
        this.docTitle = docTitle;
    }

    @Override
    public String getDocTitle() {
        return this.docTitle;
    }

    @Override
    public long getShareSourceID() {
        return this.shareSourceId;
    }

    @Override
    public InMeetingDocsController.SDKDocsStatus getStatus() {
        return this.status;
    }

    @Override
    public long getUserID() {
        return this.userId;
    }
}

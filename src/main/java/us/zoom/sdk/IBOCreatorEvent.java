/*
 * Callbacks to a BO creator: create, remove and rename responses keyed by boId, plus status
 * changes for the web pre-assign data download.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface IBOCreatorEvent extends ZmMarker {
    void onBOCreateSuccess(String boId);
    void onCreateBOResponse(boolean success, String boId);
    void onRemoveBOResponse(boolean success, String boId);
    void onUpdateBONameResponse(boolean success, String boId);
    void onWebPreAssignBODataDownloadStatusChanged(PreAssignBODataStatus status);
}

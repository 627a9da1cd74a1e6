/*
 * Thumbnail-strip video view that also takes a count and the active and own user ids.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

public interface UserThumbnailUI extends BaseVideoUI{
    void updateThumbnail(int cntAll, long activeUserId, long myUserId, boolean needSubscribeMy);
}

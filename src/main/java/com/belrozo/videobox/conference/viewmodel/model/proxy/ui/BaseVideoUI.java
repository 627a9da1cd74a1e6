/*
 * Package-private base contract for video views that swap in a new list of render operations,
 * enable or disable video, and clear or refresh what is shown; VideoDataUI and UserThumbnailUI
 * extend it.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

import java.util.List;

import us.zoom.common.render.RenderOperation;

interface BaseVideoUI {
    void updateVideoList(List<RenderOperation> data);
    void setVideoEnabled(boolean enabled);
    void clearVideos();
    void refreshVideos();
}

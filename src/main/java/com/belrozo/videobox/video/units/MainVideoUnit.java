/*
 * Contract for a stream render unit that tracks main-video status and whether it subscribes to
 * avatar or video.
 */
package com.belrozo.videobox.video.units;

import us.zoom.common.meeting.render.units.StreamRenderUnit;

public interface MainVideoUnit extends StreamRenderUnit {
    boolean isMainVideo();

    boolean isSubscribeAvatar();

    boolean isSubscribeVideo();

    void setMainVideo(boolean z);
}

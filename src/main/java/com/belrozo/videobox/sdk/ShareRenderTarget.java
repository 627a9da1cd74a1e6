package com.belrozo.videobox.sdk;

import us.zoom.common.render.units.RenderRect;

/** The view that shows a share rendered by the SDK's video view manager. */
public interface ShareRenderTarget {
    void setShareSourceId(long shareSourceId);

    void setShareUnit(RenderRect rect, long unitHandle);

    void setShareContentSize(int width, int height);

    void setShareViewport(float offsetX, float offsetY, float contentWidth, float contentHeight);

    void onShareUserReceivingStatus(long sourceId);

    void clearShareContent();
}

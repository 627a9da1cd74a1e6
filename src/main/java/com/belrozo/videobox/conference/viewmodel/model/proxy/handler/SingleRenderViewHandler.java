/*
 * Narrows the base handler to single render views and adds a lookup of the view's current
 * rendering unit as a ConfInstRenderUnit.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import us.zoom.common.meeting.render.units.ConfInstRenderUnit;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.common.render.views.ZmSingleRenderView;

public abstract class SingleRenderViewHandler<T extends ZmSingleRenderView> extends BaseRenderViewHandler<T> {

    public SingleRenderViewHandler(String tag) {
        super(tag);
    }

    protected ConfInstRenderUnit getMeetingRenderUnit() {
        ZmSingleRenderView renderView = getRenderView();
        if (renderView == null) {
            return null;
        }
        ZmBaseRenderUnit renderUnit = renderView.getRenderingUnit();
        // Returns null both when the view is gone and when its unit is another ZmBaseRenderUnit
        // type, so callers need only one null check.
        return (renderUnit instanceof ConfInstRenderUnit) ? (ConfInstRenderUnit) renderUnit : null;
    }
}

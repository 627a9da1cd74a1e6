/*
 * Renders one user's video and lets callers pick its aspect mode at any time. setAspectMode stores
 * the mode in a field and also pushes it to the rendering unit if one already exists. When the
 * base class later asks onGetDrawingUnit for a new unit, the stored mode is applied to that unit,
 * so a mode chosen before the unit exists is not lost.
 */
package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoRenderUnit;

import us.zoom.common.meeting.render.units.KeyGroupRenderUnit;
import us.zoom.common.meeting.render.views.ZmSingleUserSubscribingView;
import us.zoom.common.render.units.ZmBaseRenderUnit;

/** One user's video; the aspect mode may be set before the rendering unit exists. */
public class ZmUserVideoView extends ZmSingleUserSubscribingView {

    /**
     * Stays 0 until setAspectMode changes it, and every drawing unit created gets this value. The
     * render unit decides what the number means.
     */
    private int aspectMode = 0;

    public ZmUserVideoView(Context context) {
        this(context, null);
    }

    public ZmUserVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectMode(int aspectMode) {
        this.aspectMode = aspectMode;
        if (mRenderingUnit != null) {
            mRenderingUnit.setAspectMode(aspectMode);
        }
    }

    @Override
    protected ZmBaseRenderUnit onGetKeyUnit(int groupIndex, int glViewWidth, int glViewHeight) {
        return new KeyGroupRenderUnit(groupIndex, glViewWidth, glViewHeight);
    }

    @Override
    protected ZmBaseRenderUnit onGetDrawingUnit(int groupIndex, int glViewWidth, int glViewHeight) {
        ZmUserVideoRenderUnit unit = new ZmUserVideoRenderUnit(groupIndex, glViewWidth, glViewHeight);
        // Reapplies the saved mode, because a unit built after setAspectMode was called never
        // received that call.
        unit.setAspectMode(aspectMode);
        return unit;
    }
}

/*
 * Renders one subscribed user's video for the production studio viewer on top of
 * ZmSingleUserSubscribingView. The base class gets its units from the two factory overrides: a
 * KeyGroupRenderUnit as the key unit and a plain ZmUserVideoRenderUnit as the drawing unit. Unlike
 * the active-user and user video views, it sets neither the main-video flag nor an aspect mode on
 * that unit.
 */
package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoRenderUnit;

import us.zoom.common.meeting.render.units.KeyGroupRenderUnit;
import us.zoom.common.meeting.render.views.ZmSingleUserSubscribingView;
import us.zoom.common.render.units.ZmBaseRenderUnit;

/** The production studio viewer's video. */
public class ZmProductionStudioViewerVideoView extends ZmSingleUserSubscribingView {

    public ZmProductionStudioViewerVideoView(Context context) {
        this(context, null);
    }

    public ZmProductionStudioViewerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ZmBaseRenderUnit onGetKeyUnit(int groupIndex, int glViewWidth, int glViewHeight) {
        return new KeyGroupRenderUnit(groupIndex, glViewWidth, glViewHeight);
    }

    @Override
    protected ZmBaseRenderUnit onGetDrawingUnit(int groupIndex, int glViewWidth, int glViewHeight) {
        return new ZmUserVideoRenderUnit(groupIndex, glViewWidth, glViewHeight);
    }
}

/*
 * Shows one user's shared-screen stream of a conference instance in a single-user subscribing
 * view. The key unit is a KeyGroupRenderUnit and the drawing unit a ShareStreamRenderUnit.
 * startRunning runs the base start first, then defers opening the stream until the renderer is
 * ready. The stream is identified by a ShareStreamID built from the instance info, the user id and
 * the stream id.
 */
package com.belrozo.videobox.confapp.meeting.scene.share;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.common.meeting.render.units.KeyGroupRenderUnit;
import us.zoom.common.meeting.render.views.ZmSingleUserSubscribingView;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.component.businessline.meeting.render.ShareStreamID;
import us.zoom.component.businessline.meeting.render.unit.ShareStreamRenderUnit;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;

/** Shows the share of one user of a conference instance; its unit is the existing share stream unit. */
public class ZmUserShareView extends ZmSingleUserSubscribingView {

    /**
     * Delegates with null attributes, so the view takes only the base class's defaults.
     */
    public ZmUserShareView(Context context) {
        this(context, null);
    }

    public ZmUserShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmUserShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void startRunning(int confInstType, long userId, long streamId) {
        super.startRunning(confInstType, userId, streamId);
        // The drawing unit may not exist before the renderer is ready, so the stream start is
        // queued. The instanceof test also skips the start when the unit is null or of another
        // type.
        runWhenRendererReady(() -> {
            if (mRenderingUnit instanceof ShareStreamRenderUnit) {
                ((ShareStreamRenderUnit) mRenderingUnit).startStream(
                        new ShareStreamID(ConfInstInfoKt.getConfInstInfo(confInstType), userId, streamId));
            }
        });
    }

    @Override
    protected ZmBaseRenderUnit onGetKeyUnit(int groupIndex, int glViewWidth, int glViewHeight) {
        return new KeyGroupRenderUnit(groupIndex, glViewWidth, glViewHeight);
    }

    @Override
    protected ZmBaseRenderUnit onGetDrawingUnit(int groupIndex, int glViewWidth, int glViewHeight) {
        // A new unit is built on each call from the group index alone; the GL width and height are
        // not passed to it.
        return new ShareStreamRenderUnit(false, groupIndex);
    }
}

/*
 * Holds the user and stream ids behind the StreamRenderUnit getters and passes each constructor
 * straight to the meeting base unit. startRunning is left to subclasses.
 */
package us.zoom.common.meeting.render.units;

import us.zoom.common.render.BaseRenderer;

public abstract class StreamUserRenderUnit extends BaseMeetingRenderUnit implements StreamRenderUnit {

    /**
     * Both ids start at 0 and nothing here assigns them, so the getters return 0 until a subclass
     * sets them.
     */
    protected long mUserId = 0;
    protected long mStreamId = 0;

    protected StreamUserRenderUnit(boolean needRunning, int groupIndex, int viewWidth, int viewHeight,
            BaseRenderer session) {
        super(needRunning, groupIndex, viewWidth, viewHeight, session);
    }

    @Override
    public long getStreamId() {
        return mStreamId;
    }

    @Override
    public long getUserId() {
        return mUserId;
    }

    protected StreamUserRenderUnit(boolean needRunning, int groupIndex, int viewWidth, int viewHeight,
            int roundCornerRadius, BaseRenderer session) {
        super(needRunning, groupIndex, viewWidth, viewHeight, roundCornerRadius, session);
    }

    protected StreamUserRenderUnit(boolean needRunning, boolean needWatermark, int groupIndex, int viewWidth,
            int viewHeight, int roundCornerRadius, BaseRenderer session) {
        super(needRunning, needWatermark, groupIndex, viewWidth, viewHeight, roundCornerRadius, session);
    }
}

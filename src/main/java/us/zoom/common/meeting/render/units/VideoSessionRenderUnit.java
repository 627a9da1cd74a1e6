/*
 * Meeting unit that is also a filter unit. It forwards rotation changes of my video to the current
 * VideoSessionMgr for its render handle, and leaves accepts to subclasses.
 */
package us.zoom.common.meeting.render.units;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

import us.zoom.common.render.BaseRenderer;

public abstract class VideoSessionRenderUnit extends BaseMeetingRenderUnit implements FilterRenderUnit {

    protected VideoSessionRenderUnit(boolean needRunning, int groupIndex, int viewWidth, int viewHeight,
            BaseRenderer session) {
        super(needRunning, groupIndex, viewWidth, viewHeight, session);
    }

    @Override
    public void onMyVideoRotationChanged(int rotation) {
        // Rotation changes are ignored while the unit is not running.
        if (!mRunning) {
            return;
        }

        // With no current video manager the change is dropped. Otherwise mRenderInfo tells
        // rotateDevice which render to rotate.
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getCurrentVideoMgr();
        if (videoMgr == null) {
            return;
        }
        videoMgr.rotateDevice(rotation, mRenderInfo);
    }

    protected VideoSessionRenderUnit(boolean needRunning, int groupIndex, int viewWidth, int viewHeight,
            int roundCornerRadius, BaseRenderer session) {
        super(needRunning, groupIndex, viewWidth, viewHeight, roundCornerRadius, session);
    }

    @Override
    public abstract boolean accepts(String tag);
}

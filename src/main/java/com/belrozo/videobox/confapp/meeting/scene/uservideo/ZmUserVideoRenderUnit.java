/*
 * A render unit that shows one user's video through the video session manager of its conference
 * instance, using a VideoRenderDelegate. startRunning stops any running video, requires the idle
 * state and switches the instance type when needed. It then asks showActiveVideo to draw the user
 * into the unit's render info. stopRunning tells the same manager to stop before the base class
 * stops. mIsMainVideo is only stored and returned here.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.video.VideoRenderDelegate;

import us.zoom.common.meeting.render.units.StreamUserRenderUnit;
import us.zoom.core.helper.Logger2;

/** Shows one user's video of a conference instance; the active-video view flags its unit as the main video. */
public class ZmUserVideoRenderUnit extends StreamUserRenderUnit {
    private static final String LOG_TAG = "ZmUserVideoRenderUnit";

    private boolean mIsMainVideo = false;

    public ZmUserVideoRenderUnit(int groupIndex, int viewWidth, int viewHeight) {
        super(false, groupIndex, viewWidth, viewHeight, new VideoRenderDelegate());
    }

    public boolean isMainVideo() {
        return mIsMainVideo;
    }

    public void setMainVideo(boolean mainVideo) {
        mIsMainVideo = mainVideo;
    }

    @Override
    public boolean startRunning(int confInstType, long userId, long streamId) {
        // A running unit is stopped without clearing, so restarting for another user passes
        // through idle instead of failing.
        if (isInRunning()) {
            stopRunning(false);
        }
        // Any state other than idle after that stop ends the call with false.
        if (!isInIdle()) {
            return false;
        }
        // typeTransform is tried only when the type differs; if it fails, the ids are left
        // untouched and false is returned.
        if (confInstType != mConfInstType && !typeTransform(confInstType)) {
            Logger2.error(LOG_TAG, mId + "->startRunning type mismatch and failed to change. oldType=" + mConfInstType + ", newType=" + confInstType);
            return false;
        }
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoMgr(confInstType);
        if (videoMgr == null) {
            Logger2.error(LOG_TAG, mId + "->startRunning videoSessionMgr == null. confInstType=" + confInstType);
            return false;
        }
        // The ids are stored before showActiveVideo, so they hold the requested user even when
        // that call fails and mRunning ends false. streamId is stored but not passed to the
        // manager.
        mUserId = userId;
        mStreamId = streamId;
        mRunning = videoMgr.showActiveVideo(mRenderInfo, userId, mAspectMode);
        if (mRunning) {
            startExtensions();
        }
        return mRunning;
    }

    @Override
    public boolean stopRunning(boolean clearRender) {
        if (!isInRunning()) {
            return false;
        }
        // With no manager for the instance, only the base class's stop runs.
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoMgr(mConfInstType);
        if (videoMgr != null) {
            videoMgr.stopShowVideo(mRenderInfo, true);
        }
        return super.stopRunning(clearRender);
    }
}

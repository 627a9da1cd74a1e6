/*
 * Starts and stops a lipsync preview render through a conference instance's VideoSessionMgr.
 * startPreviewLipsync requires the idle state, reconciles the unit's instance type with the
 * current one, and then asks the manager to start rendering into mRenderInfo. stopRunning stops it
 * through the manager for the stored type and clears mRunning.
 */
package com.belrozo.videobox.video.units;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.video.VideoRenderDelegate;

import us.zoom.common.meeting.render.units.BaseMeetingRenderUnit;
import us.zoom.core.helper.Logger2;

public class PreviewLipsyncRenderUnit extends BaseMeetingRenderUnit {
    private static final String LOG_TAG = "ZmPreviewLipsyncAvatarRenderUnit";

    public PreviewLipsyncRenderUnit(int groupIndex, int viewWidth, int viewHeight) {
        super(false, groupIndex, viewWidth, viewHeight, new VideoRenderDelegate());
    }

    public boolean startPreviewLipsync() {
        if (!isInIdle()) {
            return false;
        }
        int defaultConfInstType = ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
        // A type mismatch must be resolved by typeTransform before starting; a failure is logged
        // and returns false.
        if (defaultConfInstType != this.mConfInstType) {
            if (!typeTransform(defaultConfInstType)) {
                Logger2.error(LOG_TAG, this.mId + "->running type mismatch and failed to change. oldType=" + this.mConfInstType + ", newType=" + defaultConfInstType);
                return false;
            }
        }
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoMgr(defaultConfInstType);
        if (videoMgr == null) {
            Logger2.error(LOG_TAG, this.mId + "->startRunning videoSessionMgr == null. confInstType=" + defaultConfInstType);
            return false;
        } else if (videoMgr.nativeStartPreviewLipsync(this.mRenderInfo)) {
            this.mRunning = true;
        }
        return this.mRunning;
    }

    @Override
    public boolean stopRunning(boolean clearRender) {
        if (!isInRunning()) {
            return false;
        }
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoMgr(this.mConfInstType);
        // With no manager for the stored type nothing is stopped, and the unit keeps its running
        // flag while returning false.
        if (videoMgr == null) {
            return false;
        }
        videoMgr.nativeStopPreviewLipsync(this.mRenderInfo);
        if (clearRender) {
            clearRender();
        }
        this.mRunning = false;
        return true;
    }
}

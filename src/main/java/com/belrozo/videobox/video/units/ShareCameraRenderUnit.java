/*
 * Shares a camera device as video for a given camera id. accepts checks the idle state and
 * reconciles the instance type with the current conference instance. It then starts the share on
 * that instance's VideoSessionMgr and rotates it to match the camera's orientation. stopRunning
 * stops the share through the manager for the stored type. Both paths log the render info at info
 * level.
 */
package com.belrozo.videobox.video.units;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.video.VideoRenderDelegate;

import us.zoom.common.meeting.render.units.VideoSessionRenderUnit;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;

public class ShareCameraRenderUnit extends VideoSessionRenderUnit {
    private static final String LOG_TAG = "ZmShareCameraRenderUnit";

    public ShareCameraRenderUnit(int groupIndex, int viewWidth, int viewHeight) {
        super(false, groupIndex, viewWidth, viewHeight, new VideoRenderDelegate());
    }

    @Override
    public boolean accepts(String cameraId) {
        if (!isInIdle()) {
            return false;
        }
        int defaultConfInstType = ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
        // If the unit's type differs from the current instance type, typeTransform must succeed or
        // the share is not started.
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
        }
        Logger2.info(LOG_TAG, "[startRunning] renderInfo:" + this.mRenderInfo + ", cameraId:" + cameraId);
        // The rotation is mapped from the camera's rotation for this id and applied only when the
        // share starts; a failed start returns the unchanged mRunning.
        if (videoMgr.startShareDevice(this.mRenderInfo, cameraId)) {
            videoMgr.rotateDevice(MeetingCommonUtils.mapVideoCodeToId(MeetingCommonUtils.getRotationForCameraId(ZmBaseApplication.getAppContext(), cameraId)), this.mRenderInfo);
            this.mRunning = true;
        }
        return this.mRunning;
    }

    @Override
    public boolean stopRunning(boolean clearRender) {
        if (!isInRunning()) {
            return false;
        }
        // A missing manager returns false before stopShareDevice is called, so the running flag
        // and the render are left untouched.
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoMgr(this.mConfInstType);
        if (videoMgr == null) {
            return false;
        }
        Logger2.info(LOG_TAG, "[stopRunning] renderInfo:" + this.mRenderInfo);
        videoMgr.stopShareDevice(this.mRenderInfo);
        if (clearRender) {
            clearRender();
        }
        this.mRunning = false;
        return true;
    }
}

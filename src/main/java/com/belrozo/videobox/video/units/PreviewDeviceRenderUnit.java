package com.belrozo.videobox.video.units;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.helper.CameraSelectionHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.video.VideoRenderDelegate;

import us.zoom.common.meeting.render.units.VideoSessionRenderUnit;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;

public class PreviewDeviceRenderUnit extends VideoSessionRenderUnit {
    private static final String LOG_TAG = "ZmPreviewVideoRenderUnit";

    public PreviewDeviceRenderUnit(int groupIndex, int viewWidth, int viewHeight) {
        super(false, groupIndex, viewWidth, viewHeight, new VideoRenderDelegate());
    }

    @Override
    public boolean accepts(String str) {
        if (!isInIdle()) {
            return false;
        }
        int defaultConfInstType = ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
        if (defaultConfInstType != this.mConfInstType) {
            if (!typeTransform(defaultConfInstType)) {
                Logger2.error(LOG_TAG, this.mId + "->running type mismatch and failed to change. oldType=" + this.mConfInstType + ", newType=" + defaultConfInstType);
                return false;
            }
        }
        VideoSessionMgr d2 = ZmVideoMultiInstHelper.getVideoMgr(defaultConfInstType);
        if (d2 == null) {
            Logger2.error(LOG_TAG, this.mId + "->startRunning videoSessionMgr == null. confInstType=" + defaultConfInstType);
            return false;
        }
        d2.nativeSetDefaultDevice(str, CameraSelectionHelper.getCameraType(str));
        if (d2.nativeStartPreviewCustomDevice(this.mRenderInfo, str)) {
            // Rotation is applied only after a successful start, using the capture flag derived
            // from this camera's rotation on the device.
            d2.rotateDevice(MeetingCommonUtils.mapVideoCodeToId(MeetingCommonUtils.getRotationForCameraId(ZmBaseApplication.getAppContext(), str)), this.mRenderInfo);
            this.mRunning = true;
        }
        return this.mRunning;
    }

    @Override
    public boolean stopRunning(boolean z) {
        if (!isInRunning()) {
            return false;
        }
        VideoSessionMgr p = ZmVideoMultiInstHelper.getVideoMgr(this.mConfInstType);
        if (p == null) {
            return false;
        }
        p.nativeStopPreviewDevice(this.mRenderInfo);
        if (z) {
            clearRender();
        }
        this.mRunning = false;
        return true;
    }
}

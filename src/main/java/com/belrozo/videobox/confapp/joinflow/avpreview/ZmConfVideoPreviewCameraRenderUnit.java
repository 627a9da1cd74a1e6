/*
 * Render unit that shows a local camera preview by driving a VideoSessionMgr. subscribe starts
 * previewing a chosen camera into this unit's render info, rotate changes the device rotation for
 * it, and unsubscribe stops the preview. subscribe resolves the session manager from the current
 * conference instance type, first switching the unit's own instance type when the two differ. Each
 * method returns false when no session manager is available. Each logs the result of its native
 * call under the unit id.
 */
package com.belrozo.videobox.confapp.joinflow.avpreview;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.helper.CameraSelectionHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.video.VideoRenderDelegate;

import us.zoom.common.meeting.render.units.BaseMeetingRenderUnit;
import us.zoom.core.helper.Logger2;

public class ZmConfVideoPreviewCameraRenderUnit extends BaseMeetingRenderUnit {
    private final static String TAG = "ZmConfVideoPreviewCameraRenderUnit";

    public ZmConfVideoPreviewCameraRenderUnit(int renderInfoGroupIndex, int width, int height) {
        super(false, renderInfoGroupIndex, width, height, new VideoRenderDelegate());
    }

    public boolean rotate(int rotateMode) {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getCurrentVideoMgr();
        if (videoSessionMgr == null) {
            return false;
        }

        boolean ret = videoSessionMgr.rotateDevice(rotateMode, mRenderInfo);

        Logger2.log(TAG, mId + "->rotate ret=" + ret);
        return ret;
    }

    public boolean subscribe(@NonNull String cameraId) {
        int confInstType = ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
        // When the current conference instance type differs from the unit's, typeTransform must
        // succeed; otherwise subscribe returns false and nothing is started.
        if (confInstType != mConfInstType) {
            if (!typeTransform(confInstType)) {
                Logger2.log(TAG,mId + "->running type mismatch and failed to change. oldType=" + mConfInstType
                        + ", newType=" + confInstType);
                return false;
            }
        }

        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoMgr(confInstType);
        if (videoSessionMgr == null) {
            Logger2.log(TAG, mId + "->startRunning videoSessionMgr == null. confInstType=" + confInstType);
            return false;
        }

        int cameraType = CameraSelectionHelper.getCameraType(cameraId);

        // The default device is set for the same camera id before the preview starts, with its
        // camera type looked up from CameraSelectionHelper.
        videoSessionMgr.nativeSetDefaultDevice(cameraId,cameraType);

        boolean ret = videoSessionMgr.nativeStartPreviewCustomDevice(mRenderInfo, cameraId);

        Logger2.log(TAG, mId + "->subscribe cameraId=" + cameraId + ", ret=" + ret);
        return ret;
    }

    public boolean unsubscribe(boolean needStopExtension) {
        // Uses the current conf instance's VideoSessionMgr regardless of this unit's confInstType.
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getCurrentVideoMgr();
        if (videoSessionMgr == null) {
            return false;
        }
        // Extensions are stopped only when requested and only for an initialized unit. This
        // happens before the running check, so it applies even to a unit that is not running.
        if (isInitialized() && needStopExtension) {
            stopExtensions();
        }

        // A unit that is not running returns false without calling into native code.
        if (!isInRunning()) {
            Logger2.log(TAG, "stopRunning return, unit isn't running");
            return false;
        }

        boolean ret = videoSessionMgr.nativeStopPreviewDevice(mRenderInfo);
        Logger2.log(TAG, mId + "->unsubscribe ret=" + ret);

        return ret;
    }
}

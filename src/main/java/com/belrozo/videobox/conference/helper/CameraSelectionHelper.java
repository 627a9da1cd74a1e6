package com.belrozo.videobox.conference.helper;

import androidx.annotation.Nullable;

import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** Which camera the meeting uses: the device's default one, or the one the video session selected. */
public class CameraSelectionHelper {

    private CameraSelectionHelper() {
    }

    public static String getDefaultCameraId() {
        return ZMCameraMgr.getDefaultCameraId();
    }

    /** The camera the current meeting's video session uses, or null without a session. */
    @Nullable
    public static String getSelectedCameraId() {
        VideoSessionMgr videoMgr = ConfInstMgr.getInstance().getCurrentConfInst().getVideoObj();
        return videoMgr == null ? null : videoMgr.getDefaultDevice();
    }

    /** The camera's facing, as the camera manager reports it. */
    public static int getCameraType(String cameraId) {
        return ZMCameraMgr.getCameraFacing(cameraId);
    }


    /**
     * The meeting's video changed: the video session of that instance is given a camera when it has none, the
     * device's default one. userId and renderInfo name the video that changed (0 for all).
     */
    public static void refresh(int confInstType, long userId, long renderInfo) {
        VideoSessionMgr videoMgr = ConfInstMgr.getInstance().getConfInst(confInstType).getVideoObj();
        if (videoMgr == null) {
            return;
        }
        String selected = videoMgr.getDefaultDevice();
        String defaultCameraId = getDefaultCameraId();
        if ((selected == null || selected.isEmpty()) && defaultCameraId != null && !defaultCameraId.isEmpty()) {
            videoMgr.setDefaultDevice(defaultCameraId);
        }
    }
}

/*
 * Connects camera sharing to the current camera capture. Once attached, it answers the camera's
 * flashlight query and gets its open, rotation, disconnect and frame callbacks. Most callbacks act
 * only while camera share is active; frames go on as preview bitmaps to the share command use
 * case.
 */
package com.belrozo.videobox.conference.viewmodel.model.delegate;

import android.graphics.Bitmap;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.nydus.camera.AbsCameraCapture;
import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.CameraModelProvider;
import com.belrozo.videobox.conference.helper.ShareCameraHelper;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

import us.zoom.business.common.BusinessContext;
import us.zoom.business.model.CameraModel;
import us.zoom.common.capture.camera.CameraCaptureCallback;
import us.zoom.common.capture.camera.CameraCaptureDataSource;
import us.zoom.libtools.utils.ThrowUtils;

public class ShareCameraDelegate implements CameraCaptureDataSource, CameraCaptureCallback {
    @Override
    public boolean shouldTurnOnFlashlight() {
        return us.zoom.feature.shareout.SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().isSharePaused();
    }

    // Registers this delegate as data source and callback of the current camera.
    public void attachToCamera() {
        // With no current camera nothing is registered.
        AbsCameraCapture camera = VideoCapturer.getInstance().getCamera();
        if (camera != null) {
            camera.setCameraCaptureDataSource(this);
            camera.addCameraCaptureCallback(this);
        }
    }

    /**
     * Undoes attachToCamera on whichever camera is current now, and does nothing if there is none.
     */
    public void detachFromCamera() {
        AbsCameraCapture camera = VideoCapturer.getInstance().getCamera();
        if (camera != null) {
            camera.removeCameraCaptureCallback(this);
            camera.resetCameraCaptureDataSource();
        }
    }

    @Override
    public void onCameraOpened(String name) {
        // The flashlight is turned on at open only when the user's own video is running and
        // sharing is paused, the same pause check shouldTurnOnFlashlight uses.
        if (ZmVideoMultiInstHelper.isMyVideoStarted() && us.zoom.feature.shareout.SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().isSharePaused()) {
            ZMCameraMgr.turnOnOrOffFlashlight(true);
        }
    }

    @Override
    public void onCameraRotationChanged(String name, int rotate) {
        if (BusinessContext.getInstance().isCameraShareActive()) {
            ShareCameraHelper.refreshCameraShare();
        }
    }

    @Override
    public void onCameraDisconnected(String msg) {
        CameraModel cameraModel = CameraModelProvider.getCameraModel();
        // Without a camera model the error is reported and the method returns, so an active camera
        // share is not stopped on this path.
        if (cameraModel == null) {
            ThrowUtils.reportError("onCameraDisconnected");
            return;
        }
        cameraModel.onCameraDisconnected(this);
        if (BusinessContext.getInstance().isCameraShareActive()) {
            ShareCameraHelper.stopCameraShare();
        }
    }

    @Override
    public void onCameraFrame(Bitmap bitmap, int rotate, int facing) {
        if (BusinessContext.getInstance().isCameraShareActive()) {
            // Width and height are taken from the bitmap itself; the rotate and facing arguments
            // are not passed on.
            us.zoom.feature.shareout.SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().sendPreviewBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
        }
    }
}

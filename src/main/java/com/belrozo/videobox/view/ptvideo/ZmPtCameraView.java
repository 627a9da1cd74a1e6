package com.belrozo.videobox.view.ptvideo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IPTMediaClient;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.video.views.ZmPreviewVideoView;
import com.belrozo.videobox.view.video.VideoRenderer;

/**
 * Camera preview of the PT-process video recorders (IM video messages, PBX video greetings). It keeps the
 * record mode, the virtual background settings and the camera it previews, and runs the camera on the
 * preview unit of {@link ZmPreviewVideoView}.
 */
public class ZmPtCameraView extends ZmPreviewVideoView {

    /** The record mode of the IM video-message recorder (the IM media client). */
    public static final int RECORD_MODE_VIDEO = IPTMediaClient.MediaClientType.IM.ordinal();

    private int videoRecordMode = RECORD_MODE_VIDEO;
    @Nullable
    private VirtualBkgConfig virtualBkgConfig;
    @Nullable
    private String cameraId;
    private boolean previewing;

    public ZmPtCameraView(Context context) {
        super(context);
    }

    public ZmPtCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmPtCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(@NonNull Context context, @NonNull VideoRenderer.Type type) {
        init(context, type, false);
    }

    public void setVideoRecordMode(int videoRecordMode) {
        this.videoRecordMode = videoRecordMode;
    }

    public void setConfigureVirtualBkg(@Nullable VirtualBkgConfig config) {
        this.virtualBkgConfig = config;
    }

    public void startPreview(@Nullable String cameraId) {
        if (cameraId == null) {
            return;
        }
        this.cameraId = cameraId;
        previewing = true;
        startRunning(cameraId);
    }

    public void restartPreview(@Nullable String cameraId) {
        stopPreview();
        startPreview(cameraId != null ? cameraId : this.cameraId);
    }

    public void stopPreview() {
        previewing = false;
        stopRunning(true);
    }

    /** Switches the previewed camera; a running preview restarts on it. */
    public void setCameraId(@Nullable String cameraId) {
        if (cameraId == null || cameraId.equals(this.cameraId)) {
            return;
        }
        if (previewing) {
            restartPreview(cameraId);
        } else {
            this.cameraId = cameraId;
        }
    }

    /** The camera's rotation for the current display rotation, as the meeting preview computes it. */
    public int getCameraRotation(@Nullable String cameraId) {
        return MeetingCommonUtils.getRotationForCameraId(getContext(), cameraId);
    }

    /** The virtual background the recorder applies: its type and image. */
    public static class VirtualBkgConfig {
        private int vbType;
        @Nullable
        private String imagePath;

        public void setVBType(int vbType) {
            this.vbType = vbType;
        }

        public void setImagePath(@Nullable String imagePath) {
            this.imagePath = imagePath;
        }
    }
}

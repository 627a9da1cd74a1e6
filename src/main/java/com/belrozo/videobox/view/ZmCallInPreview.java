/*
 * Shows a pre-call panel with audio and video toggle buttons and a front-camera preview on a
 * SurfaceView, or a name-and-avatar placeholder when no preview runs. Callers set it up with
 * initUiForCallType and setNameAndAvatar, then call resume once the hosting activity exists;
 * resume and the surface callbacks both go through updatePreviewForSurface, which opens the camera
 * in startCameraPreview. The fields camera, surfaceAvailable, videoUserToggled and previewRunning
 * are shared across these paths, and updatePreviewVisibility forces the video button's checked
 * state to match previewRunning. stopPreview releases the camera when the surface is destroyed or
 * the user turns video off.
 */
package com.belrozo.videobox.view;

import android.Manifest;
import android.content.Context;
import android.hardware.Camera;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrozo.nydus.NydusUtil;
import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.util.ActivityUtils;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.videomeetings.R;

public class ZmCallInPreview extends LinearLayout implements View.OnClickListener, SurfaceHolder.Callback {
    private static final String logTag = "ZmBaseCallInPreview";

    private SurfaceView surfaceView;
    private AvatarView avatarView;
    private AppCompatTextView nameText;
    private View defaultPreview;
    private CheckedTextView audioButton;
    private CheckedTextView videoButton;

    /**
     * Stays null until resume(); startCameraPreview, updatePreviewVisibility and the permission
     * dialogs on click all do nothing while it is null, so no preview can start before resume().
     */
    private ZMActivity activity = null;
    /**
     * Non-null only while a camera is open; startCameraPreview returns early when it is set, so
     * the camera is never opened twice.
     */
    private Camera camera = null;

    /**
     * Counts failed camera opens for the life of this view and is never reset, so across all
     * attempts at most three delayed retries are scheduled.
     */
    private int openFailCount = 0;
    /**
     * Set in surfaceChanged and cleared in surfaceDestroyed; updatePreviewForSurface and the retry
     * task check it so the camera is only attached to a live surface.
     */
    private boolean surfaceAvailable = false;
    /**
     * Elapsed-realtime timestamp of the last resume() or surface change seen while an activity is
     * set, read through getmLastActivatedTime.
     */
    private long lastActivatedTime = 0L;
    /**
     * Becomes true after the user toggles video with camera permission; from then on
     * updatePreviewForSurface follows the button instead of starting the preview by default.
     */
    private boolean videoUserToggled = false;
    /**
     * True only after camera.startPreview() succeeded; updatePreviewVisibility uses it to decide
     * between the preview and the placeholder.
     */
    private boolean previewRunning = false;
    /**
     * Ensures startCameraPreview asks for camera permission at most once; later attempts without
     * permission only show the preview as off.
     */
    private boolean cameraPermissionRequested = false;

    public ZmCallInPreview(Context context) {
        super(context);
        initViews();
    }

    public ZmCallInPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ZmCallInPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ZmCallInPreview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Inflates the layout and wires both buttons; if no owning ZMActivity is found,
     * hasAudioPermission returns false and requestAudioPermission returns without asking, so audio
     * starts unchecked.
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.zm_new_callin_preview, this);
        surfaceView = findViewById(R.id.svPreview);
        audioButton = findViewById(R.id.btnPreAudio);
        videoButton = findViewById(R.id.btnPreVideo);
        defaultPreview = findViewById(R.id.defaultPreView);
        avatarView = findViewById(R.id.defaultAvatarView);
        nameText = findViewById(R.id.txtSvName);

        if (audioButton != null) {
            audioButton.setOnClickListener(this);
        }

        if (videoButton != null) {
            videoButton.setOnClickListener(this);
        }

        // Audio starts on only when permission is already held; otherwise it stays off and a later
        // click toggles it only once permission exists.
        if (hasAudioPermission()) {
            audioButton.setChecked(true);
        } else {
            requestAudioPermission();
        }

        updateAudioDescription();
        updateVideoDescription();
    }

    public void setNameAndAvatar(String name, String url) {
        if (nameText != null) {
            nameText.setText(name);
        }

        if (avatarView != null) {
            AvatarView.AvatarInfo avatarInfo = new AvatarView.AvatarInfo(0, true);
            avatarView.setAvatar(avatarInfo.setUrl(url));
        }
    }

    /**
     * The first flag controls only the audio button's visibility; the second swaps the placeholder
     * for the surface and video button and registers this view for surface callbacks, without
     * which the preview never starts on its own.
     */
    public void initUiForCallType(boolean isAudioCall, boolean enablePreiew) {
        Logger2.debug(logTag, " initUIForCallType autioVis=%s, videoAndPreviewVis=%s", isAudioCall, enablePreiew);
        if (enablePreiew) {
            updateViewVisibility(isAudioCall, true);

            SurfaceView surfaceView = this.surfaceView;
            if (surfaceView != null) {
                final SurfaceHolder holder = surfaceView.getHolder();
                holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                holder.addCallback(this);
            }
        } else {
            updateViewVisibility(isAudioCall, false);
        }
    }

    private void requestAudioPermission() {
        Logger2.info(logTag, "requestAudioPermission");

        ZMActivity ownerActivity = ActivityUtils.getZMActivity(this);
        if (ownerActivity == null) {
            return;
        }

        ownerActivity.zm_requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1016);
    }

    private boolean hasAudioPermission() {
        Logger2.info(logTag, "hasAudioPermission");

        ZMActivity ownerActivity = ActivityUtils.getZMActivity(this);
        if (ownerActivity == null) {
            return false;
        }

        return PermissionUtils.hasPermission(ownerActivity, Manifest.permission.RECORD_AUDIO);
    }

    private void requestCameraPermission() {
        Logger2.info(logTag, "requestCameraPermission");

        ZMActivity ownerActivity = ActivityUtils.getZMActivity(this);
        if (ownerActivity == null) {
            return;
        }

        ownerActivity.zm_requestPermissions(new String[]{Manifest.permission.CAMERA}, 2001);
    }

    private boolean hasCameraPermission() {
        Logger2.info(logTag, "hasCameraPermission");

        ZMActivity ownerActivity = ActivityUtils.getZMActivity(this);
        if (ownerActivity == null) {
            return false;
        }

        return PermissionUtils.hasPermission(ownerActivity, Manifest.permission.CAMERA);
    }

    /**
     * The video flag shows the surface and video button and hides the placeholder, or the reverse;
     * the audio flag alone shows or hides the audio button.
     */
    private void updateViewVisibility(boolean autio, boolean video) {
        if (defaultPreview != null) {
            defaultPreview.setVisibility(video ? View.GONE : View.VISIBLE);
        }

        if (surfaceView != null) {
            surfaceView.setVisibility(video ? View.VISIBLE : View.GONE);
        }

        if (videoButton != null) {
            videoButton.setVisibility(video ? View.VISIBLE : View.GONE);
        }

        if (audioButton != null) {
            audioButton.setVisibility(autio ? View.VISIBLE : View.GONE);
        }
    }

    private void updateAudioDescription() {
        if (audioButton == null) {
            return;
        }

        String audioDesc;
        if (audioButton.isChecked()) {
            audioDesc = getResources().getString(R.string.zm_description_plist_status_audio_on);
        } else {
            audioDesc = getResources().getString(R.string.zm_description_plist_status_audio_off);
        }

        audioButton.setContentDescription(audioDesc);
    }

    private void updateVideoDescription() {
        if (videoButton == null) {
            return;
        }

        String videoDesc;
        if (videoButton.isChecked()) {
            videoDesc = getResources().getString(R.string.zm_description_plist_status_video_on);
        } else {
            videoDesc = getResources().getString(R.string.zm_description_plist_status_video_off);
        }

        videoButton.setContentDescription(videoDesc);
    }

    /**
     * Without audio permission the button keeps its state and, if resume() has set the activity, a
     * dialog explains that the microphone cannot be accessed.
     */
    private void onAudioButtonClick() {
        if (audioButton == null) {
            return;
        }

        if (hasAudioPermission()) {
            audioButton.setChecked(!audioButton.isChecked());
            updateAudioDescription();
        } else {
            if (activity != null) {
                PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), Manifest.permission.RECORD_AUDIO);
            }
        }
    }

    /**
     * The button is flipped first and the preview started or stopped to match, then
     * updatePreviewVisibility reconciles it with previewRunning; for example, when the camera flag
     * in preferences is set, the tap checks the button, startCameraPreview returns without
     * opening, and the final call unchecks it again.
     */
    private void onVideoButtonClick() {
        Logger2.debug(logTag, " onClickVideoBtn ");
        if (hasCameraPermission()) {
            if (videoButton != null) {
                videoButton.setChecked(!videoButton.isChecked());
                // 根据按钮状态打开或关闭预览
                if (videoButton.isChecked()) {
                    Logger2.debug(logTag, " onClickVideoBtn isChecked");
                    if (surfaceView != null) {
                        startCameraPreview(surfaceView.getHolder());
                    }
                } else {
                    Logger2.debug(logTag, " onClickVideoBtn stopPreview");
                    stopPreview();
                }

                // Marks the choice as explicit so later surface changes keep it rather than
                // reopening the camera by default.
                videoUserToggled = true;
            }
        } else {
            if (activity != null) {
                PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), Manifest.permission.CAMERA);
            }
        }

        // Runs even when permission is missing, so the button and placeholder always reflect
        // whether a preview is actually running.
        updatePreviewVisibility();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        if (v.getId() == R.id.btnPreAudio) {
            onAudioButtonClick();
        } else if (v.getId() == R.id.btnPreVideo) {
            onVideoButtonClick();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger2.debug(logTag, "surfaceCreated");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        Logger2.debug(logTag, "surfaceChanged");
        surfaceAvailable = true;
        // Before resume() there is no activity, so the surface is only recorded as available and
        // a later resume() starts the preview from it.
        if (activity == null) {
            return;
        }

        // The preview is only started while the activity is active; otherwise the next resume()
        // starts it from the recorded surface.
        if (activity.isActive()) {
            updatePreviewForSurface(holder);
        }

        lastActivatedTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger2.debug(logTag, "surfaceDestroyed");
        // Cleared before stopping so a pending retry task sees the surface is gone and does not
        // reopen the camera.
        surfaceAvailable = false;
        stopPreview();
    }

    private void updatePreviewForSurface(SurfaceHolder holder) {
        if (videoButton == null || !surfaceAvailable) {
            return;
        }

        // Until the user toggles video, the preview is turned on whenever a surface is available;
        // afterwards the button's checked state decides.
        if (!videoUserToggled) {
            // 默认打开视频预览
            startCameraPreview(holder);
        } else if (videoButton.isChecked()) {
            // 打开视频预览
            startCameraPreview(holder);
        } else {
            // 关闭预览
            stopPreview();
            // 更新预览 UI
            updatePreviewVisibility();
        }
    }

    /**
     * Returns without touching the UI when a camera is already open, before resume(), without a
     * video button, or when no camera is reported.
     */
    private void startCameraPreview(SurfaceHolder holder) {
        if (camera != null || activity == null
                || videoButton == null
                || ZMCameraMgr.getNumberOfCameras() <= 0) {
            return;
        }

        // 校验摄像头权限
        if (!hasCameraPermission()) {
            if (!cameraPermissionRequested) {
                requestCameraPermission();
                cameraPermissionRequested = true;
            }

            // 没有相机权限，显示预览关闭状态
            videoButton.setChecked(false);
            updatePreviewVisibility();
            return;
        }

        // 校验摄像头是否被占用
        if (PreferenceUtil.readBooleanValue("camera_is_freezed", false)) {
            // 摄像头被占用
            return;
        }
        // 预览
        if (ZMCameraMgr.getNumberOfCamerasV1() == 0) {
            return;
        }

        Logger2.info(logTag, "startPreview");
        // The front camera id is a string that must parse as an integer for Camera.open; an empty
        // id aborts quietly.
        String cameraId = ZMCameraMgr.getFrontCameraIdV1();
        if (StringUtils.isEmptyOrNull(cameraId)) {
            return;
        }

        try {
            camera = Camera.open(Integer.parseInt(cameraId));
            camera.setPreviewDisplay(holder);
            int cameraOri = setCameraDisplayOrientation(cameraId, camera);
            android.hardware.Camera.Size size = getPreviewSize2(camera);
            // For a 90 or 270 degree display orientation width and height are swapped so the size
            // matches what is shown, for example 1280x720 becomes 720x1280.
            if (cameraOri % 180 == 90) {
                int temp = size.width;
                size.width = size.height;
                size.height = temp;
            }
            Logger2.debug(logTag, "startPreview: size=[%d,%d]", size.width, size.height);
            camera.startPreview();
            adjustPreviewLayout(size);
            previewRunning = true;
        } catch (Exception ex) {
            Logger2.warn(logTag, ex, "startPreview: open camera %s failed!", cameraId);
            if (camera != null) {
                camera.release();
            }
            camera = null;
            // The pre-increment gives retries after the first, second and third failures; the
            // fourth failure makes the count 4 and stops retrying.
            if (++openFailCount < 4) {
                // 延迟300ms重新打开摄像头，最多重试3次
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Re-checked after the delay because the activity may have gone inactive
                        // or the surface may have been destroyed meanwhile.
                        if (activity.isActive() && surfaceAvailable && surfaceView != null) {
                            startCameraPreview(surfaceView.getHolder());
                        }
                    }
                }, 300);
            }
            previewRunning = false;
        }

        // 更新预览 UI
        updatePreviewVisibility();
    }

    /**
     * Needs the placeholder, video button and activity; the button is forced to on or off to match
     * previewRunning and its accessibility text is refreshed.
     */
    private void updatePreviewVisibility() {
        if (defaultPreview != null && videoButton != null && activity != null) {
            // 根据预览是否开启，展示预览图或者空白图
            if (previewRunning) {
                defaultPreview.setVisibility(View.GONE);
                if (!videoButton.isChecked()) {
                    videoButton.setChecked(true);
                }
            } else {
                defaultPreview.setVisibility(View.VISIBLE);
                if (videoButton.isChecked()) {
                    videoButton.setChecked(false);
                }
            }
            // 更新Accessibility
            updateVideoDescription();
        }
    }

    /**
     * Combines the camera's mounting orientation with the display rotation and applies it; for a
     * front camera mounted at 270 with display rotation 90, (270 + 90) % 360 = 0 and the mirror
     * step gives (360 - 0) % 360 = 0, while a back camera at 90 with rotation 0 gives 90.
     */
    private int setCameraDisplayOrientation(String cameraId, android.hardware.Camera camera) {
        if (activity == null) {
            return 0;
        }
        int rotation = 0;

        int displayOrientation = ZMCameraMgr.getOrientationV1(cameraId);

        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                break;
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 270;
                break;
        }

        // Devices flagged by NydusUtil take their orientation from it instead of the standard
        // calculation.
        if (NydusUtil.hasIssueForDevicePreview()) {
            displayOrientation = NydusUtil.getRotationForCameraV1(cameraId, rotation);
        } else {
            if (ZMCameraMgr.isFrontCameraV1(cameraId)) {
                displayOrientation = (displayOrientation + rotation) % 360;
                displayOrientation = (360 - displayOrientation) % 360;  // compensate the mirror
            } else {  // back-facing
                displayOrientation = (displayOrientation - rotation + 360) % 360;
            }
        }

        camera.setDisplayOrientation(displayOrientation);
        return displayOrientation;
    }

    /**
     * Scales the surface to cover the whole window while keeping the preview's aspect ratio,
     * centering it with negative margins so the overflow is cropped.
     */
    private void adjustPreviewLayout(android.hardware.Camera.Size previewSize) {
        if (previewSize == null || activity == null || surfaceView == null) {
            return;
        }
        int width = activity.getWindow().getDecorView().getWidth();
        int height = activity.getWindow().getDecorView().getHeight();

        // Requires the surface's parent to be a FrameLayout; any other parent makes this cast
        // throw.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();

        // Compares aspect ratios by cross-multiplying; for a 720x1280 preview in a 1080x2340
        // window, 720*2340 = 1684800 exceeds 1080*1280 = 1382400, so height fills and newWidth =
        // 1684800 / 1280 = 1316 with leftMargin = (1080 - 1316) / 2 = -118.
        if (previewSize.width * height > width * previewSize.height) {
            // 满高, 两边裁
            int newWidth = previewSize.width * height / previewSize.height;
            params.leftMargin = (width - newWidth) / 2;
            params.width = newWidth;
            params.topMargin = 0;
            params.height = height;
        } else {
            // 满宽, 上下裁
            int newHeight = previewSize.height * width / previewSize.width;
            params.topMargin = (height - newHeight) / 2;
            params.height = newHeight;
            params.leftMargin = 0;
            params.width = width;
        }

        surfaceView.setLayoutParams(params);

        surfaceView.getParent().requestLayout();
    }

    /**
     * Does nothing when no camera is open; stop and release are guarded separately so a failing
     * stop still lets the camera be released before the state is cleared.
     */
    public void stopPreview() {
        if (camera == null) {
            return;
        }

        Logger2.info(logTag, "stopPreview");
        try {
            camera.stopPreview();
        } catch (Exception ex) {
            Logger2.error(logTag, ex, null);
        }

        try {
            camera.release();
        } catch (Exception ex) {
            Logger2.error(logTag, ex, null);
        }

        previewRunning = false;
        camera = null;
    }

    /**
     * Both state getters report false when the matching button is missing from the layout.
     */
    public boolean getAudioState() {
        return audioButton != null && audioButton.isChecked();
    }

    public boolean getVideoState() {
        return videoButton != null && videoButton.isChecked();
    }

    /**
     * Returns the preview size the camera is already configured with; no size is chosen or set
     * here.
     */
    private Camera.Size getPreviewSize2(android.hardware.Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        return size;
    }

    /**
     * Captures the owning activity and reapplies the surface decision; if the surface is not yet
     * available the call does nothing and surfaceChanged starts the preview later.
     */
    public void resume() {
        activity = ActivityUtils.getZMActivity(this);
        lastActivatedTime = SystemClock.elapsedRealtime();
        if (surfaceView == null) {
            return;
        }
        updatePreviewForSurface(surfaceView.getHolder());
    }

    public long getmLastActivatedTime() {
        return lastActivatedTime;
    }
}

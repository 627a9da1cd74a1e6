/*
 * Shows a camera preview and records a clip through a media client chosen by the record mode, with
 * a time label and an optional virtual background button. show passes the mode, max duration and
 * virtual background flag as arguments, which onCreate reads. onActivityCreated asks for camera
 * and audio permissions; once both are held, directly or through the posted permission task, it
 * runs initCamera and then startPreview. Callers drive recording with startRecording,
 * finishRecording and resetRecording, which share recordStartTime and recordedDuration to decide
 * what the time label shows. Headset, rotation and video effects results adjust the speaker,
 * layout or preview, and onDestroyView stops recording and releases the camera.
 */
package com.belrozo.videobox.view.ptvideo;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import audioroute.device.HeadsetUtil;

import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.AppFeatureHelper;
import com.belrozo.videobox.ptapp.IPTMediaClient;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.sip.server.IMediaClient;
import com.belrozo.videobox.sip.server.IPBXMediaClient;
import com.belrozo.videobox.util.ZmPtUtils;
import com.belrozo.videobox.view.sip.videoeffects.PBXVideoEffectsMgr;
import com.belrozo.videobox.view.video.VideoRenderer;

import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.eventbus.ZPhoneEvent;

/**
 * Implements the headset listener so the loudspeaker can be re-decided while recording, and the
 * click listener for the virtual background button.
 */
public class VideoRecordFragment extends ZMDialogFragment implements
        HeadsetUtil.HeadsetStatusListener,
        View.OnClickListener {
    private static final String TAG = "VideoRecordFragment";
    /**
     * Fallback max length when no positive max duration is passed; 60000 ms formats as "01:00" in
     * the time label.
     */
    private static final long DEFAULT_DURATION_MS = 60000L;
    public static final String ARGS_RECORD_PATH = "ARGS_RECORD_PATH";
    public static final String ARGS_RECORD_MAX_DURATION = "ARGS_RECORD_MAX_DURATION";
    public static final String video_record_mode = "video_record_mode";
    public static final String ENABLE_VIRTUAL_BACKGROUND = "enable_virtual_background";
    /**
     * Request code sent with the permission request; onPermissionsResult acts only when it sees
     * this value.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 109;
    /**
     * Schedules the once-a-second timer ticks; all of its callbacks are removed in onDestroyView.
     */
    private final Handler handler = new Handler();
    private TextView timeView;
    private ZmPtCameraView cameraView;
    private ImageView virtualBkgButton;
    /**
     * Built by initTimeFormat: two slots for elapsed minutes and seconds, then the fixed max
     * duration.
     */
    private String timeFormat;
    private String recordPath;
    private boolean enableVirtualBackground;
    /**
     * Wall-clock ms when recording began; zero means not recording, and isRecording,
     * updateLoudSpeaker and stopRecordingInternal all test it.
     */
    private long recordStartTime;
    private int recordMode;
    /**
     * Last seen display rotation; onConfigurationChanged compares against it so the layout is
     * redone only on a real rotation change.
     */
    private int displayRotation;
    /**
     * Current camera; kept across recreation under "mCamId", may be replaced by the effects page
     * result, and defaults to the front camera in startPreview.
     */
    private String cameraId;
    /**
     * Length in ms of the last finished take; while nonzero, updateTimeDisplay shows it as a fixed
     * value instead of a live timer.
     */
    private long recordedDuration;
    /**
     * Self-rescheduling tick for the label; non-null only while a live timer runs.
     */
    private Runnable timerRunnable;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger2.info(TAG, "onActivityCreated");
        // Starting rotation, kept so later configuration changes can be compared against it.
        displayRotation = ZmDeviceUtils.getDisplayRotation(requireContext());
        // Removed again in onDestroyView; each callback only re-evaluates the loudspeaker.
        HeadsetUtil.getInstance().addListener(this);
        // If both permissions are already held, the camera starts now; otherwise setup waits for
        // onPermissionsResult.
        if (checkPermissions()) {
            initCamera();
            startPreview();
        }
    }

    /**
     * Requests camera and audio permissions if needed.
     * @return true if the camera can be initialized right away
     */
    public boolean checkPermissions() {
        // True when both permissions are already granted; when false, a request is issued with
        // REQUEST_CODE_PERMISSIONS.
        return ZmPermissionUIUtils.checkAndRequestPermissions(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
        }, REQUEST_CODE_PERMISSIONS);
    }

    /**
     * after permission check, this function would be called.
     */
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permissions are re-checked instead of reading grantResults, so setup runs only when
        // camera and audio are both held right now.
        if (requestCode == REQUEST_CODE_PERMISSIONS && PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)
                && PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            initCamera();
            startPreview();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is posted as a named task rather than handled inline; it runs against an
        // event target and acts only when that target is a VideoRecordFragment.
        getNonNullEventTaskManagerOrThrowException()
                .postTask("SipVideoRecordFragmentPermissionResult",
                        new EventTask("SipVideoRecordFragmentPermissionResult") {
                            @Override
                            public void run(EventTarget eventTarget) {
                                if (!(eventTarget instanceof VideoRecordFragment)) {
                                    return;
                                }
                                VideoRecordFragment videoRecordFragment = (VideoRecordFragment) eventTarget;
                                videoRecordFragment.onPermissionsResult(requestCode, permissions, grantResults);
                            }
                        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.info(TAG, "onActivityResult, requestCode:%d,resultCode:%d", requestCode, resultCode);

        // 99 is the request code used when opening the video effects page
        if (requestCode == 99
                && data != null
                && data.getBooleanExtra("force_stop_process", false)) {
            // When the effects page reports force_stop_process, the host activity is closed and
            // the preview is not restarted.
            finishActivity();
            return;
        }
        // Any other result reapplies the virtual background choice, which the effects page may
        // have changed, and restarts preview on the camera it reported, if it reported one.
        if (cameraView != null) {
            cameraView.setConfigureVirtualBkg(createVirtualBkgConfig());
            if (data != null && data.hasExtra("result_camera_id")) {
                cameraId = data.getStringExtra("result_camera_id");
            }
            cameraView.restartPreview(cameraId);
        }
    }

    /**
     * getActivity is checked because this can run from an event bus callback when the fragment may
     * no longer be attached.
     */
    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Nullable
    private ZmPtCameraView.VirtualBkgConfig createVirtualBkgConfig() {
        if (!isVirtualBkgEnabled()) {
            return null;
        }
        ZmPtCameraView.VirtualBkgConfig property = null;
        IPTMediaClient mediaClient = getMediaClient();
        if (mediaClient instanceof IPBXMediaClient) {
            property = new ZmPtCameraView.VirtualBkgConfig();
            IPBXMediaClient pbxMediaClient = (IPBXMediaClient) mediaClient;
            property.setVBType(pbxMediaClient.getPrevSelectedVBType());
            property.setImagePath(pbxMediaClient.getPreSelectedImageLocalPath());
        }
        return property;
    }

    /**
     * Only in the IM mode, matched by the ordinal of MediaClientType.IM, is the media client
     * initialised here. The host activity is told through onInited if it implements the listener,
     * and the camera view then gets the application, the preview renderer type, the record mode
     * and the background config.
     */
    private void initCamera() {
        Logger2.info(TAG, "[init]");
        if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)
                && PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            if (getMediaClient() != null
                    && recordMode == IPTMediaClient.MediaClientType.IM.ordinal()) {
                getMediaClient().init();
            }
            if (requireActivity() instanceof IPTMediaClient.IPTMediaClientListener) {
                ((IPTMediaClient.IPTMediaClientListener) requireActivity()).onInited();
            }
            if (cameraView != null) {
                cameraView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.VEPreview);
                cameraView.setVideoRecordMode(recordMode);
                cameraView.setConfigureVirtualBkg(createVirtualBkgConfig());
            }
        } else {
            Logger2.warn(TAG, "init NO CAMERA or RECORD_AUDIO ");
        }
    }

    /**
     * Example: a max of 90000 ms is 90 s, giving "%02d:%02d / 01:30". Missing arguments or a zero
     * or negative value fall back to 60000, giving "/ 01:00".
     */
    private void initTimeFormat() {
        long v = DEFAULT_DURATION_MS;
        if (getArguments() != null) {
            v = getArguments().getLong(ARGS_RECORD_MAX_DURATION, DEFAULT_DURATION_MS);
        }
        if (v <= 0) {
            v = DEFAULT_DURATION_MS;
        }
        timeFormat = "%02d:%02d / " + String.format("%02d:%02d", v / 1000 / 60, v / 1000 % 60);
    }

    @Override
    public void onBluetoothScoAudioStatus(boolean isOpen) {
        // Opening or closing Bluetooth SCO changes the audio route, so the speaker choice is
        // redone.
        updateLoudSpeaker();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_vb_setting) {
            // Opens the effects page with request code 99 and whether a recording is running; its
            // result returns through onActivityResult.
            PBXVideoEffectsMgr.getInstance().showVideoEffects(this, 99, cameraId, isRecording());
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int newRotation = ZmDeviceUtils.getDisplayRotation(requireContext());
        Logger2.info(TAG, "[onConfigurationChanged]newRotation:%d,displayRotation:%d", newRotation, displayRotation);
        // Only a changed rotation triggers the layout and camera rotation update.
        if (newRotation != displayRotation) {
            displayRotation = ZmDeviceUtils.getDisplayRotation(requireContext());
            updateRotation();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments recordMode stays 0 and virtual background stays off.
        if (getArguments() != null) {
            recordMode = getArguments().getInt(video_record_mode);
            enableVirtualBackground = getArguments().getBoolean(ENABLE_VIRTUAL_BACKGROUND);
        }
        // Saved state overrides the flag from arguments, since setVirtualBkgEnabled may have
        // changed it after creation.
        if (savedInstanceState != null) {
            enableVirtualBackground = savedInstanceState.getBoolean("mEnableVB");
            cameraId = savedInstanceState.getString("mCamId");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.info(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_record_video, container, false);
        cameraView = view.findViewById(R.id.previewCameraView);
        timeView = view.findViewById(R.id.txtTime);
        virtualBkgButton = view.findViewById(R.id.iv_vb_setting);
        virtualBkgButton.setOnClickListener(this);
        // Format and layout are set before the view is first shown; the time label keeps its
        // layout state until updateTimeDisplay runs.
        initTimeFormat();
        updateCameraLayout();
        updateVirtualBkgButton();
        // Needed for the @Subscribe onZPhoneEvent handler; balanced by the unregister in
        // onDestroyView.
        EventBus.getInstance().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.info(TAG, "onDestroyView");
        EventBus.getInstance().unregister(this);
        // Recording is stopped first so the media client turns the microphone off, then preview
        // stops before the camera view is released, then pending timer ticks are dropped.
        stopRecordingInternal();
        if (cameraView != null) {
            cameraView.stopPreview();
        }
        if (cameraView != null) {
            cameraView.release();
        }
        // 取消所有消息
        handler.removeCallbacksAndMessages(null);
        HeadsetUtil.getInstance().removeListener(this);
    }

    @Override
    public void onHeadsetStatusChanged(boolean inEar, boolean unplugged) {
        updateLoudSpeaker();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.info(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(TAG, "onResume");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!StringUtils.isEmptyOrNull(cameraId)) {
            outState.putString("mCamId", cameraId);
        }
        outState.putBoolean("mEnableVB", enableVirtualBackground);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.info(TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.info(TAG, "onStop");
    }

    private void updateLoudSpeaker() {
        // Acts only while recording; before start the speaker state is left alone.
        if (recordStartTime == 0) {
            return;
        }
        IPTMediaClient mediaClient = getMediaClient();
        if (mediaClient == null) {
            return;
        }
        // A wired or Bluetooth headset turns the speaker off; with neither, it turns on.
        if (HeadsetUtil.getInstance().isWiredHeadsetOn() || HeadsetUtil.getInstance().isBluetoothHeadsetOn()) {
            //有耳机
            mediaClient.setLoudSpeakerStatus(false);
        } else {
            mediaClient.setLoudSpeakerStatus(true);
        }
    }

    /**
     * Needs a media client and a non-empty recordPath. The microphone starts first, then a 640 by
     * 640 recording at 30 fps; if the recording fails to start, the microphone is stopped again
     * and false is returned. Only on success is the start time set, the timer started, the speaker
     * chosen and the background button refreshed.
     */
    private boolean beginRecording() {
        IPTMediaClient cameraListener = getMediaClient();
        if (cameraListener == null) {
            return false;
        }
        String filepath = recordPath;
        if (StringUtils.isEmptyOrNull(filepath)) {
            return false;
        }
        float fps = 30f;
        //录制前先开启麦克风
        boolean isSuccess = cameraListener.startMicrophone();
        if (isSuccess && !cameraListener.startRecordWithSize(filepath, 640, 640, fps)) {
            cameraListener.stopMicrophone();
            isSuccess = false;
        }
        if (!isSuccess) {
            return false;
        }
        // Setting the start time before updateTimeDisplay makes that call create and run the live
        // timer, provided recordedDuration is zero.
        recordStartTime = System.currentTimeMillis();
        updateTimeDisplay();
        recordPath = filepath;
        //录制的时候，获取是否需要扬声器模式
        cameraListener.setLoudSpeakerStatus(!HeadsetUtil.getInstance().isWiredHeadsetOn() && !HeadsetUtil.getInstance().isBluetoothHeadsetOn());
        updateVirtualBkgButton();
        return true;
    }

    private boolean isVirtualBkgEnabled() {
        // Needs both the per-fragment flag and app-level support.
        return enableVirtualBackground && AppFeatureHelper.isVirtualBackgroundSupported();
    }

    private void updateVirtualBkgButton() {
        if (virtualBkgButton != null) {
            virtualBkgButton.setVisibility(isVirtualBkgEnabled() ? View.VISIBLE : View.GONE);
            // The view is refreshed only when it is shown.
            if (virtualBkgButton.getVisibility() == View.VISIBLE) {
                UiUtils.refreshView(virtualBkgButton);
            }
        }
    }

    /**
     * Turning it off also disables the effect in the media client and, for a PBX client,
     * overwrites the stored selection by passing null, null and 0.
     */
    public void setVirtualBkgEnabled(boolean enabled) {
        this.enableVirtualBackground = enabled;
        updateVirtualBkgButton();
        if (!enabled) {
            IPTMediaClient mediaClient = getMediaClient();
            if (mediaClient != null) {
                mediaClient.disableVB();
            }
            if (mediaClient instanceof IPBXMediaClient) {
                ((IPBXMediaClient) mediaClient).setPrevSelectedVB(null, null, 0);
            }
        }
    }

    /**
     * True only when both permissions are held and beginRecording succeeds; the path is stored
     * even if beginRecording then fails.
     */
    public boolean startRecording(String path) {
        if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)
                && PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            recordPath = path;
            return beginRecording();
        } else {
            Logger2.warn(TAG, "startRecording NO CAMERA or RECORD_AUDIO ");
        }
        return false;
    }

    /**
     * Clearing the finished length before stopping makes the following updateTimeDisplay hide the
     * label instead of showing the old take.
     */
    public void resetRecording() {
        recordPath = null;
        recordedDuration = 0;
        stopRecordingInternal();
    }

    private boolean isRecording() {
        return recordStartTime > 0;
    }

    /**
     * Can be called when not recording: the media client and timer are touched only when
     * recordStartTime is above zero, but the label is refreshed either way. The speaker is turned
     * off only if it is on and no headset is present, undoing the choice beginRecording made.
     */
    private void stopRecordingInternal() {
        if (recordStartTime > 0) {
            IPTMediaClient cameraListener = getMediaClient();
            if (cameraListener != null) {
                cameraListener.stopRecord();
                if (cameraListener.getLoudSpeakerStatus()) {
                    if (!HeadsetUtil.getInstance().isWiredHeadsetOn() && !HeadsetUtil.getInstance().isBluetoothHeadsetOn()) {
                        //录制的时候，如果需要扬声器模式，则关掉
                        cameraListener.setLoudSpeakerStatus(false);
                    }
                }
                //录制结束后需要关闭麦克风
                cameraListener.stopMicrophone();
            }
            if (timerRunnable != null) {
                handler.removeCallbacks(timerRunnable);
            }
            timerRunnable = null;
            // Zeroed after the timer is removed so the updateTimeDisplay below does not start a
            // new timer.
            recordStartTime = 0;
        }
        updateTimeDisplay();
    }

    /**
     * Elapsed time is captured before stopping because stopRecordingInternal zeroes
     * recordStartTime. Example: 45000 ms elapsed shows "00:45 / 01:00" with the default format.
     */
    public void finishRecording() {
        if (isRecording()) {
            recordedDuration = System.currentTimeMillis() - recordStartTime;
        }
        stopRecordingInternal();
        updateTimeDisplay();
    }

    private void startPreview() {
        Logger2.warn(TAG, "[preview]");
        if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)
                && PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            if (cameraView != null) {
                // Keeps a restored or chosen camera; only on first start is the front camera
                // picked.
                cameraId = cameraId != null ? cameraId : ZmPtUtils.getFrontCameraId();
                cameraView.startPreview(cameraId);
            }
        } else {
            Logger2.warn(TAG, "preview NO CAMERA or RECORD_AUDIO ");
        }
    }

    private void updateRotation() {
        updateCameraLayout();
        if (cameraView != null) {
            // Rotation is looked up for the current camera and handed to the view.
            int rotation = cameraView.getCameraRotation(cameraId);
            cameraView.onMyVideoRotationChanged(rotation);
        }
    }

    private void updateCameraLayout() {
        if (cameraView == null) {
            return;
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cameraView.getLayoutParams();
        // Caps the preview height at the screen height in pixels; rerun on rotation because
        // heightPixels changes with orientation.
        layoutParams.matchConstraintMaxHeight = displayMetrics.heightPixels;
    }

    /**
     * Three cases: a finished length is shown fixed; with no length and no recording the label is
     * hidden; while recording with no timer a live timer starts. If a timer is already running,
     * nothing changes.
     */
    private void updateTimeDisplay() {
        if (timeView == null) {
            return;
        }
        if (recordedDuration != 0) {
            timeView.setVisibility(View.VISIBLE);
            // Example: 125000 ms is 125 s, shown as "02:05" before the max part.
            timeView.setText(String.format(timeFormat, recordedDuration / 1000 / 60, (recordedDuration / 1000) % 60));
        } else if (recordStartTime == 0) {
            timeView.setVisibility(View.GONE);
        } else if (timerRunnable == null) {
            timerRunnable = new Runnable() {
                @Override
                public void run() {
                    timeView.setVisibility(View.VISIBLE);
                    long duration = System.currentTimeMillis() - recordStartTime;
                    timeView.setText(String.format(timeFormat, duration / 1000 / 60, (duration / 1000) % 60));
                    // Reschedules itself every second until removed in stopRecordingInternal or
                    // onDestroyView.
                    handler.postDelayed(this, 1000);
                }
            };
            // The first tick runs at once so the label appears without a one-second wait.
            timerRunnable.run();
        }
    }

    /**
     * Media client for the current record mode.
     *
     * @return media client
     */
    public IPTMediaClient getMediaClient() {
        // Looked up on each call from recordMode; callers check for null.
        return IPTMediaClient.getMediaClient(recordMode);
    }

    /**
     * An instance already found under the class-name tag is returned as is and the passed values
     * are ignored. A new one stores the max duration only if positive and is added to the
     * container with reordering allowed.
     */
    public static VideoRecordFragment show(FragmentManager fragmentManager, int recordMode, int containerId, long recordMaxDuration, boolean enableVirtualBackground) {
        String fragmentTag = VideoRecordFragment.class.getName();
        VideoRecordFragment inst = (VideoRecordFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (inst == null) {
            inst = new VideoRecordFragment();
            Bundle args = new Bundle();
            if (recordMaxDuration > 0) {
                args.putLong(ARGS_RECORD_MAX_DURATION, recordMaxDuration);
            }
            args.putInt(video_record_mode, recordMode);
            args.putBoolean(ENABLE_VIRTUAL_BACKGROUND, enableVirtualBackground);
            inst.setArguments(args);
            VideoRecordFragment finalInst = inst;
            new FragmentOperator(fragmentManager).execute(transaction -> {
                transaction.setReorderingAllowed(true);
                transaction.addToContainerWithTag(containerId, finalInst, fragmentTag);
            });
        }
        return inst;
    }

    /**
     * Uses the SIP app media client for the device list, not getMediaClient. With at least two
     * devices it picks the first whose id differs from cameraId, so repeated calls alternate
     * between the first two listed.
     */
    public void switchCamera() {
        if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)
                && PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            if (cameraView == null) {
                return;
            }
            IMediaClient mediaClient = ZmPTApp.getInstance().getSipApp().getMediaClient();
            if (mediaClient == null) {
                return;
            }
            PTAppProtos.VideoDeviceDescriptionListProto videoDeviceDescriptions = mediaClient.getVideoDeviceDescriptions();
            if (videoDeviceDescriptions != null && videoDeviceDescriptions.getListCount() >= 2) {
                for (PTAppProtos.VideoDeviceDescriptionProto descriptionProto : videoDeviceDescriptions.getListList()) {
                    if (!StringUtils.isSameString(cameraId, descriptionProto.getId())) {
                        cameraId = descriptionProto.getId();
                        cameraView.setCameraId(cameraId);
                        break;
                    }
                }
            }
        } else {
            Logger2.warn(TAG, "switchCamera NO CAMERA or RECORD_AUDIO ");
        }
    }

    @Subscribe
    public void onZPhoneEvent(ZPhoneEvent event) {
        // An active phone event closes the host activity, and destroying the view stops any
        // recording.
        if (event.isActive) {
            finishActivity();
        }
    }

    /**
     * A null manager is ignored; only a fragment under this tag that is a VideoRecordFragment is
     * dismissed.
     */
    public static void dismissFragment(FragmentManager fragmentManager) {
        String fragmentTag = VideoRecordFragment.class.getName();
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment instanceof VideoRecordFragment) {
            ((VideoRecordFragment) fragment).dismiss();
        }
    }
}

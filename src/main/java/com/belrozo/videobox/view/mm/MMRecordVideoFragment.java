/*
 * Runs a full-screen video recorder: it previews the camera, records a clip into a timestamped
 * .mp4 through the media client of ZmPTApp's SIP app, then loops the clip back with options to
 * retake it or send its path to the caller. A caller starts it through launch, whose Bundle
 * arguments onActivityCreated reads. onCreateView binds the views and registers headset,
 * invitation and call listeners, and onDestroyView removes them again. The record button moves
 * recordState from INIT to RECORDING to RECORD_FINISHED, while recordStartTime, the handler and
 * the tick runnable share timing state between startRecordingInternal, releaseRecorder and
 * resetUiState. A delayed handler message stops recording at the time limit, and onStop discards
 * any clip that has not been sent.
 */
package com.belrozo.videobox.view.mm;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import audioroute.device.HeadsetUtil;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.AppFeatureHelper;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZMMediaClient;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.sip.server.IMediaClient;
import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.view.ptvideo.ZmPtCameraView;
import com.belrozo.videobox.view.ptvideo.ZmVideoPlayerView;
import com.belrozo.videobox.view.sip.videomail.RecordState;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import us.zoom.business.interfaces.ConfInvitationListener;
import us.zoom.component.blbase.blcore.utils.DeviceCapabilityUtils;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry;
import us.zoom.zphone.server.ICallServiceListenerUI;

/**
 * 录制视频界面
 */
public class MMRecordVideoFragment extends ZMDialogFragment
        implements HeadsetUtil.IHeadsetConnectionListener, View.OnClickListener  {

    private ConstraintLayout rootLayout;
    private ConstraintLayout contentLayout;

    private ZmPtCameraView cameraView;
    private ZmVideoPlayerView playerView;
    private TextView timeText;
    private ImageButton recordButton;
    private Button cancelButton;
    private ImageButton switchCameraButton;
    private ImageButton backButton;
    private TextView sendTimeText;
    private RelativeLayout optionLayout;
    private ImageButton sendButton;
    private ImageView showVbButton;

    private Button retakeButton;
    private IMVirtualBkgBottomView virtualBkgPanel;

    /**
     * Last display rotation seen. onConfigurationChanged compares the new rotation against it and
     * only resizes the preview and re-rotates the camera when the two differ.
     */
    private int displayRotation;
    /**
     * Directory for new recordings. It comes from the recordDirExtra argument or the saved
     * instance state, and getRecordFilePath fills it with AppUtil.getCachePath() while it is still
     * null.
     */
    private String cacheDir;
    /**
     * Camera being previewed. It stays null until startPreview picks the default camera, is
     * replaced by switchCamera, and is kept across recreation through onSaveInstanceState.
     */
    private String cameraId;
    /**
     * Absolute path of the clip being recorded or played back. resetUiState clears it to null and
     * sendVideo blanks it after handing it over, so the deletes in onStop, retakeVideo and
     * cancelRecording only point at an unsent clip.
     */
    private String recordFilePath;
    private String sessionId;
    /**
     * Recording limit in milliseconds. updateMaxDurationText replaces zero or less with
     * defaultMaxDurationMs, and the same value is the delay of the auto-stop message.
     */
    private long maxDurationMs;
    /**
     * Length of the finished clip, measured as wall-clock time between start and stop. It is shown
     * in sendTimeText and passed to the player with the file.
     */
    private long recordedDurationMs;
    /**
     * Wall-clock start of the current recording, or 0 when none is active. releaseRecorder and
     * updateLoudspeakerStatus treat 0 as "not recording" and return without touching the media
     * client.
     */
    private long recordStartTime;
    /**
     * Format for the running timer: "%02d:%02d / " followed by the fixed limit, e.g. "%02d:%02d /
     * 03:00" for the default. startRecordTimer does nothing while it is empty.
     */
    private String durationFormat;
    private boolean isFromGroup;
    private boolean isFromComment;
    /**
     * Copy of isFromGroup, passed as the first argument of the record, cancel, retake and send
     * tracking events.
     */
    private boolean isGroupTracking;
    /**
     * Record button state: INIT shows the camera, RECORDING means the media client is writing the
     * file, and RECORD_FINISHED follows a stop. Only resetUiState sets it back to INIT.
     */
    private RecordState recordState = RecordState.INIT;

    /**
     * Self-rescheduling timer tick created by startRecordTimer. While it is non-null, a second
     * tick loop cannot be started; releaseRecorder removes it from the handler and nulls it.
     */
    private Runnable elapsedTickRunnable;
    private Runnable countdownRunnable;
    /**
     * Three minutes (180 s), used when no positive limit was passed in.
     */
    private static final long defaultMaxDurationMs = 180000L;

    private static final String TAG = "MMRecordVideoFragment";
    /**
     * Tabs offered by the virtual background panel: only the Backgrounds tab.
     */
    @NonNull
    private final List<IMVirtualBkgBottomView.Tab> bkgTabs =
            Collections.singletonList(IMVirtualBkgBottomView.Tab.Backgrounds);

    /**
     * Message code for the auto-stop timeout posted in startRecordingFlow.
     */
    private static final int recordTimeoutWhat = 1902;
    /**
     * One request code is shared by the camera and microphone requests, so handlePermissionResult
     * re-checks both permissions rather than reading grantResults.
     */
    private static final int cameraPermissionRequestCode = 109;

    /**
     * Handler bound to the looper of the thread that creates the fragment. It carries the timeout
     * message and the timer ticks; resetUiState and onDestroyView clear everything queued on it.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // finishRecording leaves the timeout queued, so this state check ignores a timeout
            // that arrives after the clip is already finished.
            if (msg.what == recordTimeoutWhat) {
                if (isStateRecording()) {
                    registerStopRecordEvent();
                }
            }
        }
    };

    /**
     * Closes the screen when the call service reports a new call with status 0; other statuses are
     * ignored.
     */
    private final ICallServiceListenerUI.ICallServiceListener callServiceListener =
            new ICallServiceListenerUI.EmptyCallServiceListener() {
        @Override
        public void OnNewCallGenerated(String number, int status) {
            super.OnNewCallGenerated(number, status);
            if (status == 0) {
                finishFragment(true);
            }
        }
    };

    /**
     * Closes the screen for any non-null conference invitation; the accept and decline callbacks
     * do nothing.
     */
    private final ConfInvitationListener confInvitationListener = new ConfInvitationListener() {
        @Override
        public void onConfInvitation(PTAppProtos.InvitationItem invitationItem) {
            Logger2.debug(TAG, "onConfInvitation");
            if (invitationItem != null) {
                finishFragment(true);
            }
        }

        @Override
        public void onCallAccepted(PTAppProtos.InvitationItem invitationItem) {
        }

        @Override
        public void onCallDeclined(PTAppProtos.InvitationItem invitationItem) {
        }
    };

    /**
     * 启动录制视频界面，并通过 extra 传入参数
     */
    public static void launch(Fragment from,
                              String recordDir,
                              long maxDurationMs,
                              int requestCode,
                              String sessionId,
                              boolean isFromGroup,
                              boolean isFromComment) {
        if (from == null) {
            return;
        }

        // An empty directory or session id, or a non-positive limit, is left out of the arguments.
        // The fragment then falls back to its own defaults: with maxDurationMs 0 no key is stored,
        // getLong returns 0, and updateMaxDurationText turns that into 180000.
        Bundle args = new Bundle();
        if (!StringUtils.isEmptyOrNull(recordDir)) {
            args.putString(MMRecordVideoFragment.recordDirExtra, recordDir);
        }
        if (!StringUtils.isEmptyOrNull(sessionId)){
            args.putString(MMRecordVideoFragment.sessionIdExtra, sessionId);
        }
        if (maxDurationMs > 0) {
            args.putLong(MMRecordVideoFragment.maxDurationExtra, maxDurationMs);
        }
        args.putBoolean(MMRecordVideoFragment.isFromGroupExtra, isFromGroup);
        args.putBoolean(MMRecordVideoFragment.isFromCommentExtra, isFromComment);

        // The requestCode is passed on, so the caller receives the file path from sendVideo as its
        // result.
        SimpleActivity.show(from, MMRecordVideoFragment.class.getName(), args, requestCode, true, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.info(TAG, "onCreateView");
        // Keeps the screen on and shows this screen over the lock screen. Because the status bar
        // is made translucent, rootLayout later gets a top padding equal to the status bar height.
        Activity activity = getActivity();
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarUtils.setTranslucentStatus(activity, true);
        }
        // Phones are locked to portrait. Tablets may rotate, and onConfigurationChanged rebuilds
        // their constraints.
        if (activity != null && !ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        View view;
        // Tablets get their own layout file; the same isTabletNew check gates the constraint
        // rebuilding below and in onConfigurationChanged.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            view = inflater.inflate(R.layout.fragment_mm_record_video_tablet, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_mm_record_video, container, false);
        }
        rootLayout = view.findViewById(R.id.constraint_layout_root);
        contentLayout = view.findViewById(R.id.constraint_layout_content);
        cameraView = view.findViewById(R.id.previewCameraView);
        playerView = view.findViewById(R.id.zm_video_player_view);
        timeText = view.findViewById(R.id.txtTime);
        recordButton = view.findViewById(R.id.record_video_btn);
        switchCameraButton = view.findViewById(R.id.switch_camera_btn);
        cancelButton = view.findViewById(R.id.cancel_btn);
        optionLayout = view.findViewById(R.id.video_record_option_layout);
        retakeButton = view.findViewById(R.id.retake_video_btn);
        virtualBkgPanel = view.findViewById(R.id.vmPanel);
        sendButton = view.findViewById(R.id.send_video_btn);
        showVbButton = view.findViewById(R.id.showVB);
        backButton = view.findViewById(R.id.back_btn);
        sendTimeText = view.findViewById(R.id.send_time_txt);
        if (null != activity && null != rootLayout) {
            rootLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }

        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (switchCameraButton != null) {
            switchCameraButton.setOnClickListener(this);
        }
        if (recordButton != null) {
            recordButton.setOnClickListener(this);
        }
        if (retakeButton != null) {
            retakeButton.setOnClickListener(this);
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(this);
        }
        // The virtual background button keeps its layout visibility and has no click handler
        // unless the device supports video blur.
        if (this.showVbButton != null) {
            if (DeviceCapabilityUtils.INSTANCE.isVideoBlurSupported() ) {
                this.showVbButton.setVisibility(View.VISIBLE);
                this.showVbButton.setOnClickListener(this);
            }
        }

        // These three registrations are undone in onDestroyView; the two sets of calls must stay
        // paired so the singletons stop calling into this fragment once its view is gone.
        HeadsetUtil.getInstance().addListener(this);
        PTUI.getInstance().addConfInvitationListener(confInvitationListener);
        ICallServiceListenerUI.getInstance().addListener(callServiceListener);

        // Only the tablet portrait case is rebuilt at creation. A tablet that starts in landscape
        // keeps the layout file's constraints until a configuration change applies
        // applyLandscapeConstraints.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance()) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyPortraitConstraints();
        }

        // maxDurationMs is still 0 at this point, so the format is built from the default.
        // onActivityCreated calls this again after reading the arguments.
        updateMaxDurationText();
        setPreviewMaxHeight();

        // Puts the screen into its INIT look: camera visible, start icon on the record button,
        // playback controls hidden.
        resetUiState();
        return view;
    }
    /**
     * Caps the preview and player heights at the full screen height in pixels.
     * onConfigurationChanged calls it again on rotation because heightPixels changes with
     * orientation.
     */
    private void setPreviewMaxHeight() {
        if (contentLayout == null || cameraView == null || playerView == null) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenHeight = metrics.heightPixels;
        int maxPreviewHeight = screenHeight;
        ((ConstraintLayout.LayoutParams) cameraView.getLayoutParams()).matchConstraintMaxHeight = maxPreviewHeight;
        ((ConstraintLayout.LayoutParams) playerView.getLayoutParams()).matchConstraintMaxHeight = maxPreviewHeight;
    }

    /**
     * Releases the camera and player, drops all queued handler work including the timeout, and
     * removes the three listeners added in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.info(TAG, "onDestroyView");
        if (cameraView != null) {
            cameraView.release();
        }
        if (playerView != null) {
            playerView.release();
        }
        handler.removeCallbacksAndMessages(null);
        HeadsetUtil.getInstance().removeListener(this);
        PTUI.getInstance().removeConfInvitationListener(confInvitationListener);
        ICallServiceListenerUI.getInstance().removeListener(callServiceListener);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int newRotation = ZmDeviceUtils.getDisplayRotation(VideoBoxApplication.getNonNullInstance());
        Logger2.info(
                TAG,
                "[onConfigurationChanged]newRotation:%d,displayRotation:%d",
                newRotation,
                displayRotation);

        // On tablets, each configuration change re-applies the constraint set for the current
        // orientation, even when the rotation value is unchanged.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                applyLandscapeConstraints();
            } else {
                applyPortraitConstraints();
            }
        }

        // The preview size and camera rotation are only refreshed when the display rotation really
        // changed, e.g. from portrait to landscape.
        if (newRotation != displayRotation) {
            displayRotation = ZmDeviceUtils.getDisplayRotation(VideoBoxApplication.getNonNullInstance());
            setPreviewMaxHeight();
            if (cameraView != null) {
                // Asks the camera view for the rotation of the active cameraId and feeds it back
                // as the new video rotation.
                int rotation = cameraView.getCameraRotation(cameraId);
                cameraView.onMyVideoRotationChanged(rotation);
            }
        }
    }
    /**
     * Tablet landscape layout: the content area sits between a 90 dp start margin and a 140 dp end
     * margin, a 140 dp wide options column fills the height to its right, and both time labels are
     * centred over the content.
     */
    private void applyLandscapeConstraints() {
        if (rootLayout == null) {
            return;
        }
        ConstraintLayout rootLayout = this.rootLayout;
        // Cloning the current constraints keeps views not touched here as they are. Each touched
        // view has all four sides cleared before it is connected, so anchors left from the
        // portrait set cannot remain.
        ConstraintSet set = new ConstraintSet();
        set.clone(rootLayout);

        if (backButton != null) {
            set.clear(backButton.getId(), ConstraintSet.TOP);
            set.clear(backButton.getId(), ConstraintSet.BOTTOM);
            set.clear(backButton.getId(), ConstraintSet.START);
            set.clear(backButton.getId(), ConstraintSet.END);
            set.connect(backButton.getId(), ConstraintSet.START,
                    rootLayout.getId(), ConstraintSet.START,
                    getResources().getDimensionPixelSize(R.dimen.zm_margin_medium));
            set.connect(backButton.getId(), ConstraintSet.TOP,
                    rootLayout.getId(), ConstraintSet.TOP,
                    getResources().getDimensionPixelSize(R.dimen.zm_margin_largest));
        }

        if (contentLayout != null) {
            set.clear(contentLayout.getId(), ConstraintSet.TOP);
            set.clear(contentLayout.getId(), ConstraintSet.BOTTOM);
            set.clear(contentLayout.getId(), ConstraintSet.START);
            set.clear(contentLayout.getId(), ConstraintSet.END);
            set.connect(contentLayout.getId(), ConstraintSet.START,
                    rootLayout.getId(), ConstraintSet.START,
                    UiUtils.dpToPxWithContext(
                            VideoBoxApplication.getNonNullInstance(),
                            90.0f));
            set.connect(contentLayout.getId(), ConstraintSet.END,
                    rootLayout.getId(), ConstraintSet.END,
                    UiUtils.dpToPxWithContext(
                            VideoBoxApplication.getNonNullInstance(),
                            140.0f));
        }

        if (timeText != null && contentLayout != null) {
            set.clear(timeText.getId(), ConstraintSet.TOP);
            set.clear(timeText.getId(), ConstraintSet.BOTTOM);
            set.clear(timeText.getId(), ConstraintSet.START);
            set.clear(timeText.getId(), ConstraintSet.END);
            set.connect(timeText.getId(), ConstraintSet.START,
                    contentLayout.getId(), ConstraintSet.START);
            set.connect(timeText.getId(), ConstraintSet.END,
                    contentLayout.getId(), ConstraintSet.END);
            set.connect(timeText.getId(), ConstraintSet.TOP,
                    rootLayout.getId(), ConstraintSet.TOP,
                    getResources().getDimensionPixelSize(R.dimen.zm_margin_largest));
        }
        if (sendTimeText != null && contentLayout != null) {
            set.clear(sendTimeText.getId(), ConstraintSet.TOP);
            set.clear(sendTimeText.getId(), ConstraintSet.BOTTOM);
            set.clear(sendTimeText.getId(), ConstraintSet.START);
            set.clear(sendTimeText.getId(), ConstraintSet.END);
            set.connect(sendTimeText.getId(), ConstraintSet.START,
                    contentLayout.getId(), ConstraintSet.START);
            set.connect(sendTimeText.getId(), ConstraintSet.END,
                    contentLayout.getId(), ConstraintSet.END);
            set.connect(sendTimeText.getId(), ConstraintSet.TOP,
                    rootLayout.getId(), ConstraintSet.TOP,
                    getResources().getDimensionPixelSize(R.dimen.zm_margin_largest));
        }

        if (optionLayout != null && contentLayout != null) {
            set.clear(optionLayout.getId(), ConstraintSet.TOP);
            set.clear(optionLayout.getId(), ConstraintSet.BOTTOM);
            set.clear(optionLayout.getId(), ConstraintSet.START);
            set.clear(optionLayout.getId(), ConstraintSet.END);
            set.connect(optionLayout.getId(), ConstraintSet.START,
                    contentLayout.getId(), ConstraintSet.END);
            set.connect(optionLayout.getId(), ConstraintSet.END,
                    rootLayout.getId(), ConstraintSet.END);
            set.constrainWidth(optionLayout.getId(),
                    UiUtils.dpToPxWithContext(
                            VideoBoxApplication.getNonNullInstance(),
                            140.0f));
            set.constrainHeight(optionLayout.getId(),
                    ConstraintLayout.LayoutParams.MATCH_PARENT);
        }
        // These buttons sit in a RelativeLayout, so they move by rules rather than the
        // ConstraintSet. Cancel goes to the bottom centre, 32 dp above the edge, and each rule the
        // portrait method adds is removed here so the two methods can alternate.
        if (cancelButton != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
            lp.setMargins(0, 0, 0,
                    UiUtils.dpToPxWithContext(
                            VideoBoxApplication.getNonNullInstance(),
                            32.0f));

            lp.removeRule(RelativeLayout.CENTER_VERTICAL);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            cancelButton.setLayoutParams(lp);
        }
        // Switch camera moves to the top centre, 32 dp down, after losing the portrait rules that
        // pin it to the end edge.
        if (switchCameraButton != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) switchCameraButton.getLayoutParams();
            lp.setMargins(0,
                    UiUtils.dpToPxWithContext(
                            VideoBoxApplication.getNonNullInstance(),
                            32.0f),
                    0,
                    0);

            lp.removeRule(RelativeLayout.CENTER_VERTICAL);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_END);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            switchCameraButton.setLayoutParams(lp);
        }
        if (retakeButton != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) retakeButton.getLayoutParams();
            lp.setMargins(0, 0, 0,
                    UiUtils.dpToPxWithContext(
                            VideoBoxApplication.getNonNullInstance(),
                            32.0f));

            lp.removeRule(RelativeLayout.CENTER_VERTICAL);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            retakeButton.setLayoutParams(lp);
        }

        // Applies only the ConstraintSet changes; the RelativeLayout children were already updated
        // through setLayoutParams.
        set.applyTo(rootLayout);
    }

    /**
     * Portrait layout for tablets: the content sits 46 dp from the top and 120 dp from the bottom,
     * a full-width options row 120 dp tall lies below it, and both time labels are centred near
     * the top of the root.
     */
    private void applyPortraitConstraints() {
        if (rootLayout == null) {
            return;
        }
        ConstraintLayout rootLayout = this.rootLayout;

        ConstraintSet set = new ConstraintSet();
        set.clone(rootLayout);

        if (backButton != null) {
            set.clear(backButton.getId(), ConstraintSet.TOP);
            set.clear(backButton.getId(), ConstraintSet.BOTTOM);
            set.clear(backButton.getId(), ConstraintSet.START);
            set.clear(backButton.getId(), ConstraintSet.END);
            set.connect(backButton.getId(), ConstraintSet.START,
                    rootLayout.getId(), ConstraintSet.START,
                    getResources().getDimensionPixelSize(R.dimen.zm_margin_medium));
            set.connect(backButton.getId(), ConstraintSet.TOP,
                    rootLayout.getId(), ConstraintSet.TOP,
                    getResources().getDimensionPixelSize(R.dimen.zm_meeting_chat_msg_margin_start));
        }
        if (timeText != null) {
            set.clear(timeText.getId(), ConstraintSet.TOP);
            set.clear(timeText.getId(), ConstraintSet.BOTTOM);
            set.clear(timeText.getId(), ConstraintSet.START);
            set.clear(timeText.getId(), ConstraintSet.END);
            set.connect(timeText.getId(), ConstraintSet.START,
                    rootLayout.getId(), ConstraintSet.START);
            set.connect(timeText.getId(), ConstraintSet.END,
                    rootLayout.getId(), ConstraintSet.END);
            set.connect(timeText.getId(), ConstraintSet.TOP,
                    rootLayout.getId(), ConstraintSet.TOP,
                    getResources().getDimensionPixelSize(R.dimen.zm_margin_small));

        }
        if (sendTimeText != null) {
            set.clear(sendTimeText.getId(), ConstraintSet.TOP);
            set.clear(sendTimeText.getId(), ConstraintSet.BOTTOM);
            set.clear(sendTimeText.getId(), ConstraintSet.START);
            set.clear(sendTimeText.getId(), ConstraintSet.END);
            set.connect(sendTimeText.getId(), ConstraintSet.START,
                    rootLayout.getId(), ConstraintSet.START);
            set.connect(sendTimeText.getId(), ConstraintSet.END,
                    rootLayout.getId(), ConstraintSet.END);
            set.connect(sendTimeText.getId(), ConstraintSet.TOP,
                    rootLayout.getId(), ConstraintSet.TOP,
                    getResources().getDimensionPixelSize(R.dimen.zm_margin_small));

        }
        if (contentLayout != null) {
            set.clear(contentLayout.getId(), ConstraintSet.TOP);
            set.clear(contentLayout.getId(), ConstraintSet.BOTTOM);
            set.clear(contentLayout.getId(), ConstraintSet.START);
            set.clear(contentLayout.getId(), ConstraintSet.END);
            set.connect(contentLayout.getId(), ConstraintSet.TOP,
                    rootLayout.getId(), ConstraintSet.TOP,
                    UiUtils.dpToPxWithContext(
                            VideoBoxApplication.getNonNullInstance(),
                            46.0f));
            set.connect(contentLayout.getId(), ConstraintSet.BOTTOM,
                    rootLayout.getId(), ConstraintSet.BOTTOM,
                    UiUtils.dpToPxWithContext(
                            VideoBoxApplication.getNonNullInstance(),
                            120.0f));
        }
        // Uses the layout id directly; it names the same view as optionLayout, which was found by
        // that id.
        if (optionLayout != null && contentLayout != null) {
            set.clear(R.id.video_record_option_layout, ConstraintSet.TOP);
            set.clear(R.id.video_record_option_layout, ConstraintSet.BOTTOM);
            set.clear(R.id.video_record_option_layout, ConstraintSet.START);
            set.clear(R.id.video_record_option_layout, ConstraintSet.END);
            set.connect(R.id.video_record_option_layout, ConstraintSet.TOP,
                    contentLayout.getId(), ConstraintSet.BOTTOM);
            set.connect(R.id.video_record_option_layout, ConstraintSet.BOTTOM,
                    rootLayout.getId(), ConstraintSet.BOTTOM);
            set.constrainHeight(R.id.video_record_option_layout,
                    UiUtils.dpToPxWithContext(
                            VideoBoxApplication.getNonNullInstance(),
                            120.0f));
            set.constrainWidth(R.id.video_record_option_layout,
                    ConstraintLayout.LayoutParams.MATCH_PARENT);
        }
        // Cancel and retake move to the start edge, vertically centred with a 35 dp margin, and
        // switch camera moves to the end edge with a 32 dp margin. In each case the landscape-only
        // rules are removed.
        if (cancelButton != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
            lp.setMargins(UiUtils.dpToPxWithContext(
                                    VideoBoxApplication.getNonNullInstance(),
                                    35.0f),
                    0,
                    0,
                    0);

            lp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            cancelButton.setLayoutParams(lp);
        }
        if (switchCameraButton != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) switchCameraButton.getLayoutParams();
            lp.setMargins(0, 0,
                    getResources().getDimensionPixelSize(R.dimen.zm_margin_32dp), 0);

            lp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            switchCameraButton.setLayoutParams(lp);
        }
        if (retakeButton != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) retakeButton.getLayoutParams();
            lp.setMargins(UiUtils.dpToPxWithContext(
                    VideoBoxApplication.getNonNullInstance(),
                    35.0f), 0, 0, 0);

            lp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            retakeButton.setLayoutParams(lp);
        }
        set.applyTo(rootLayout);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger2.info(TAG, "onActivityCreated");
        // Reads the launch arguments. A missing limit reads as 0 and is replaced by the default in
        // the updateMaxDurationText call that follows.
        if (getArguments() != null) {
            this.cacheDir = getArguments().getString(recordDirExtra);
            this.sessionId = getArguments().getString(sessionIdExtra);
            this.maxDurationMs = getArguments().getLong(maxDurationExtra, 0L);
            this.isFromGroup = getArguments().getBoolean(isFromGroupExtra);
            this.isGroupTracking = this.isFromGroup;
            this.isFromComment = getArguments().getBoolean(isFromCommentExtra);
        }
        updateMaxDurationText();

        // Baseline for the rotation comparison in onConfigurationChanged.
        displayRotation = ZmDeviceUtils.getDisplayRotation(requireContext());
        // Sets the camera view up for video recording with the selected virtual background, or
        // with none when createVirtualBkgConfig returns null.
        if (cameraView != null) {
            cameraView.init(VideoBoxApplication.getNonNullInstance(),
                    VideoRenderer.Type.VEPreview);
            cameraView.setVideoRecordMode(ZmPtCameraView.RECORD_MODE_VIDEO);
            cameraView.setConfigureVirtualBkg(createVirtualBkgConfig());
        }
        // The player starts on its own and loops the recorded clip; its playback callbacks are
        // left empty.
        if (playerView != null) {
            playerView.setPlayWhenReady(true);
            playerView.setRepeatPlay(true);
            playerView.setPlaybackListener(new ZmVideoPlayerView.PlaybackListener() {
                @Override
                public void onPlay() {
                }

                @Override
                public void onReady() {
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onStop() {
                }
            });
        }
        // The media client is initialised here, before any record button tap can call
        // startMicrophone or startRecord on it.
        if (ZmPTApp.getInstance().getSipApp().getZMMediaClient() != null) {
            ZmPTApp.getInstance().getSipApp().getZMMediaClient().init();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.info(TAG, "onStart");
        // If a permission is missing, checkRecordPermissions requests it and the preview starts
        // later from handlePermissionResult.
        if (checkRecordPermissions()) {
            startPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(TAG, "onResume");
    }

    /**
     * Leaving the screen discards work in progress: the file is deleted first, while
     * recordFilePath still holds it, then the recorder is stopped, the screen reset to INIT and
     * the preview stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        Logger2.info(TAG, "onStop:" + recordFilePath);
        if (cameraView != null) {
            FileUtils.delete(recordFilePath);
            releaseRecorder();
            resetUiState();
            cameraView.stopPreview();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.info(TAG, "onPause");
    }

    /**
     * Restores the camera and directory saved in onSaveInstanceState. This runs after
     * onActivityCreated, so a saved directory overrides the launch argument.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            cameraId = savedInstanceState.getString("mCamId");
            cacheDir = savedInstanceState.getString("mRecordDir");
        }
    }

    /**
     * Empty values are not saved; after a restore those fields stay null until startPreview and
     * getRecordFilePath fill them again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!StringUtils.isEmptyOrNull(cameraId)) {
            outState.putString("mCamId", cameraId);
        }
        if (!StringUtils.isEmptyOrNull(cacheDir)) {
            outState.putString("mRecordDir", cacheDir);
        }
    }

    /**
     * Defers the result through the event task queue. The queued task calls handlePermissionResult
     * only when the target it receives is an MMRecordVideoFragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 权限结果交给事件队列，在界面可用时再处理
        getNonNullEventTaskManagerOrThrowException()
                .pushLater("MMRecordVideoFragmentPermissionResult",
                        new EventTask("MMRecordVideoFragmentPermissionResult") {
                            @Override
                            public void run(@NonNull EventTarget eventTarget) {
                                if (eventTarget instanceof MMRecordVideoFragment) {
                                    ((MMRecordVideoFragment) eventTarget)
                                            .handlePermissionResult(requestCode, permissions, grantResults);
                                }
                            }
                        });
    }

    /**
     * Cancel and back both discard the clip and close the screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_btn || v.getId() == R.id.back_btn) {
            cancelRecording();
        } else if (v.getId() == R.id.switch_camera_btn) {
            switchCamera();
        } else if (v.getId() == R.id.record_video_btn) {
            onRecordButtonClicked();
        } else if (v.getId() == R.id.retake_video_btn) {
            retakeVideo();
        } else if (v.getId() == R.id.send_video_btn) {
            sendVideo();
        }else if (v.getId() == R.id.showVB) {
            showVirtualBkgPanel();
        }
    }

    /**
     * Headset changes only matter while recording; updateLoudspeakerStatus ignores them otherwise.
     */
    @Override
    public void onHeadsetStatusChanged(boolean headsetConnected, boolean bluetoothHeadsetConnected) {
        updateLoudspeakerStatus();
    }

    @Override
    public void onBluetoothScoAudioStatus(boolean scoConnected) {
        updateLoudspeakerStatus();
    }

    /**
     * Returns false only when a permission is missing. If the microphone or recorder fails inside
     * startRecordingInternal, it still returns true, after that method has reset the screen.
     */
    public boolean startRecording(String filePath) {
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA) ||
                !PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            Logger2.error(TAG, "startRecording NO CAMERA or RECORD_AUDIO ");
            return false;
        }
        Logger2.debug(TAG, "filePath: " + filePath);

        // While recording, only the stop button and the timer stay usable; cancel and switch
        // camera are hidden.
        if (cancelButton != null) {
            cancelButton.setVisibility(View.GONE);
        }
        if (switchCameraButton != null) {
            switchCameraButton.setVisibility(View.GONE);
        }

        if (timeText != null) {
            timeText.setVisibility(View.VISIBLE);
        }
        if (recordButton != null) {
            recordButton.setImageResource(R.drawable.zm_video_record_recording_ic);
            recordButton.setContentDescription(getString(R.string.zm_btn_stop_245134));
        }
        this.recordFilePath = filePath;
        startRecordingInternal();
        return true;
    }

    /**
     * Starts the microphone before the recorder and stops it again if the recorder fails, so a
     * failed start leaves neither running and the screen back at INIT. recordStartTime is set only
     * after both succeed, which lets releaseRecorder skip its stop calls otherwise.
     */
    private void startRecordingInternal() {
        ZMMediaClient client = ZmPTApp.getInstance().getSipApp().getZMMediaClient();
        if (client == null) {
            return;
        }
        String path = this.recordFilePath;
        if (StringUtils.isEmptyOrNull(path)) {
            return;
        }
        if (!client.startMicrophone()) {
            resetUiState();
            return;
        }
        if (!client.startRecord(path)) {
            client.stopMicrophone();
            resetUiState();
            return;
        }
        recordStartTime = System.currentTimeMillis();
        startRecordTimer();
        this.recordFilePath = path;
        // 没有连接耳机时使用扬声器
        client.setLoudSpeakerStatus(!HeadsetUtil.getInstance().isBluetoothHeadsetOn() && !HeadsetUtil.getInstance().isWiredHeadsetOn());
    }

    /**
     * Re-routes audio when a headset is plugged in or removed mid-recording: the loudspeaker is on
     * only when neither a Bluetooth nor a wired headset is on.
     */
    private void updateLoudspeakerStatus() {
        if (recordStartTime == 0) {
            return;
        }
        ZMMediaClient client = ZmPTApp.getInstance().getSipApp().getZMMediaClient();
        if (client == null) {
            return;
        }
        client.setLoudSpeakerStatus(!HeadsetUtil.getInstance().isBluetoothHeadsetOn() && !HeadsetUtil.getInstance().isWiredHeadsetOn());
    }

    /**
     * Starts the once-a-second elapsed display. It needs durationFormat and a nonzero
     * recordStartTime, and it only creates a loop when none exists.
     */
    private void startRecordTimer() {
        if (timeText == null || StringUtils.isEmptyOrNull(durationFormat)) {
            return;
        }
        if (this.recordStartTime == 0) {
            timeText.setVisibility(View.GONE);
            return;
        }

        if (this.elapsedTickRunnable == null) {
            this.elapsedTickRunnable = new Runnable() {
                @Override
                public void run() {
                    timeText.setVisibility(View.VISIBLE);
                    long currentTimeMillis = System.currentTimeMillis();
                    // Elapsed time is recomputed from recordStartTime on every tick, so late ticks
                    // do not add up. For example, 125 s gives minutes 2 and seconds 5, shown as
                    // "02:05 / 03:00" with the default limit.
                    long totalSeconds = (currentTimeMillis - recordStartTime) / 1000;
                    long minutes = totalSeconds / 60;
                    long seconds = totalSeconds % 60;
                    String elapsedText = String.format(durationFormat, minutes, seconds);
                    SpannableString spannableString = new SpannableString(elapsedText);
                    int color = getResources().getColor(R.color.zm_v1_white);
                    // Colours the first five characters, the "MM:SS" elapsed part, white; the " /
                    // limit" part keeps the view's own colour.
                    spannableString.setSpan(new ForegroundColorSpan(color), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    timeText.setText(spannableString);
                    // Reposts itself every second until releaseRecorder or resetUiState removes it
                    // from the handler.
                    handler.postDelayed(this, 1000);
                }
            };
            this.elapsedTickRunnable.run();
        }
    }

    /**
     * Builds "Video Recording <yyyy-MM-dd_HH-mm-ss>.mp4" in dir, creating dir if needed, or in
     * FileUtils.getDataPath when dir is null or empty. Two recordings in the same second would
     * share a name, so a free one is found by adding a counter.
     */
    private String resolveRecordFilePath(String dir) {
        File parent;
        if (dir == null || dir.length() == 0) {
            dir = FileUtils.getDataPath(
                    VideoBoxApplication.getInstance(), false, true);
        } else {
            File rootDir = new File(dir);
            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }
        }
        // 格式：Video Recording yyyy-MM-dd_HH-mm-ss.mp4
        String baseName =
                "Video Recording "
                        + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss")
                        .format(new Date(CmmTime.getCurrentTimeMillis()))
                        + ".mp4";
        File target = new File(dir, baseName);
        // 如果文件已存在，自动加序号
        if (target.exists()) {
            // Splits at the last dot, so base is everything before ".mp4" and ext is ".mp4". It
            // then tries "(1)", "(2)", and so on until a name is free, e.g. "Video Recording
            // <time>(1).mp4" when the plain name exists.
            parent = target.getParentFile();
            String name = target.getName();
            int dot = name.lastIndexOf(".");
            String base = dot >= 0 ? name.substring(0, dot) : name;
            String ext = dot >= 0 ? name.substring(dot) : "";
            int i = 1;
            do {
                target = new File(parent, String.format("%s(%d)%s", base, i, ext));
                i++;
            } while (target.exists());
        }
        return target.getAbsolutePath();
    }

    /**
     * Acts only if a recording was started (recordStartTime > 0). It stops the recorder, turns the
     * loudspeaker off if it is on while no headset is connected, then stops the microphone;
     * clearing the tick runnable and recordStartTime lets the next recording start a fresh timer.
     */
    private void releaseRecorder() {
        if (this.recordStartTime > 0) {
            ZMMediaClient client = ZmPTApp.getInstance().getSipApp().getZMMediaClient();
            if (client != null) {
                client.stopRecord();
                if (client.getLoudSpeakerStatus() && !HeadsetUtil.getInstance().isBluetoothHeadsetOn()
                        && !HeadsetUtil.getInstance().isWiredHeadsetOn()) {
                    client.setLoudSpeakerStatus(false);
                }
                client.stopMicrophone();
            }

            if (this.elapsedTickRunnable != null) {
                this.handler.removeCallbacks(this.elapsedTickRunnable);
            }
            this.elapsedTickRunnable = null;
            this.recordStartTime = 0;
        }
    }

    /**
     * Asks for the camera first and for the microphone only once the camera is granted, since &&
     * skips the second call. Both requests use cameraPermissionRequestCode, and the result is true
     * only if both calls report granted.
     */
    private boolean checkRecordPermissions() {
        // 相机
        boolean camGranted = ZmPermissionUIUtils.checkAndRequestPermission(this, Manifest.permission.CAMERA, cameraPermissionRequestCode);
        // 麦克风
        boolean micGranted = camGranted
                && ZmPermissionUIUtils.checkAndRequestPermission(this, Manifest.permission.RECORD_AUDIO, cameraPermissionRequestCode);
        return camGranted && micGranted;
    }

    /**
     * A null directory falls back to the app cache path. An empty string is passed through, and
     * resolveRecordFilePath then uses the data path.
     */
    private String getRecordFilePath() {
        if (this.cacheDir == null) {
            this.cacheDir = AppUtil.getCachePath();
        }
        return resolveRecordFilePath(this.cacheDir);
    }

    /**
     * Starts the camera preview only when both permissions are held. The first call picks the
     * default camera; later calls reuse the chosen or restored cameraId.
     */
    private void startPreview() {
        Logger2.info(TAG, "[doPreview]");
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)
                || !PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            Logger2.error(TAG, "doPreview NO CAMERA or RECORD_AUDIO ");
            return;
        }
        if (cameraView != null) {
            if (this.cameraId == null) {
                this.cameraId = ZMCameraMgr.getDefaultCameraId();
            }
            cameraView.startPreview(this.cameraId);
        }
    }

    /**
     * Returns null when virtual backgrounds are unsupported; otherwise it copies the selected type
     * and image from VirtualBkgHelper.
     */
    private ZmPtCameraView.VirtualBkgConfig createVirtualBkgConfig() {
        if (!AppFeatureHelper.isVirtualBackgroundSupported()) {
            return null;
        }
        ZmPtCameraView.VirtualBkgConfig config = new ZmPtCameraView.VirtualBkgConfig();
        config.setVBType(VirtualBkgHelper.getInstance().getSelectedType());
        config.setImagePath(VirtualBkgHelper.getInstance().getSelectedBackground());
        return config;
    }

    /**
     * Example: maxDurationMs 90000 gives 90 s, which is 01 min 30 s, so durationFormat becomes
     * "%02d:%02d / 01:30". The first two %02d are left for startRecordTimer to fill.
     */
    private void updateMaxDurationText() {
        if (this.maxDurationMs <= 0) {
            this.maxDurationMs = defaultMaxDurationMs;
        }
        this.durationFormat = "%02d:%02d" + " / " + String.format("%02d:%02d",
                this.maxDurationMs / 1000 / 60,
                (this.maxDurationMs / 1000) % 60);

    }

    private boolean isStateInit() {
        return recordState == RecordState.INIT;
    }

    private boolean isStateRecording() {
        return recordState == RecordState.RECORDING;
    }

    /**
     * Deletes any unsent clip and logs the cancel, including whether a virtual background is
     * selected (type not 0). It then closes the screen.
     */
    private void cancelRecording() {
        FileUtils.delete(this.recordFilePath);
        ZoomLogEventTracking.eventTrackRecordVideoCancel(this.isGroupTracking,
                VirtualBkgHelper.getInstance().getSelectedType() != 0, this.sessionId, MessengerModule.getInstance());
        ChatInteractTelemetry.sendChatInteractSrc114Sub32Evt118(MessengerModule.getInstance());
        finishFragment(true);
    }

    private void hideVirtualBkgPanel() {
        if (virtualBkgPanel != null && virtualBkgPanel.isShown()) {
            virtualBkgPanel.setVisibility(View.GONE);
        }
    }

    /**
     * INIT starts recording, RECORDING stops it and shows playback, and any other state resets to
     * INIT.
     */
    private void onRecordButtonClicked() {
        if (this.isStateInit()) {
            startRecordingFlow();
        } else if (this.isStateRecording()) {
            finishRecording();
        } else {
            resetUiState();
        }
    }

    /**
     * recordState becomes RECORDING before the recorder starts. Tracking and the auto-stop timeout
     * are only posted when startRecording returns true.
     */
    private void startRecordingFlow() {
        if (checkRecordPermissions()) {
            recordState = RecordState.RECORDING;
            if (startRecording(getRecordFilePath())) {
                ZoomLogEventTracking.eventTrackRecordVideo(this.isGroupTracking,
                        VirtualBkgHelper.getInstance().getSelectedType() != 0, this.sessionId, MessengerModule.getInstance());
                ChatInteractTelemetry.sendChatInteractStartRecordEvt(MessengerModule.getInstance());
                // 超过最长录制时间后自动停止
                handler.sendEmptyMessageDelayed(recordTimeoutWhat, maxDurationMs);
            }
        }
    }

    /**
     * The file is deleted before resetUiState, because the reset nulls recordFilePath.
     */
    private void retakeVideo() {
        FileUtils.delete(recordFilePath);
        resetUiState();
        ZoomLogEventTracking.eventTrackRecordVideoRetake(this.isGroupTracking,
                VirtualBkgHelper.getInstance().getSelectedType() != 0, this.sessionId, MessengerModule.getInstance());
        ChatInteractTelemetry.sendChatInteractSrc114Sub32Evt171(MessengerModule.getInstance());
    }

    /**
     * Hands the clip path back to the caller as an OK result under
     * "mm_record_video_record_file_path". Blanking recordFilePath afterwards means onStop's delete
     * no longer points at the file just sent.
     */
    private void sendVideo() {
        if (StringUtils.isEmptyOrNull(this.recordFilePath)) {
            return;
        }
        ZoomLogEventTracking.eventTrackRecordVideoSend(this.isGroupTracking,
                VirtualBkgHelper.getInstance().getSelectedType() != 0, this.sessionId, MessengerModule.getInstance());
        Intent intent = new Intent();
        intent.putExtra("mm_record_video_record_file_path", recordFilePath);
        finishFragment(Activity.RESULT_OK, intent);
        recordFilePath = "";
    }

    /**
     * Opens the panel only if it is hidden, initialising it with the activity and the Backgrounds
     * tab each time it opens, and logs the click.
     */
    private void showVirtualBkgPanel() {
        if (virtualBkgPanel != null && !virtualBkgPanel.isShown()) {
            virtualBkgPanel.setVisibility(View.VISIBLE);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                virtualBkgPanel.init(activity, bkgTabs);
            }
            ZoomLogEventTracking.eventTrackClickVirtualBkgButton();
            ChatInteractTelemetry.sendChatInteractSrc114Sub32Evt196(MessengerModule.getInstance());
        }
    }

    /**
     * Runs when the timeout message arrives while recording. The stop is pushed through the event
     * task manager; when that manager is null the timeout does not stop the recording.
     */
    private void registerStopRecordEvent() {
        if (this.getEventTaskManager() != null) {
            this.getEventTaskManager()
                    .push("MMRecordVideoActivity.stopRecord", new EventTask() {
                        @Override
                        public void run(@NonNull EventTarget eventTarget) {
                            finishRecording();
                        }
                    });
        }
    }

    /**
     * recordedDurationMs must be taken before releaseRecorder zeroes recordStartTime. For example,
     * starting at T and stopping at T+75400 ms gives 75400, later shown as "01:15".
     */
    private void finishRecording() {
        // 停止录制并切换到回放界面
        recordState = RecordState.RECORD_FINISHED;
        this.recordedDurationMs = System.currentTimeMillis() - this.recordStartTime;
        ChatInteractTelemetry.sendChatInteractSrc114Sub32Evt186(MessengerModule.getInstance());
        releaseRecorder();
        showPlayback();
    }

    /**
     * Returns to the camera screen: INIT state, no current file, playback controls hidden, camera
     * and record controls shown. It also removes every queued handler message and runnable, which
     * cancels the auto-stop timeout.
     */
    private void resetUiState() {
        recordState = RecordState.INIT;
        recordFilePath = null;
        recordedDurationMs = 0L;
        if (backButton != null) {
            backButton.setVisibility(View.GONE);
        }
        if (sendTimeText != null) {
            sendTimeText.setText(String.format("%02d:%02d", 0, 0));
            sendTimeText.setVisibility(View.GONE);
        }
        if (timeText != null) {
            timeText.setVisibility(View.GONE);
        }
        if (playerView != null) {
            playerView.setVisibility(View.GONE);
            playerView.stop();
        }
        if (retakeButton != null) {
            retakeButton.setVisibility(View.GONE);
        }
        if (sendButton != null) {
            sendButton.setVisibility(View.GONE);
        }
        if (cameraView != null) {
            cameraView.setVisibility(View.VISIBLE);
        }
        if (cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
        }
        if (switchCameraButton != null) {
            switchCameraButton.setVisibility(View.VISIBLE);
        }
        if (recordButton != null) {
            recordButton.setImageResource(R.drawable.zm_video_record_start_ic);
            recordButton.setContentDescription(getString(R.string.zm_mm_opt_record_video_359510));
            recordButton.setVisibility(View.VISIBLE);
        }
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Switches to playback only when the recorded file exists. Otherwise the screen is left as it
     * was while recordState stays RECORD_FINISHED, so the next record button tap resets to INIT.
     */
    private void showPlayback() {
        if (playerView == null) {
            return;
        }
        if (StringUtils.isEmptyOrNull(recordFilePath)) {
            return;
        }
        File file = new File(recordFilePath);
        if (!file.exists()) {
            return;
        }
        // 展示播放器并开始播放
        playerView.setVideoSource(recordFilePath, this.recordedDurationMs);
        playerView.play();
        // 隐藏摄像头和录制按钮，展示播放器
        if (cameraView != null) {
            cameraView.setVisibility(View.GONE);
        }
        if (recordButton != null) {
            recordButton.setVisibility(View.GONE);
        }
        if (timeText != null) {
            timeText.setVisibility(View.GONE);
        }
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
        }
        if (sendTimeText != null) {
            // Shows the clip length: 75400 ms gives 75 s, which is 01 min 15 s, shown as "01:15".
            long seconds = this.recordedDurationMs / 1000;
            long minutes = seconds / 60;
            long remainingSeconds = seconds % 60;
            sendTimeText.setText(String.format("%02d:%02d", minutes, remainingSeconds));
            sendTimeText.setVisibility(View.VISIBLE);
        }
        if (retakeButton != null) {
            retakeButton.setVisibility(View.VISIBLE);
        }
        if (sendButton != null) {
            sendButton.setVisibility(View.VISIBLE);
        }
        playerView.setVisibility(View.VISIBLE);
    }

    private void startElapsedTimer() {
        if (sendTimeText == null) {
            return;
        }
        if (this.recordedDurationMs == 0) {
            return;
        }
        long totalSeconds = this.recordedDurationMs / 1000;

        long maxMinutes = totalSeconds / 60;
        long maxSeconds = totalSeconds % 60;
        this.handler.removeCallbacksAndMessages(null);
        this.countdownRunnable = new Runnable() {
            long minutes = 0, seconds = 0;
            @Override
            public void run() {
                if (minutes > maxMinutes && seconds > maxSeconds) {
                    //视频播放完毕
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                if (seconds != 0 && seconds % 60 == 0) {
                    minutes = minutes + 1;
                    seconds = 0;
                }
                if (sendTimeText != null) {
                    sendTimeText.setText(String.format("%02d:%02d", minutes, seconds++));
                    handler.postDelayed(this, 1000);
                }
            }
        };
        this.countdownRunnable.run();
        sendTimeText.setVisibility(View.VISIBLE);
    }
    /**
     * Needs both permissions, a camera view, a media client and at least two video devices. It
     * picks the first listed device whose id differs from cameraId, so with two cameras each tap
     * toggles between them.
     */
    private void switchCamera() {
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)
                || !PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            Logger2.error(TAG, "switchCamera NO CAMERA or RECORD_AUDIO ");
            return;
        }
        if (cameraView == null) {
            return;
        }
        IMediaClient client = ZmPTApp.getInstance().getSipApp().getMediaClient();
        if (client == null) {
            return;
        }
        PTAppProtos.VideoDeviceDescriptionListProto list = client.getVideoDeviceDescriptions();
        if (list == null || list.getListCount() < 2) {
            return;
        }
        Iterator<PTAppProtos.VideoDeviceDescriptionProto> it = list.getListList()
                .iterator();
        while (it.hasNext()) {
            PTAppProtos.VideoDeviceDescriptionProto device = it.next();
            if (StringUtils.isSameString(this.cameraId, device.getId())) {
                continue;
            }
            this.cameraId = device.getId();
            cameraView.setCameraId(this.cameraId);
            ChatInteractTelemetry.sendChatInteractSrc114Sub32Evt147(MessengerModule.getInstance());
            return;
        }
    }
    /**
     * Argument keys shared between launch and onActivityCreated.
     */
    public static final String recordDirExtra = "mm_record_video_dir";
    public static final String maxDurationExtra = "mm_record_video_max_duration";
    public static final String sessionIdExtra = "session_id";
    public static final String isFromGroupExtra = "is_from_group";
    public static final String isFromCommentExtra = "is_from_comment";
    /**
     * Re-checks the real permission state instead of using grantResults, because the camera and
     * microphone requests share one code. The screen is reset to INIT and the preview started only
     * once both permissions are granted.
     */
    public void handlePermissionResult(int requestCode,
                                       @NonNull String[] permissions,
                                       @NonNull int[] grantResults) {
        if (requestCode == MMRecordVideoFragment.cameraPermissionRequestCode) {
            boolean camGranted =
                    PermissionUtils.hasPermission(this, Manifest.permission.CAMERA);
            boolean micGranted =
                    PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO);
            if (camGranted && micGranted) {
                resetUiState();
                startPreview();
            }
        }
    }
}

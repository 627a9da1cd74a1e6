/*
 * Drives the camera-share pause/resume button and the tablet switch-camera button.
 * updateShareState stores the current share content and sets the button's label, icon and
 * visibility from it. A click goes through toggleCameraShare, which accepts at most one action per
 * CLICK_INTERVAL_MS and then asks the share presenter to toggle pause/resume. A long press offers
 * a repeated test that drives the same toggle on a timer. unbindView cancels that test.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.shareout.data.ShareOutContentInfo;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

/**
 * Pause/resume button for camera sharing, plus the tablet switch-camera button.
 */
public class ShareCameraBtnContainer extends BaseContainer {

    /**
     * Minimum gap between two accepted clicks.
     */
    private static final long CLICK_INTERVAL_MS = 1500L;

    @Nullable
    FrameLayout shareCameraButton;
    @Nullable
    private View switchCameraTabletButton;
    @Nullable
    private ZMTextButton controlCameraButton;

    /**
     * The last state given to updateShareState. It decides which branch toggleCameraShare takes;
     * with null or any other type, a click does nothing.
     */
    @Nullable
    private ShareOutContentInfo shareState = null;

    /**
     * elapsedRealtime of the last accepted click. At 0, any timestamp of at least 1500 ms passes.
     */
    private long lastClickTime = 0;

    @Nullable
    private Runnable clickTestRunnable;

    @Override
    protected String getLogTag() {
        return "ZmShareCameraBtnContainer";
    }

    /**
     * Only accepted clicks update the timestamp, so rejected taps do not extend the wait. For
     * example, with the last click at 10000, a click at 11000 is rejected (1000 < 1500), and one
     * at 11600 is accepted and stored.
     */
    protected boolean isClickIntervalElapsed() {
        long timestamp = SystemClock.elapsedRealtime();
        if (timestamp - lastClickTime < CLICK_INTERVAL_MS) {
            return false;
        }
        lastClickTime = timestamp;
        return true;
    }

    @Override
    public void bindView(@NonNull ViewGroup root) {
        super.bindView(root);

        shareCameraButton = root.findViewById(R.id.btnShareCamera);
        // The root must contain btnShareCamera, because the listener is set without a null check.
        shareCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCameraShare();
            }
        });
        // The button starts hidden and only updateShareState shows it.
        shareCameraButton.setVisibility(View.GONE);

        switchCameraTabletButton = root.findViewById(R.id.switchCameraForTabletCameraShare);
        if (switchCameraTabletButton != null) {
            switchCameraTabletButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZMActivity activity = getActivity();
                    if (activity instanceof ZmConfActivity) {
                        ((ZmConfActivity)activity).clickSwitchCameraButton(v);
                    }
                }
            });
            switchCameraTabletButton.setVisibility(View.GONE);
        }

        controlCameraButton = root.findViewById(R.id.btnControlCamera);
        // Turns on the press-dimming touch listener.
        setTouchFeedback(true);

        // The long-press dialog needs an activity; without one, no test is offered.
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Long press asks to start a test that toggles pause/resume 60 times, once per second
        Runnable r = clickTestRunnable = new Runnable() {
            int n = 0;

            @Override
            public void run() {
                if (n < 60) {
                    Logger2.info(getLogTag(), "click count = " + n);
                    n++;
                    lastClickTime = 0;
                    toggleCameraShare();
                    shareCameraButton.postDelayed(this, 1000);
                }
            }
        };
        shareCameraButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new ZmDialog.ZmAlertDialogBuilder(activity)
                        .setCancelable(true)
                        .setTitle("Start Test Pause/Resume Test")
                        .setMessage("Continue to click the button 60 maxTimes with an interval of 1000ms")
                        .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The OK button schedules the first run 1000 ms later.
                                shareCameraButton.postDelayed(r, 1000);
                            }
                        })
                        .setNegativeButton(R.string.zm_btn_cancel, null)
                        .show();
                // Returning true consumes the long press, so the normal click listener does not
                // also fire.
                return true;
            }
        });
    }

    @Override
    public void unbindView() {
        // Removing the callback stops a running test once the container is unbound.
        if (shareCameraButton != null && clickTestRunnable != null) {
            shareCameraButton.removeCallbacks(clickTestRunnable);
        }
        super.unbindView();
    }

    @Override
    public void onReleaseResources() {

    }

    public void updateShareState(@Nullable ShareOutContentInfo shareState) {
        ZMActivity activity = getActivity();
        if (shareCameraButton == null || controlCameraButton == null || activity == null) {
            return;
        }
        // The state is stored only after the views and the activity are confirmed.
        this.shareState = shareState;
        // Camera content shows the pause label and the tablet switch button. Bitmap content shows
        // the resume label and hides the tablet switch button. Any other state, null included,
        // hides both buttons.
        boolean bCameraShareMode = shareState instanceof ShareOutContentInfo.CameraContentInfo;
        if (bCameraShareMode) {
            controlCameraButton.setText(R.string.zm_btn_pause_camera_179638);
            // The icon is loaded from the activity checked above.
            if (activity != null) {
                controlCameraButton.setCompoundDrawablesWithIntrinsicBounds(
                        activity.getDrawable(R.drawable.zm_ic_pause), null, null, null);
            }
            shareCameraButton.setVisibility(View.VISIBLE);
            if (switchCameraTabletButton != null) {
                switchCameraTabletButton.setVisibility(View.VISIBLE);
                if (AccessibilityUtils.isAccessibilityEnabled(activity)) {
                    // The description is updated only while accessibility is on, and names the
                    // current facing.
                    switchCameraTabletButton.setContentDescription(activity.getString(
                            (AttendeeVideoUtil.getCameraFacing(true) == ZMCameraCharacteristic.FACING_FRONT)
                                    ? R.string.zm_accessibility_current_front_camera_23059
                                    : R.string.zm_accessibility_current_back_camera_23059
                    ));
                }
            }
        } else if (shareState instanceof ShareOutContentInfo.BitmapContentInfo) {
            controlCameraButton.setText(R.string.zm_btn_resume_camera_179638);
            if (activity != null) {
                controlCameraButton.setCompoundDrawablesWithIntrinsicBounds(
                        activity.getDrawable(R.drawable.zm_ic_play), null, null, null);
            }
            shareCameraButton.setVisibility(View.VISIBLE);
            if (switchCameraTabletButton != null) {
                switchCameraTabletButton.setVisibility(View.GONE);
            }
        } else {
            shareCameraButton.setVisibility(View.GONE);
            if (switchCameraTabletButton != null) {
                switchCameraTabletButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passing false removes the dimming listener.
     */
    public void setTouchFeedback(boolean on) {
        if (shareCameraButton == null) {
            return;
        }
        if (on) {
            shareCameraButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The button is dimmed while pressed and restored on release or cancel.
                            shareCameraButton.setAlpha(0.4f);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            shareCameraButton.setAlpha(1f);
                            break;
                    }

                    // Returning false lets the click and long-click listeners still receive the
                    // gesture.
                    return false;
                }
            });
        } else {
            shareCameraButton.setOnTouchListener(null);
        }
    }

    private void toggleCameraShare() {
        // The same "too fast" log also appears when the button is missing.
        if (shareCameraButton == null || !isClickIntervalElapsed()) {
            Logger2.info(getLogTag(), "click is too fast");
            return;
        }
        // In both states the presenter toggles. The bitmap branch also resets the conference
        // layout. Each branch announces the matching paused or resumed status.
        if (shareState instanceof ShareOutContentInfo.CameraContentInfo) {
            SharePresenterMgrFacade.INSTANCE.getDi().getPresenter().togglePauseResume();
            AccessibilityUtils.announceForAccessibility(shareCameraButton,
                    R.string.zm_description_toolbar_btn_status_camera_already_paused_179638);
        } else if (shareState instanceof ShareOutContentInfo.BitmapContentInfo) {
            SharePresenterMgrFacade.INSTANCE.getDi().getPresenter().togglePauseResume();
            ConfLayoutHelper.resetLayout((Activity) getActivity());
            AccessibilityUtils.announceForAccessibility(shareCameraButton,
                    R.string.zm_description_toolbar_btn_status_camera_already_resumed_179638);
        }
    }
}

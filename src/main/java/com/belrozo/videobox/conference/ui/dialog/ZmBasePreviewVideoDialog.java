/*
 * Shows a local camera preview before joining a meeting and lets the user join with or without
 * video, leave, or open video effects. onCreateView inflates the subclass layout and fills the
 * static parts once: the privacy checkbox, the webinar text, the name tag and the
 * virtual-background download panel. onResume starts the preview, subscribes for render events and
 * refreshes the effects entry, and onPause undoes the first two. Subclasses supply the layout, the
 * log tag and the setupPreviewView and onPreviewStarted hooks that startPreview calls around
 * starting the camera. Joining, leaving, dismissing and destroying all reach stopPreviewVideo,
 * which also turns off the video-effects intercept and releases the preview view.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUserNameTag;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.videoeffects.VideoEffectsHelper;
import com.belrozo.videobox.conference.helper.CameraSelectionHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import com.belrozo.videobox.monitorlog.MonitorLogHelper;
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil;
import com.belrozo.videobox.video.views.ZmPreviewVideoView;

import us.zoom.common.render.CustomEventNotifier;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.videoeffects.VideoEffectsManager;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public abstract class ZmBasePreviewVideoDialog extends ZMDialogFragment implements View.OnClickListener {

    /**
     * Corner radius of the preview, converted to pixels with the application context in
     * startPreview.
     */
    public static final float ROUND_RADIUS_DP = 10.0F;
    @Nullable
    protected ZmPreviewVideoView previewVideoView;
    /**
     * Guards startPreview so camera permission is requested at most once per dialog instance;
     * later resumes without the permission just skip the preview.
     */
    protected boolean permissionRequested = false;
    private ZMCheckedTextView turnOnWithoutPreviewCheck;
    @Nullable
    private View turnOnWithoutPreviewOption;
    @Nullable
    private View previewPanel;
    private View vbContainer;
    private View vbButton;
    private View vbTip;
    private View vbDownloadPanel;
    private View downloadProgressBar;
    private ImageView downloadStatusImage;
    private TextView downloadStatusText;
    private ZMCommonTextView previewDescText;
    private View webinarNameTagPanel;

    protected abstract int getLayoutResId();

    protected abstract String getLogTag();

    protected abstract void setupPreviewView();

    protected abstract void onPreviewStarted();

    /**
     * Forwards a rotation to the preview view. It does nothing before onCreateView found the view,
     * or when the layout has no preview view.
     */
    protected void applyVideoRotation(int rotation) {
        if (previewVideoView != null) {
            previewVideoView.onMyVideoRotationChanged(rotation);
        }
    }

    /**
     * The checkbox is passed as is: checked means the privacy prompt is never shown again. If no
     * video session manager exists, neither the setting nor the confirmation is sent, but the
     * orientation is still unlocked and the dialog still closes.
     */
    protected void joinMeeting(final boolean videoOn, final boolean audioOn, final boolean isOld) {
        VideoSessionMgr videoObj = ZmVideoMultiInstHelper.getCurrentVideoMgr();
        if (videoObj != null) {
            videoObj.setNeverConfirmVideoPrivacyWhenJoinMeeting(turnOnWithoutPreviewCheck.isChecked());
            Logger2.info(getLogTag(), "joinMeeting videoOn==" + videoOn + " audioOn==" + audioOn + " isOld==" + isOld);
            ZmVideoMultiInstHelper.getConfInst().userConfirmAVPreview(null, videoOn, audioOn, isOld);
        }

        Activity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        dismiss();
    }

    @Override
    public void dismiss() {
        // Stops and releases the preview before the fragment's own dismissal; joinMeeting closes
        // the dialog only through this.
        stopPreviewVideo();
        super.dismiss();
    }

    @Override
    public void onClick(@NonNull View v) {
        int id = v.getId();
        // The whole option row toggles the checkbox. Both join buttons pass audioOn false and
        // isOld true and differ only in videoOn.
        if (id == R.id.optionTurnOnVideoWithoutPreview) {
            turnOnWithoutPreviewCheck.setChecked(!turnOnWithoutPreviewCheck.isChecked());
        } else if (id == R.id.btnLeave) {
            // leave button
            MonitorLogHelper.logEvent(63, 29);
            // The preview is stopped and released before the call is exited.
            stopPreviewVideo();
            ConfActivity activity = (ConfActivity) getActivity();
            if (activity != null) {
                MeetingHelper2.exitCallWithReason(activity);
            }
        } else if (id == R.id.btnJoinWithoutVideo) {
            joinMeeting(false, false, true);
        } else if (id == R.id.btnJoinWithVideo) {
            joinMeeting(true, false, true);
        } else if (id == R.id.btnVB) {
            MonitorLogHelper.logEvent(4, 29);
            // Clearing this flag hides the tip in later updateVbEntry calls, which read it with a
            // default of true.
            PreferenceUtil.saveBooleanValue("ZM_VIDEO_PREVIEW_SHOW_VB_TIP", false);
            VideoEffectsHelper.INSTANCE.launchVEPage(getActivity());
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.info(getLogTag(), "onCreate");
        setStyle(STYLE_NORMAL, R.style.ZMDialog_NoTitle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger2.info(getLogTag(), "onCreateView");
        // Not cancelable, so back presses and outside touches don't close the dialog.
        setCancelable(false);
        View v = LayoutInflater.from(getActivity()).inflate(getLayoutResId(), null, false);

        previewVideoView = v.findViewById(R.id.previewVideoView);
        vbButton = v.findViewById(R.id.btnVB);
        vbContainer = v.findViewById(R.id.containerVB);
        vbTip = v.findViewById(R.id.tipVB);

        previewPanel = v.findViewById(R.id.panelVideoContainer);
        vbDownloadPanel = v.findViewById(R.id.hostSelectVBDownloadPanel);
        downloadStatusImage = v.findViewById(R.id.imgDownloadStatus);
        downloadProgressBar = v.findViewById(R.id.downloadProgressBar);
        downloadStatusText = v.findViewById(R.id.txtDownloadStatus);
        turnOnWithoutPreviewCheck = v.findViewById(R.id.chkTurnOnVideoWithoutPreview);
        webinarNameTagPanel = v.findViewById(R.id.panelWebinarNameTag);

        // turn on video without preview option
        turnOnWithoutPreviewOption = v.findViewById(R.id.optionTurnOnVideoWithoutPreview);
        // Only the option row and leave button are wired here. The effects button gets its
        // listener in updateVbEntry, once it is shown.
        turnOnWithoutPreviewOption.setOnClickListener(this);
        previewDescText = v.findViewById(R.id.txtPreVideoDes);

        // leave meeting
        View btnLeave = v.findViewById(R.id.btnLeave);
        btnLeave.setOnClickListener(this);

        // Runs once per view creation; on resume only the effects entry is refreshed.
        refreshPreviewState();

        return v;
    }

    @Override
    public void onDestroy() {
        Logger2.info(getLogTag(), "onDestroy");
        stopPreviewVideo();
        super.onDestroy();
    }

    /**
     * Lets subclasses push a new download status. Unlike updateVbDownloadPanel, it applies the
     * status without checking the summit flags or the pending item count.
     */
    protected void onDownLoadTempVBStatus(int status) {
        Logger2.debug(getLogTag(), "onDownLoadTempVBStatus() called with: status = [" + status + "]");
        updateVbDownloadStatus(status);
    }

    @Override
    public void onPause() {
        // Reverses onResume, so the render listener is subscribed only while the dialog is
        // resumed.
        CustomEventNotifier.getInstance().unsubscribeCustomEvent(renderListener);
        stopPreview();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startPreview();
        CustomEventNotifier.getInstance().subscribeCustomEvent(renderListener);
        updateVbEntry();
    }

    protected void onSettingStatusChanged() {
        Logger2.debug(getLogTag(), "onSettingStatusChanged() called");
        // Refreshes attendee video for the preview's render handle, which is 0 when there is no
        // preview view.
        AttendeeVideoUtil.refreshAttendeeVideo(getPreviewRenderInfo(), true);
    }

    /**
     * Picks the message by status and prompt type, the onzoom flag winning over branding. Example:
     * status 3 with both flags true gives the onzoom success string. Status 1 with neither flag,
     * or any status other than 1, 2 or 3, gives the unknown-error string.
     */
    private int getDownloadStatusMessageRes(int status) {
        IDefaultConfContext confContext = ZmVideoMultiInstHelper.getDefaultConfContext();
        boolean onZoomSummit = confContext != null && confContext.needPromptOnZoomSummitPreview();
        boolean isBrandingSummit = confContext != null && confContext.needPromptBrandingPreview();
        if (status == 1) {
            if (onZoomSummit) {
                return R.string.zm_lbl_start_preview_host_select_vb_downloading_onzoom_270155;
            } else if (isBrandingSummit) {
                return R.string.zm_lbl_start_preview_host_select_vb_downloading_branding_270155;
            }
        } else if (status == 3) {
            if (onZoomSummit) {
                return R.string.zm_lbl_start_preview_host_select_vb_download_success_onzoom_270155;
            } else if (isBrandingSummit) {
                return R.string.zm_lbl_start_preview_host_select_vb_download_success_branding_270155;
            }
        } else if (status == 2) {
            if (onZoomSummit) {
                return R.string.zm_lbl_start_preview_host_select_vb_download_fail_onzoom_270155;
            } else if (isBrandingSummit) {
                return R.string.zm_lbl_start_preview_host_select_vb_download_fail_branding_270155;
            }
        }
        return R.string.zm_alert_unknown_error;
    }

    /**
     * Status 1 shows the progress bar. Statuses 3 and 2 show a yes or no image instead, and 2 also
     * turns the text destructive. Any other value hides the panel. Every status except 1 disables
     * the video-effects intercept. If any of the four views is missing, neither the panel nor the
     * intercept is touched.
     */
    private void updateVbDownloadStatus(int status) {
        boolean needDisableInterception = false;
        if (vbDownloadPanel != null && downloadProgressBar != null && downloadStatusImage != null && downloadStatusText != null) {
            if (status == 1) {
                downloadProgressBar.setVisibility(View.VISIBLE);
                downloadStatusImage.setVisibility(View.GONE);
                downloadStatusText.setVisibility(View.VISIBLE);
                int strIdx = getDownloadStatusMessageRes(status);
                downloadStatusText.setText(strIdx);
            } else if (status == 3) {
                needDisableInterception = true;
                downloadProgressBar.setVisibility(View.GONE);
                downloadStatusImage.setVisibility(View.VISIBLE);
                downloadStatusImage.setImageResource(R.drawable.reaction_yes);
                downloadStatusText.setVisibility(View.VISIBLE);
                int strIdx = getDownloadStatusMessageRes(status);
                downloadStatusText.setText(strIdx);
            } else if (status == 2) {
                needDisableInterception = true;
                downloadProgressBar.setVisibility(View.GONE);
                downloadStatusImage.setVisibility(View.VISIBLE);
                downloadStatusImage.setImageResource(R.drawable.reaction_no);
                downloadStatusText.setVisibility(View.VISIBLE);
                int strIdx = getDownloadStatusMessageRes(status);
                downloadStatusText.setText(strIdx);
                downloadStatusText.setTextColor(getResources().getColor(R.color.zm_v2_txt_desctructive));
            } else {
                vbDownloadPanel.setVisibility(View.GONE);
                needDisableInterception = true;
            }
            VideoEffectsManager.INSTANCE.setInterceptEnabled(!needDisableInterception);
        }
    }

    @NonNull
    private CustomEventNotifier.NoOpRenderEventListener renderListener = new CustomEventNotifier.NoOpRenderEventListener() {
        @Override
        public void onGPUInfoObtained() {
            if (vbButton != null) {
                updateVbEntry();
            }
        }
    };

    private long getPreviewRenderInfo() {
        if (previewVideoView != null) {
            return previewVideoView.getRenderInfo();
        }
        return 0;
    }

    private void refreshPreviewState() {
        boolean turnOnWithoutPreview = ZmVideoMultiInstHelper.needConfirmVideoPrivacyWhenJoinMeeting();
        // The checkbox shows the never-confirm flag that joinMeeting writes back.
        turnOnWithoutPreviewCheck.setChecked(turnOnWithoutPreview);

        if (previewPanel != null) {
            previewPanel.setVisibility(View.VISIBLE);
        }
        updateVbDownloadPanel();
        updateNameTag();

        if (previewDescText != null && ConfHelper2.isWebinar()) {
            previewDescText.setText(R.string.zm_lbl_turn_on_video_without_preview_webinar_632574);
        }
    }

    /**
     * The panel is shown only when name tags are enabled, a conference context exists and my tag
     * is valid; any failed check hides it.
     */
    private void updateNameTag() {
        if (webinarNameTagPanel == null) {
            return;
        }
        if (!ConfHelper2.isNameTagEnabled()) {
            webinarNameTagPanel.setVisibility(View.GONE);
            return;
        }
        webinarNameTagPanel.setVisibility(View.VISIBLE);
        IDefaultConfContext confContext = ZmVideoMultiInstHelper.getDefaultConfContext();
        if (confContext == null) {
            webinarNameTagPanel.setVisibility(View.GONE);
            return;
        }
        CmmUserNameTag nameTag = confContext.getMyNameTag();
        if (!nameTag.isValid()) {
            webinarNameTagPanel.setVisibility(View.GONE);
            return;
        }
        View indicatorView = webinarNameTagPanel.findViewById(R.id.indicator);
        TextView txtName = webinarNameTagPanel.findViewById(R.id.txtName);
        TextView txtPronouns = webinarNameTagPanel.findViewById(R.id.txtPronouns);
        TextView txtJobTitle = webinarNameTagPanel.findViewById(R.id.txtJobTitle);

        Drawable drawable = webinarNameTagPanel.getBackground();
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            // mutate() gives this view its own drawable state, so recolouring doesn't change other
            // views sharing the same background resource.
            gradientDrawable.mutate();
            gradientDrawable.setColor(nameTag.getBGColor());
            webinarNameTagPanel.setBackground(gradientDrawable);
        }
        drawable = indicatorView.getBackground();
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.mutate();
            gradientDrawable.setColor(nameTag.getAccentColor());
            indicatorView.setBackground(gradientDrawable);
        }
        int textColor = nameTag.getTextColor();
        String name = nameTag.getName();
        if (!StringUtils.isEmptyOrNull(name)) {
            txtName.setText(name);
            txtName.setTextColor(textColor);
            txtName.setVisibility(View.VISIBLE);
        } else {
            txtName.setVisibility(View.GONE);
        }
        String pronouns = nameTag.getPronouns();
        if (!StringUtils.isEmptyOrNull(pronouns)) {
            // Pronouns are wrapped in parentheses, e.g. "they/them" becomes "(they/them)". Each of
            // the three lines appears in the tag's text colour, and only when non-empty.
            txtPronouns.setText("(" + pronouns + ")");
            txtPronouns.setTextColor(textColor);
            txtPronouns.setVisibility(View.VISIBLE);
        } else {
            txtPronouns.setVisibility(View.GONE);
        }
        String desc = nameTag.getDesc();
        if (!StringUtils.isEmptyOrNull(desc)) {
            txtJobTitle.setText(desc);
            txtJobTitle.setTextColor(textColor);
            txtJobTitle.setVisibility(View.VISIBLE);
        } else {
            txtJobTitle.setVisibility(View.GONE);
        }
    }

    private void updateVbEntry() {
        if (vbContainer == null || vbButton == null || vbTip == null) {
            return;
        }
        // The entry appears when VideoEffectsManager reports at least one feature tag. The tip
        // stays visible until the effects button has been tapped once.
        int tagCount = VideoEffectsManager.INSTANCE.getFeatureTags().size();
        if (tagCount > 0) {
            vbContainer.setVisibility(View.VISIBLE);
            vbButton.setVisibility(View.VISIBLE);
            vbButton.setOnClickListener(this);
            if (PreferenceUtil.readBooleanValue("ZM_VIDEO_PREVIEW_SHOW_VB_TIP", true)) {
                vbTip.setVisibility(View.VISIBLE);
            } else {
                vbTip.setVisibility(View.GONE);
            }
        } else {
            vbContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The panel is shown only when the conference asks for an onzoom or branding preview prompt
     * and at least one item still needs downloading, starting from getDownloadStatus(0). Without a
     * conference context the panel keeps its current visibility. The hide branch leaves the
     * intercept state unchanged.
     */
    private void updateVbDownloadPanel() {
        if (vbDownloadPanel == null || downloadProgressBar == null
                || downloadStatusImage == null || downloadStatusText == null) {
            return;
        }
        IDefaultConfContext confContext = ZmVideoMultiInstHelper.getDefaultConfContext();
        if (confContext == null) {
            return;
        }

        boolean shouldShowDownloadPanel =
                confContext.needPromptOnZoomSummitPreview() || confContext.needPromptBrandingPreview();

        if (shouldShowDownloadPanel && VideoEffectsManager.INSTANCE.getNeedDownloadVBItemCount2() > 0) {
            vbDownloadPanel.setVisibility(View.VISIBLE);
            int status = VideoEffectsManager.INSTANCE.getDownloadStatus(0);
            updateVbDownloadStatus(status);
        } else {
            vbDownloadPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Returns without starting anything unless the host is a ZmBaseConfPermissionActivity. Without
     * camera permission, the first call requests it with request code 2001 and later calls just
     * return; the next onResume calls this again.
     */
    protected void startPreview() {
        Logger2.info(getLogTag(), "startPreview");
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZmBaseConfPermissionActivity)) {
            return;
        }
        ZmBaseConfPermissionActivity permissionActivity = (ZmBaseConfPermissionActivity) activity;

        if (!PermissionUtils.hasPermission(permissionActivity, Manifest.permission.CAMERA)) {
            if (!permissionRequested) {
                permissionRequested = true;
                permissionActivity.requestPermission(Manifest.permission.CAMERA, 2001, 0L);
            }
            return;
        }
        // no preview while the camera is frozen
        if (PreferenceUtil.readBooleanValue("camera_is_freezed", false)) {
            return;
        }

        if (previewVideoView == null) {
            return;
        }

        // The selected camera id is stored for attendee video before the subclass hook runs, and
        // the same id starts the view.
        String selectedCameraId = CameraSelectionHelper.getSelectedCameraId();
        AttendeeVideoUtil.setPreviewCameraId(selectedCameraId);

        // setupPreviewView runs before the radius and startRunning; onPreviewStarted runs right
        // after.
        setupPreviewView();

        previewVideoView.setRoundRadius(UiUtils.dpToPxWithContext(VideoBoxApplication.getNonNullInstance(), ROUND_RADIUS_DP));
        previewVideoView.startRunning(selectedCameraId);
        onPreviewStarted();
    }

    /**
     * Stops without releasing, so the next onResume can start the same view again;
     * stopPreviewVideo is the releasing variant.
     */
    protected void stopPreview() {
        Logger2.info(getLogTag(), "stopPreview");
        if (previewVideoView == null) {
            return;
        }
        // Only API 21 and 22 (at least L, below M) clear the last frame when the preview stops.
        if (ZmOsUtils.isAtLeastL() && !ZmOsUtils.isAtLeastM()) {
            previewVideoView.stopRunning(true);
        } else {
            previewVideoView.stopRunning();
        }
    }

    protected void stopPreviewVideo() {
        // Unlike stopPreview, this also turns the video-effects intercept off and releases the
        // view. It runs from dismiss, onDestroy and the leave button.
        VideoEffectsManager.INSTANCE.setInterceptEnabled(false);
        if (previewVideoView != null) {
            if (ZmOsUtils.isAtLeastL() && !ZmOsUtils.isAtLeastM()) {
                previewVideoView.stopRunning(true);
            } else {
                previewVideoView.stopRunning();
            }
            previewVideoView.release();
        }
    }
}

/*
 * Join-flow preview dialog where the user picks microphone and camera state before joining. It
 * shows either the live camera preview, a lipsync avatar preview or a still user picture. Toggle
 * clicks first pass permission checks: each permission is requested once per dialog, and after
 * that a cannot-access dialog appears instead. updateVideoPreview chooses between camera and
 * lipsync preview, and refreshUserPic shows the picture only when neither is in use. The join
 * button passes both toggle states to joinMeeting. showPreview dismisses any dialog found under
 * the log tag before adding a new one.
 */
package com.belrozo.videobox.newjoinflow.previewdialog.newui;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.monitorlog.MonitorLogHelper;
import com.belrozo.videobox.video.views.ZmPreviewLipsyncAvatarView;
import com.belrozo.videobox.view.video.VideoRenderer;

import us.zoom.component.clientbase.uicore.utils.MeetingPermUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.videomeetings.R;

@Deprecated
public class ZmNewUINJFPreviewVideoDialog extends ZmBaseNewConfUIPreviewVideoDialog {

    /**
     * Also serves as the fragment tag in showPreview and dismissPreview.
     */
    private static final String LOG_TAG = "ZmLogicNewPreviewVideoDialog";
    private static final int REQUEST_AUDIO_PERMISSION = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;

    /**
     * Set after the first user video toggle. From then on startPreview follows the checkbox
     * instead of always starting the camera.
     */
    private boolean videoToggled = false;
    /**
     * Ensures the microphone permission is requested at most once. Later attempts show the
     * cannot-access dialog, or in initAudio they leave audio off.
     */
    private boolean audioPermissionRequested = false;

    private ImageView userPicView;
    private CheckedTextView audioCheckBox;
    private CheckedTextView videoCheckBox;
    private ZmPreviewLipsyncAvatarView previewAvatarView;

    public ZmNewUINJFPreviewVideoDialog() {
    }

    /**
     * Calls the superclass directly; calling startPreview here would re-enter this class's
     * override, which calls back into this method without end.
     */
    private void startVideoPreview() {
        super.startPreview();
    }

    /**
     * Calls the superclass directly, because this class's stopPreview override itself calls this
     * method.
     */
    private void stopVideoPreview() {
        super.stopPreview();
    }

    private void startLipsyncPreview() {
        if (previewAvatarView == null) {
            return;
        }
        // Made visible before init and startRunning, with corners rounded by 10 dp.
        previewAvatarView.setVisibility(View.VISIBLE);
        previewAvatarView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.JoinPreviewLipsync, true, true);
        previewAvatarView.setRoundRadius(UiUtils.dpToPxWithContext(VideoBoxApplication.getNonNullInstance(), 10.0f));
        previewAvatarView.startRunning();
    }

    private void stopLipsyncPreview() {
        if (previewAvatarView == null) {
            return;
        }
        previewAvatarView.stopRunning();
        // INVISIBLE rather than GONE keeps the avatar's layout space.
        previewAvatarView.setVisibility(View.INVISIBLE);;
    }

    /**
     * Looks the dialog up by tag and does nothing when none is attached.
     */
    public static void dismissPreview(FragmentManager fragmentManager) {
        ZmNewUINJFPreviewVideoDialog previewVideoFragment = (ZmNewUINJFPreviewVideoDialog) fragmentManager.findFragmentByTag(
                LOG_TAG
        );
        if (previewVideoFragment != null) {
            previewVideoFragment.dismiss();
        }
    }

    public static ZmNewUINJFPreviewVideoDialog showPreview(ZMActivity parentActivity) {
        FragmentManager fm = parentActivity.getSupportFragmentManager();
        ZmNewUINJFPreviewVideoDialog.dismissPreview(fm);
        // Phones are locked to portrait, using the sensor variant on API level O only. Tablets
        // keep their orientation.
        if (!ZmDeviceUtils.isTabletNew(parentActivity)) {
            if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
                parentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else {
                parentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        ZmNewUINJFPreviewVideoDialog dialog = new ZmNewUINJFPreviewVideoDialog();
        dialog.show(fm, LOG_TAG);
        return dialog;
    }

    /**
     * Cases: no joiner status hides the checkbox. Granted permission mirrors the joiner's audio
     * state. Without permission, the first call requests it and leaves the box as it is, and later
     * calls force it off. Enablement follows canTurnOn in every non-hidden case.
     */
    private void initAudio() {
        if (audioCheckBox == null) {
            return;
        }
        // Without a default video manager the checkbox is left exactly as the layout created it.
        if (ZmVideoMultiInstHelper.getDefaultVideoMgr() == null) {
            return;
        }
        ConfAppProtos.ConfJoinerVideoAudioStatus confJoinerAudioStatus = ZmVideoMultiInstHelper.getJoinerVideoAudioStatus();
        if (confJoinerAudioStatus == null) {
            Logger2.debug(LOG_TAG, "initMeetingInfo confJoinerAudioStatus==null");
            audioCheckBox.setVisibility(View.GONE);
        } else {
            Logger2.debug(LOG_TAG, "initAudio confJoinerAudioStatus==" + confJoinerAudioStatus.toString());
            FragmentActivity activity = getActivity();
            if (MeetingPermUtils.INSTANCE.hasRecordAudioPermission(activity)) {
                Logger2.info(LOG_TAG, "initAudio hasAudioPermission==");
                audioCheckBox.setChecked(confJoinerAudioStatus.getAudioOn());
            } else {
                if (!audioPermissionRequested) {
                    MeetingPermUtils.INSTANCE.requestMicPermission(REQUEST_AUDIO_PERMISSION, activity);
                    audioPermissionRequested = true;
                    Logger2.info(LOG_TAG, "initAudio requestAudioPermission==");
                } else {
                    audioCheckBox.setChecked(false);
                    Logger2.info(LOG_TAG, "initAudio setdefault==");
                }
            }
            audioCheckBox.setVisibility(View.VISIBLE);
            audioCheckBox.setEnabled(confJoinerAudioStatus.getCanTurnOn());
            // The description is read from the final checked state, so it matches whichever branch
            // ran above.
            audioCheckBox.setContentDescription(audioCheckBox.isChecked() ? getResources().getString(R.string.zm_description_plist_status_audio_on) : getResources().getString(R.string.zm_description_plist_status_audio_off));
        }
    }

    /**
     * Without microphone permission the click never flips the box. The first click requests the
     * permission, and later clicks show the cannot-access dialog, but only from a ZMActivity.
     */
    private void toggleAudio() {
        if (audioCheckBox == null) {
            return;
        }

        final FragmentActivity activity = getActivity();
        if (!MeetingPermUtils.INSTANCE.hasRecordAudioPermission(activity)) {
            if (!audioPermissionRequested) {
                MeetingPermUtils.INSTANCE.requestMicPermission(REQUEST_AUDIO_PERMISSION, activity);
                audioPermissionRequested = true;
            } else if (activity instanceof ZMActivity) {
                PermissionUnableAccessDialog.showDialog(
                        ((ZMActivity) activity).getSupportFragmentManager(),
                        Manifest.permission.RECORD_AUDIO
                );
            }
            return;
        }

        // The event is chosen from the state before the flip below.
        if (audioCheckBox.isChecked()) {
            MonitorLogHelper.logEvent(361, 29);
        } else {
            MonitorLogHelper.logEvent(198, 29);
        }
        audioCheckBox.setChecked(!audioCheckBox.isChecked());
        audioCheckBox.setContentDescription(audioCheckBox.isChecked() ? getResources().getString(R.string.zm_description_plist_status_audio_on) : getResources().getString(R.string.zm_description_plist_status_audio_off));
    }

    /**
     * Uses the same permission pattern as toggleAudio, but with the superclass's
     * permissionRequested flag. After a successful flip, the preview, the picture and videoToggled
     * all follow the new state.
     */
    private void toggleVideo() {
        if (videoCheckBox == null) {
            return;
        }
        final FragmentActivity activity = getActivity();
        if (!MeetingPermUtils.INSTANCE.hasCameraPermission(activity)) {
            if (!permissionRequested) {
                MeetingPermUtils.INSTANCE.requestCameraPermission(REQUEST_CAMERA_PERMISSION, activity);
                permissionRequested = true;
            } else if (activity instanceof ZMActivity) {
                PermissionUnableAccessDialog.showDialog(
                        ((ZMActivity) activity).getSupportFragmentManager(),
                        Manifest.permission.CAMERA
                );
            }
            return;
        }

        videoCheckBox.setChecked(!videoCheckBox.isChecked());
        // Unlike toggleAudio, the event here is chosen from the state after the flip.
        if (videoCheckBox.isChecked()) {
            MonitorLogHelper.logEvent(329, 29);
        } else {
            MonitorLogHelper.logEvent(337, 29);
        }
        updateVideoPreview();
        refreshUserPic();
        videoToggled = true;
        videoCheckBox.setContentDescription(videoCheckBox.isChecked() ? getResources().getString(R.string.zm_description_plist_status_video_on) : getResources().getString(R.string.zm_description_plist_status_video_off));
    }

    /**
     * Hides the picture first. It shows it again only when video is off, lipsync preview is
     * disabled and a conference context exists.
     */
    private void refreshUserPic() {
        if (userPicView == null || videoCheckBox == null) {
            return;
        }
        userPicView.setVisibility(View.GONE);

        if (videoCheckBox.isChecked()) {
            return;
        }

        if (ZmVideoMultiInstHelper.isLipsyncPreviewEnabled()) {
            return;
        }

        CmmConfContext confContext = ConfInstMgr.getInstance().getBaseDefaultConfInst().getConfContext();
        if (confContext == null) {
            return;
        }

        // The returned string is used as the local picture's file path.
        String userLocalPicPath = confContext.getActiveAccountInfo();
        userPicView.setVisibility(View.VISIBLE);
        boolean hasDefaultPic = true;
        if (!StringUtils.isEmptyOrNull(userLocalPicPath)) {
            Bitmap bitmap = null;
            try {
                // A decode exception is logged and treated like a null bitmap, so the default
                // drawable is used.
                bitmap = BitmapUtils.decodeFile(userLocalPicPath, 400 * 400, false, false);
            } catch (Exception e) {
                Logger2.info(LOG_TAG, "refreshUserPic: ZmBitmapUtils.decodeFile failed! exception=" + e);
            }
            if (null != bitmap) {
                userPicView.setImageBitmap(bitmap);
                hasDefaultPic = false;
            }
        }

        // Reached for an empty path, a thrown decode or a null bitmap.
        if (hasDefaultPic) {
            int imageResid = R.drawable.zm_conf_no_avatar;
            userPicView.setImageResource(imageResid);
        }
    }

    @Override
    protected String getLogTag() {
        return LOG_TAG;
    }

    @Override
    protected int getLayoutResId() {
        // Tablets get a separate layout, whose window onStart in the base class also resizes.
        return ZmDeviceUtils.isTabletNew(getContext()) ? R.layout.zm_new_preview_video_tablet : R.layout.zm_new_preview_video;
    }

    @Override
    public void onClick(View v) {
        // The superclass handles the click first; only the three ids below get extra handling
        // here.
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.btnNjfPreAudio) {
            toggleAudio();
        } else if (viewId == R.id.btnNjfPreVideo) {
            toggleVideo();
        } else if (viewId == R.id.btnJoin) {
            // Joining needs both checkboxes; if either is missing, the click does nothing.
            if (videoCheckBox == null || audioCheckBox == null) {
                return;
            }
            MonitorLogHelper.logEvent(3, 29);
            joinMeeting(videoCheckBox.isChecked(), audioCheckBox.isChecked(), false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Video starts off here and audio comes from initAudio. refreshUserPic runs last because
        // it needs both userPicView and the video state.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            audioCheckBox = view.findViewById(R.id.btnNjfPreAudio);
            videoCheckBox = view.findViewById(R.id.btnNjfPreVideo);
            previewAvatarView = view.findViewById(R.id.previewLipsyncAvatarView);

            if (videoCheckBox != null) {
                videoCheckBox.setOnClickListener(this);
                videoCheckBox.setChecked(false);
                videoCheckBox.setContentDescription(getResources().getString(R.string.zm_description_plist_status_video_off));
            }
            if (audioCheckBox != null) {
                audioCheckBox.setOnClickListener(this);
            }
            if (view.findViewById(R.id.btnJoin) != null) {
                // findViewById is called a second time to attach the listener to the same join
                // button.
                view.findViewById(R.id.btnJoin).setOnClickListener(this);
            }

            initAudio();

            userPicView = view.findViewById(R.id.imgUserPic);
            refreshUserPic();
        }
        return view;
    }

    /**
     * Once the camera runs, video is marked on and enabled, which makes refreshUserPic hide the
     * picture.
     */
    @Override
    protected void onPreviewStarted() {
        if (videoCheckBox == null) {
            return;
        }
        videoCheckBox.setChecked(true);
        videoCheckBox.setEnabled(true);
        videoCheckBox.setContentDescription(
                getResources().getString(R.string.zm_description_plist_status_video_on)
        );
        refreshUserPic();
    }



    @Override
    protected void startPreview() {
        // Before any user toggle the camera always starts. After a toggle, the checkbox decides
        // through updateVideoPreview.
        if (!videoToggled) {
            startVideoPreview();
        } else {
            updateVideoPreview();
        }
        refreshUserPic();
    }

    private void updateVideoPreview() {
        if (videoCheckBox == null) {
            return;
        }

        // Checked: the lipsync preview stops before the camera starts. Unchecked: the camera
        // stops, and lipsync runs only when it is enabled.
        if (videoCheckBox.isChecked()) {
            stopLipsyncPreview();
            startVideoPreview();
        } else {
            stopVideoPreview();
            if (ZmVideoMultiInstHelper.isLipsyncPreviewEnabled()) {
                startLipsyncPreview();
            } else {
                stopLipsyncPreview();
            }
        }
    }

    @Override
    protected void stopPreview() {
        // Stops the superclass preview, then the camera through stopVideoPreview, then the lipsync
        // avatar.
        super.stopPreview();
        stopVideoPreview();
        stopLipsyncPreview();
    }

    @Override
    protected void stopPreviewVideo() {
        super.stopPreviewVideo();
        // Releases the avatar view after the superclass has stopped the preview video.
        if (previewAvatarView != null) {
            previewAvatarView.release();
        }
    }
}

/*
 * Implements the AV preview API by building render units for camera video, key groups and lipsync
 * avatars, then routing later calls on those units back to them by their runtime class. A caller
 * obtains a unit from one of the factory methods, subscribes it, and unsubscribes it when done. A
 * unit of any other class makes the rotate, subscribe and unsubscribe calls return false and does
 * nothing. The remaining methods read shared singletons: camera count and selection, feature
 * toggles, and the active account's picture. One method opens the video effects page.
 */
package com.belrozo.videobox.confapp.joinflow.avpreview;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.videoeffects.VideoEffectsHelper;
import com.belrozo.videobox.conference.helper.CameraSelectionHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.monitorlog.MonitorLogHelper;

import us.zoom.common.meeting.render.units.KeyGroupRenderUnit;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.component.businessline.meeting.ZmMeetingManager;
import us.zoom.component.businessline.meeting.render.unit.LipsyncAvatarRenderUnit;
import us.zoom.component.businessline.meeting.utils.CameraUtils;
import us.zoom.component.businessline.meeting.utils.MeetingFeatureUtil;
import us.zoom.component.businessline.meeting.utils.VideoRenderUtils;
import us.zoom.component.clientbase.uicore.image.ImageData;
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewApi;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class ZmAVPreviewApiOldImpl implements AVPreviewApi {

    private final String TAG = ZmAVPreviewApiOldImpl.class.getSimpleName();

    @Override
    public int getCameraBtnAxTextId(@Nullable String cameraId) {
        // Delegates to CameraUtils, which maps the camera id to the string resource for its facing
        // direction.
        CameraUtils cameraUtils = CameraUtils.INSTANCE;
        return cameraUtils.getCameraFacingStringRes(cameraId);
    }

    @NonNull
    @Override
    public ZmBaseRenderUnit getLipsyncAvatarDrawingUnit(int renderInfoGroupIndex, int width, int height) {
        ZmBaseRenderUnit zmBaseRenderUnit = new LipsyncAvatarRenderUnit(true, 0);
        // The id embeds the group index; for example, group 2 gives
        // AVPreview_LipsyncAvatarDrawingUnit_Group_2.
        zmBaseRenderUnit.setId("AVPreview_LipsyncAvatarDrawingUnit_Group_" + renderInfoGroupIndex);
        return zmBaseRenderUnit;
    }

    @NonNull
    @Override
    public ZmBaseRenderUnit getLipsyncAvatarKeyUnit(int renderInfoGroupIndex, int width, int height) {
        ZmBaseRenderUnit zmBaseRenderUnit = new KeyGroupRenderUnit(renderInfoGroupIndex, width, height);
        // For example, group 0 gives AVPreview_LipsyncKeyUnit_Group_0, distinct from the drawing
        // unit's id for the same group.
        zmBaseRenderUnit.setId("AVPreview_LipsyncKeyUnit_Group_" + renderInfoGroupIndex);
        return zmBaseRenderUnit;
    }

    @Override
    public int getNumberOfCameras() {
        return ZmVideoMultiInstHelper.getCameraCount();
    }

    @NonNull
    @Override
    public ImageData getUserPic() {
        // Stays null when the default conference instance has no context, so the returned
        // ImageData then carries only the placeholder drawable resource.
        Bitmap bmp = null;
        CmmConfContext confContext = ConfInstMgr.getInstance().getBaseDefaultConfInst().getConfContext();
        if (confContext != null) {
            // The active account info is the only input used to load the user's picture.
            String activeAccountInfo = StringUtils.safeString(confContext.getActiveAccountInfo());
            VideoRenderUtils videoRenderUtils = VideoRenderUtils.INSTANCE;
            bmp = videoRenderUtils.loadScaledBitmap(activeAccountInfo);
        }

        return new ImageData(null, null, null, bmp,
                R.drawable.icon_video_preview_no_avatar);
    }

    @Override
    public String getUserSelectedCamera() {
        return CameraSelectionHelper.getSelectedCameraId();
    }

    @NonNull
    @Override
    public ZmBaseRenderUnit getVideoDrawingUnit(int renderInfoGroupIndex, int width, int height) {
        // Units from this factory are the only kind that rotateCamera, subscribeCamera and
        // unsubscribeCamera act on; any other unit makes those calls return false.
        ZmBaseRenderUnit zmBaseRenderUnit =  new ZmConfVideoPreviewCameraRenderUnit(renderInfoGroupIndex, width, height);
        zmBaseRenderUnit.setId("AVPreview_CameraRenderUnit_GroupIndex_" + renderInfoGroupIndex);
        return zmBaseRenderUnit;
    }

    @NonNull
    @Override
    public ZmBaseRenderUnit getVideoKeyUnit(int renderInfoGroupIndex, int width, int height) {
        // Unlike the other three factories, no id is assigned to this unit here.
        return new KeyGroupRenderUnit(renderInfoGroupIndex, width, height);
    }

    @Override
    public boolean isShow3DAvatarInNewJoinFlow() {
        MeetingFeatureUtil meetingFeatureUtil = MeetingFeatureUtil.INSTANCE;
        return meetingFeatureUtil.canUseFeature();
    }

    @Override
    public boolean isSupportSwitchCamera() {
        // Reads the toggle from the meeting manager's cached feature toggles on every call rather
        // than keeping its own copy.
        return ZmMeetingManager.INSTANCE.getDiContainer().getDataCache().getFeatureToggles().isSupportSwitchCamera();
    }

    @Override
    public void launchVEPage(@Nullable FragmentActivity activity) {
        // Logs a monitor event first, then opens the video effects page with the activity exactly
        // as given, including null.
        MonitorLogHelper.logEvent(4, 29);
        VideoEffectsHelper videoEffectsHelper = VideoEffectsHelper.INSTANCE;
        videoEffectsHelper.launchVEPage(activity);
    }

    @Override
    public boolean rotateCamera(@NonNull ZmBaseRenderUnit unit, int rotateMode) {
        // The type check lets a caller pass any render unit; only a camera preview unit is
        // rotated.
        if (unit instanceof ZmConfVideoPreviewCameraRenderUnit) {
            return ((ZmConfVideoPreviewCameraRenderUnit) unit).rotate(rotateMode);
        }
        return false;
    }

    @Override
    public boolean subscribeAvatar(@NonNull ZmBaseRenderUnit unit) {
        if (unit instanceof LipsyncAvatarRenderUnit) {
            // Only a lipsync avatar unit is started; key units and camera units return false.
            return ((LipsyncAvatarRenderUnit) unit).startAvatarRunning();
        }
        return false;
    }

    @Override
    public boolean subscribeCamera(@NonNull ZmBaseRenderUnit unit, @NonNull String cameraId) {
        if (unit instanceof ZmConfVideoPreviewCameraRenderUnit) {
            return ((ZmConfVideoPreviewCameraRenderUnit) unit).subscribe(cameraId);
        }
        return false;
    }

    @Override
    public boolean switchToNextCam(boolean allowToastTip) {
        // Switches the active camera through the multi-instance helper rather than through any
        // particular render unit.
        return ZmVideoMultiInstHelper.switchToNextCamera(allowToastTip);
    }

    @Override
    public boolean unsubscribeAvatar(@NonNull ZmBaseRenderUnit unit) {
        if (unit instanceof LipsyncAvatarRenderUnit) {
            // Mirrors subscribeAvatar: only a lipsync avatar unit is stopped, otherwise false is
            // returned.
            return ((LipsyncAvatarRenderUnit) unit).stopRunning(true);
        }
        return false;
    }

    @Override
    public boolean unsubscribeCamera(@NonNull ZmBaseRenderUnit unit) {
        if (unit instanceof ZmConfVideoPreviewCameraRenderUnit) {
            // Passing true lets an initialized camera unit stop its extensions before its preview
            // is stopped.
            return ((ZmConfVideoPreviewCameraRenderUnit) unit).unsubscribe(true);
        }
        return false;
    }
}

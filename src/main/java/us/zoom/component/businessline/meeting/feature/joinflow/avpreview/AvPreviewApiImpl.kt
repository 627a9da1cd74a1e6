/*
 * Connects the join-flow audio/video preview screen to meeting rendering, camera helpers, feature
 * toggles and the SDK's user data. The factory methods create render units whose ids are built
 * from the group index, pairing a drawing unit (a camera preview or a lipsync avatar) with a key
 * unit. The subscribe, unsubscribe and rotate methods then start, stop or rotate a unit only when
 * it is the matching concrete type. Any other unit gets false and nothing happens. Camera
 * questions go to CameraUtils, and toggles and video effects come from ZmMeetingManager's DI
 * container.
 */
package us.zoom.component.businessline.meeting.feature.joinflow.avpreview

import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.render.KeyRenderUnit
import us.zoom.component.businessline.meeting.render.unit.LipsyncAvatarRenderUnit
import us.zoom.component.businessline.meeting.render.unit.PreviewCameraRenderUnit
import us.zoom.component.businessline.meeting.utils.CameraUtils
import us.zoom.component.businessline.meeting.utils.MeetingFeatureUtil
import us.zoom.component.businessline.meeting.utils.VideoRenderUtils
import us.zoom.component.clientbase.uicore.image.ImageData
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.videomeetings.R

/**
 * AVPreviewApi's implementation class
 */
class AvPreviewApiImpl(
    private val appCtx: Context,
    private val sdk: MeetingSdkComponents,
) : AVPreviewApi {

    override fun getCameraBtnAxTextId(cameraId: String): Int {
        return CameraUtils.getCameraFacingStringRes(cameraId)
    }

    override fun getNumberOfCameras(): Int {
        return CameraUtils.getNumberOfCameras()
    }

    /**
     * The id embeds groupIndex, so group 2 yields "AVPreview_LipsyncAvatarDrawingUnit_Group_2",
     * keeping units of different groups distinct.
     */
    override fun getLipsyncAvatarDrawingUnit(
        groupIndex: Int,
        width: Int,
        height: Int
    ): ZmBaseRenderUnit {
        val lipsyncAvatarDrawingUnit = LipsyncAvatarRenderUnit(true)
        lipsyncAvatarDrawingUnit.setId("AVPreview_LipsyncAvatarDrawingUnit_Group_$groupIndex")
        return lipsyncAvatarDrawingUnit
    }

    override fun getLipsyncAvatarKeyUnit(
        groupIndex: Int,
        width: Int,
        height: Int
    ): ZmBaseRenderUnit {
        val lipsyncAvatarKeyUnit = KeyRenderUnit()
        lipsyncAvatarKeyUnit.setId("AVPreview_LipsyncKeyUnit_Group_$groupIndex")
        return lipsyncAvatarKeyUnit
    }

    /**
     * Looks up the current user for the current conference and loads their local picture as a
     * scaled bitmap.
     */
    override fun getUserPic(): ImageData {
        val myself = sdk.getSdkContainer().user.getUserInfoProvider()
            .getMyself(sdk.getSdkContainer().meeting.getCurrentConfInstInfo())
        // A missing user gives an empty string, so the loader always gets a non-null path.
        val pictureFile =
            myself?.let { sdk.getSdkContainer().user.getUserInfoAccessor().getLocalPicPath(it) } ?: ""

        val bitmap = VideoRenderUtils.loadScaledBitmap(pictureFile)
        // Whenever loadScaledBitmap returns null, including when no user was found, the bundled
        // no-avatar drawable is returned instead of a bitmap.
        return if (bitmap != null) ImageData(bitmap = bitmap) else ImageData(resId = R.drawable.icon_no_avatar)
    }

    override fun getUserSelectedCamera(): String {
        return CameraUtils.getPreferredCameraId()
    }

    /**
     * Only the PreviewCameraRenderUnit made here is accepted later by subscribeCamera,
     * unsubscribeCamera and rotateCamera.
     */
    override fun getVideoDrawingUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        val videoDrawingUnit = PreviewCameraRenderUnit(true)
        videoDrawingUnit.setId("AVPreview_DrawingUnit_Group_$groupIndex")
        return videoDrawingUnit
    }

    override fun getVideoKeyUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        val videoKeyUnit = KeyRenderUnit()
        videoKeyUnit.setId("AVPreview_KeyUnit_Group_$groupIndex")
        return videoKeyUnit
    }

    override fun isShow3DAvatarInNewJoinFlow(): Boolean {
        return MeetingFeatureUtil.canUseFeature()
    }

    override fun isSupportSwitchCamera(): Boolean {
        // Reads the flag from the DI container's data cache, so the value is whatever was cached,
        // not a fresh query.
        return ZmMeetingManager.diContainer.getDataCache().featureToggles.isSupportSwitchCamera
    }

    override fun launchVEPage(activity: FragmentActivity) {
        ZmMeetingManager.diContainer.getDependencyContainer().veMgr.openVideoEffects(activity)
    }

    override fun rotateCamera(
        unit: ZmBaseRenderUnit,
        action: Int
    ): Boolean {
        // Key units and avatar units fall through to false without any rotation.
        if (unit is PreviewCameraRenderUnit) return unit.rotateCamera(action)
        else return false
    }

    override fun subscribeAvatar(unit: ZmBaseRenderUnit): Boolean {
        // Only the unit from getLipsyncAvatarDrawingUnit can start; key units return false.
        if (unit is LipsyncAvatarRenderUnit) return unit.startAvatarRunning()
        else return false
    }

    override fun subscribeCamera(unit: ZmBaseRenderUnit, cameraId: String): Boolean {
        if (unit is PreviewCameraRenderUnit) return unit.startCameraPreview(cameraId)
        else return false
    }

    /**
     * Delegates to the camera manager's switchToSavedCamera, passing isUserSelect unchanged and
     * returning its result.
     */
    override fun switchToNextCam(isUserSelect: Boolean): Boolean {
        val diContainer = ZmMeetingManager.diContainer
        return diContainer.getBizCenter().getCameraMgr().switchToSavedCamera(isUserSelect)
    }

    override fun unsubscribeAvatar(unit: ZmBaseRenderUnit): Boolean {
        // Stopping uses stopRunning(true), the same call unsubscribeCamera makes for camera units.
        if (unit is LipsyncAvatarRenderUnit) return unit.stopRunning(true)
        else return false
    }

    override fun unsubscribeCamera(unit: ZmBaseRenderUnit): Boolean {
        if (unit is PreviewCameraRenderUnit) return unit.stopRunning(true)
        else return false
    }
}

/*
 * Declares what the join-flow audio/video preview needs from the meeting layer. Render units are
 * fetched by group index and size for camera video or the lip-sync avatar. They are then
 * subscribed to a camera or avatar and later unsubscribed. The unit getters are nullable, so each
 * caller supplies its own fallback. The other calls report camera, user picture and avatar
 * settings.
 */
package us.zoom.component.features.joinflow.avpreview.api

import androidx.fragment.app.FragmentActivity
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.clientbase.uicore.image.ImageData

interface AVPreviewApi {
    fun subscribeAvatar(unit: ZmBaseRenderUnit): Boolean

    fun unsubscribeAvatar(unit: ZmBaseRenderUnit): Boolean

    fun getLipsyncAvatarDrawingUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit?

    fun getLipsyncAvatarKeyUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit?

    fun subscribeCamera(unit: ZmBaseRenderUnit, cameraId: String): Boolean

    fun unsubscribeCamera(unit: ZmBaseRenderUnit): Boolean

    fun rotateCamera(unit: ZmBaseRenderUnit, action: Int): Boolean

    fun getVideoDrawingUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit?

    fun getVideoKeyUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit?

    fun getUserPic(): ImageData

    fun getNumberOfCameras(): Int

    fun getUserSelectedCamera(): String

    fun isSupportSwitchCamera(): Boolean

    fun getCameraBtnAxTextId(cameraId: String): Int

    fun switchToNextCam(isUserSelect: Boolean): Boolean

    fun launchVEPage(activity: FragmentActivity)

    fun isShow3DAvatarInNewJoinFlow(): Boolean
}

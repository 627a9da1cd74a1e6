/*
 * Acts as the single entry point of the video effects feature. It exposes one data source for each
 * area (general effects, event tracking, callbacks, virtual background, erase background, preset
 * and customized avatars, and filters). It also creates preview render units, subscribes those
 * units to cameras or the 3D avatar drawing unit, and names the activity classes to launch.
 * Callers reach every other interface in this package through these properties.
 */
package us.zoom.feature.videoeffects.api

import android.app.Activity
import us.zoom.common.render.units.ZmBaseRenderUnit

interface VideoEffectsProvider {

    /** Data Source */

    val videoEffectsDataSource: VideoEffectsDataSource

    val videoEffectsEventTrackDataSource: VideoEffectsEventTrackDataSource

    val callbackDataSource: CallbackDataSource

    val virtualBackgrondDataSource: VirtualBackgroundDataSource

    val eraseBackgroundDataSource: EraseBackgroundDataSource

    val avatarDataSource: AvatarDataSource

    val customizedAvatarDataSource: CustomizedAvatarDataSource

    val videoFilterDataSource: VideoFilterDataSource

    /** View Instance Creator */

    fun getPreviewVideoEffectsKeyUnit(
        groupIndex: Int,
        width: Int,
        height: Int
    ): ZmBaseRenderUnit?

    fun getPreview3DAvatarKeyUnit(
        groupIndex: Int,
        width: Int,
        height: Int
    ): ZmBaseRenderUnit?

    fun getPreviewVideoEffectsDrawingUnit(
        groupIndex: Int,
        width: Int,
        height: Int
    ): ZmBaseRenderUnit?

    fun getPreview3DAvatarDrawingUnit(
        groupIndex: Int,
        width: Int,
        height: Int
    ): ZmBaseRenderUnit?

    /** others */
    fun rotateCamera(requester: ZmBaseRenderUnit, reason: Int): Boolean

    /**
     * Pairs with subscribeWith3DAvatarDrawingUnit; both take the requesting render unit as the
     * key.
     */
    fun unsubscribeWith3DAvatarDrawingUnit(requester: ZmBaseRenderUnit): Boolean

    fun subscribeWith3DAvatarDrawingUnit(requester: ZmBaseRenderUnit): Boolean

    fun unsubscribeCamera(requester: ZmBaseRenderUnit, forceUnsubscribe: Boolean): Boolean

    /**
     * Takes the camera as a String id, the form that getUserSelectedCamera and getNextCameraId
     * return.
     */
    fun subscribeCamera(requester: ZmBaseRenderUnit,  cameraId: String, forceEnable3DAvatar: Boolean): Boolean

    /**
     * Exposed as Class<out Activity> so callers can refer to these screens by type alone.
     */
    val videoEffectsActivityClass: Class<out Activity>

    val createAvatarActivityClass: Class<out Activity>

    companion object {
        // A compile-time constant in the companion object, reachable as
        // VideoEffectsProvider.CUSTOMIZED_AVATAR_IMAGE_PATH without a provider instance.
        const val CUSTOMIZED_AVATAR_IMAGE_PATH = "special_image_path:customized_avatar"
     }
}

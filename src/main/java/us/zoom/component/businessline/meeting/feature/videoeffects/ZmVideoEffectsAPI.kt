/*
 * Provides the video effects feature with everything it needs from the meeting component. Each
 * data source is built lazily on first access and then reused. All of them receive the same
 * context, main scope, event bus and SDK components. The preview factory methods build a new
 * render unit on every call. The camera methods act only on the unit types those factories return
 * and report false for anything else. Callers must therefore pass back the units they got from the
 * matching factory method.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.render.KeyRenderUnit
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.feature.videoeffects.api.AvatarDataSource
import us.zoom.feature.videoeffects.api.CallbackDataSource
import us.zoom.feature.videoeffects.api.CustomizedAvatarDataSource
import us.zoom.feature.videoeffects.api.EraseBackgroundDataSource as IEraseBackgroundDataSource
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource as IVideoEffectsDataSource
import us.zoom.feature.videoeffects.api.VideoEffectsEventTrackDataSource as IVideoEffectsEventTrackDataSource
import us.zoom.feature.videoeffects.api.VideoFilterDataSource as IVideoFilterDataSource
import us.zoom.feature.videoeffects.api.VirtualBackgroundDataSource as IVirtualBackgroundDataSource
import us.zoom.feature.videoeffects.api.VideoEffectsProvider

class ZmVideoEffectsAPI(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents
) : VideoEffectsProvider {
    companion object {
        private const val TAG = "ZmVideoEffectsAPI"
    }

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first reads still build only one
     * instance, and later reads return that same object.
     */
    override val videoEffectsDataSource: IVideoEffectsDataSource by lazy {
        VideoEffectsDataSource(appCtx, mainScope, eventBus, sdk)
    }

    override val videoEffectsEventTrackDataSource: IVideoEffectsEventTrackDataSource by lazy {
        VideoEffectsEventTrackDataSource(appCtx, mainScope, eventBus, sdk)
    }

    override val virtualBackgrondDataSource: IVirtualBackgroundDataSource by lazy {
        VirtualBackgroundDataSource(appCtx, mainScope, eventBus, sdk)
    }

    override val videoFilterDataSource: IVideoFilterDataSource by lazy {
        VideoFilterDataSource(appCtx, mainScope, eventBus, sdk)
    }

    override val eraseBackgroundDataSource: IEraseBackgroundDataSource by lazy {
        EraseBackgroundDataSource(appCtx, mainScope, eventBus, sdk)
    }

    override val avatarDataSource: AvatarDataSource by lazy {
        Zm3DAvatarDataSource(appCtx, mainScope, eventBus, sdk)
    }

    override val customizedAvatarDataSource: CustomizedAvatarDataSource by lazy {
        Customized3DAvatarDataSource(appCtx, mainScope, eventBus, sdk)
    }

    override val callbackDataSource: CallbackDataSource by lazy {
        ZmVideoEffectsCallbackDataSource(appCtx, mainScope, eventBus, sdk)
    }

    /**
     * Returns a class, not an instance, so the caller decides how and when the activity is
     * launched.
     */
    override val createAvatarActivityClass: Class<out Activity>
        get() = ZmMeetingCreateCustomized3DAvatarActivity::class.java

    override val videoEffectsActivityClass: Class<out Activity>
        get() = ZmMeetingVideoEffectsActivity::class.java

    /**
     * groupIndex, width and height are ignored. Each call creates a fresh unit, so the caller owns
     * it and must stop it through unsubscribeWith3DAvatarDrawingUnit.
     */
    override fun getPreview3DAvatarDrawingUnit(
        groupIndex: Int,
        width: Int,
        height: Int,
    ): ZmBaseRenderUnit {
        return Preview3DAvatarRenderUnit()
    }

    /**
     * Both preview kinds use the same KeyRenderUnit type for their key unit.
     */
    override fun getPreview3DAvatarKeyUnit(
        groupIndex: Int,
        width: Int,
        height: Int,
    ): ZmBaseRenderUnit {
        return KeyRenderUnit()
    }

    override fun getPreviewVideoEffectsDrawingUnit(
        groupIndex: Int,
        width: Int,
        height: Int,
    ): ZmBaseRenderUnit {
        return PreviewVideoEffectsRenderUnit()
    }

    override fun getPreviewVideoEffectsKeyUnit(
        groupIndex: Int,
        width: Int,
        height: Int,
    ): ZmBaseRenderUnit {
        return KeyRenderUnit()
    }

    /**
     * Only PreviewVideoEffectsRenderUnit can rotate. Any other unit, including a
     * Preview3DAvatarRenderUnit, yields false without any call being made.
     */
    override fun rotateCamera(unit: ZmBaseRenderUnit, action: Int): Boolean {
        return if (unit is PreviewVideoEffectsRenderUnit) {
            unit.rotateCamera(action)
        } else {
            false
        }
    }

    override fun subscribeCamera(
        unit: ZmBaseRenderUnit,
        cameraId: String,
        ignoreEffects: Boolean
    ): Boolean {
        // The safe cast turns a unit of the wrong type into null, and the elvis operator then
        // makes that false. ignoreEffects is forwarded to startPreview unchanged.
        return (unit as? PreviewVideoEffectsRenderUnit)?.startPreview(cameraId, ignoreEffects) ?: false
    }

    override fun subscribeWith3DAvatarDrawingUnit(unit: ZmBaseRenderUnit): Boolean {
        // Returns false unless the unit came from getPreview3DAvatarDrawingUnit.
        return (unit as? Preview3DAvatarRenderUnit)?.startRunningPreview() ?: false
    }

    override fun unsubscribeCamera(unit: ZmBaseRenderUnit, ignoreEffects: Boolean): Boolean {
        // Like subscribeCamera, a unit of the wrong type gives false. Matching units are stopped
        // with stopRunning(true).
        return (unit as? PreviewVideoEffectsRenderUnit)?.stopRunning(true) ?: false
    }

    override fun unsubscribeWith3DAvatarDrawingUnit(unit: ZmBaseRenderUnit): Boolean {
        // This is the stopping counterpart of subscribeWith3DAvatarDrawingUnit and has the same
        // type check.
        return (unit as? Preview3DAvatarRenderUnit)?.stopRunning(true) ?: false
    }

}

package us.zoom.feature.video.view

import android.content.Context
import android.util.AttributeSet
import us.zoom.common.meeting.render.utils.VideoRenderUnitHelper
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.common.render.views.ZmSingleRenderView

/**
 * Single render view showing one camera: subclasses bind the camera to the unit, release it and pass
 * the display rotation on to it.
 */
abstract class ZmCameraRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZmSingleRenderView(context, attrs, defStyleAttr) {

    /** The camera last started; kept after a stop so stop listeners can still read it. */
    var currentCameraId: String? = null
        private set

    var currentDisplayRotation: Int? = null
        private set

    private var cameraSubscribed = false

    private var subscribedCameraId: String? = null

    protected abstract fun subscribeCamera(unit: ZmBaseRenderUnit, cameraId: String): Boolean

    protected abstract fun unsubscribeCamera(unit: ZmBaseRenderUnit): Boolean

    protected abstract fun rotateCamera(unit: ZmBaseRenderUnit, action: Int): Boolean

    /**
     * Binds the camera once the renderer is ready; the current display rotation is applied after.
     */
    open fun startRunning(cameraId: String) {
        currentCameraId = cameraId
        runWhenRendererReady {
            val unit = mRenderingUnit ?: return@runWhenRendererReady
            if (unit.mRunning && cameraSubscribed && subscribedCameraId != cameraId) {
                unsubscribeCamera(unit)
                cameraSubscribed = false
                unit.mRunning = false
            }
            if (!unit.mRunning) {
                cameraSubscribed = subscribeCamera(unit, cameraId)
                subscribedCameraId = cameraId
                unit.mRunning = cameraSubscribed
            }
            currentDisplayRotation?.let { rotateCamera(unit, it) }
        }
    }

    fun setDisplayRotation(rotation: Int) {
        currentDisplayRotation = rotation
        val unit = mRenderingUnit ?: return
        if (unit.mRunning) {
            rotateCamera(unit, rotation)
        }
    }

    /**
     * With force the camera is scaled to fit (aspect mode 3); otherwise the render policy's
     * aspect mode applies. Set on the unit now, or once it is initialized.
     */
    fun forceScaleToFit(force: Boolean) {
        runWhenRendererReady {
            mRenderingUnit?.setAspectMode(if (force) 3 else VideoRenderUnitHelper.getRenderPolicyValue())
        }
    }

    override fun onStopRunning(clearRender: Boolean) {
        val unit = mRenderingUnit ?: return
        if (cameraSubscribed) {
            unsubscribeCamera(unit)
            cameraSubscribed = false
        }
    }
}

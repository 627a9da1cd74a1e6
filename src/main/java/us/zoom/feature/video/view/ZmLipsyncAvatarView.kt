/*
 * Base view for lip-sync avatars built on ZmSingleRenderView that ties its rendering unit to the
 * lifecycle: ON_START starts it and ON_STOP stops it. Subclasses decide the actual work in
 * shouldStartUnit and shouldStopUnit. startUnit and stopUnit guard those calls with the unit's
 * mRunning flag, so repeated starts or stops do not call them twice. Starting and aspect-mode
 * changes wait for runWhenRendererReady, while onStopRunning acts on the current unit at once.
 */
package us.zoom.feature.video.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import us.zoom.common.meeting.render.utils.VideoRenderUnitHelper
import us.zoom.common.render.units.RenderUnitArea
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.common.render.views.ZmSingleRenderView

/**********************************************************************************
 *
 * ZmLipsyncAvatarView
 *
 *          LIPSYNC Avatar View base class.
 *
 **********************************************************************************/
abstract class ZmLipsyncAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZmSingleRenderView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "ZmLipsyncAvatarView"
    }

    override fun onLifecycleOwnerStatusChanged(
        owner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_START -> handleStart()
            Lifecycle.Event.ON_STOP -> handleStop()
            else -> { /* Nothing to do */ }
        }
    }

    /**
     * If there is no rendering unit when the renderer becomes ready, nothing starts.
     */
    open fun startRunning() {
        runWhenRendererReady {
            mRenderingUnit?.run {
                startUnit(this)
            }
        }
    }

    override fun onStopRunning(clearRender: Boolean) {
        mRenderingUnit?.run {
            stopUnit(this, clearRender)
        }
    }

    /**
     * With force the avatar is scaled to fit (aspect mode 3); otherwise the render policy's
     * aspect mode applies. Set on the unit now, or once it is initialized.
     */
    fun forceScaleToFit(force: Boolean) {
        runWhenRendererReady {
            mRenderingUnit?.setAspectMode(if (force) 3 else VideoRenderUnitHelper.getRenderPolicyValue())
        }
    }

    /**
     * mRunning takes shouldStartUnit's result, so a false result leaves the unit stopped and a
     * later start tries again.
     */
    protected fun startUnit(unit: ZmBaseRenderUnit) {
        if (!unit.mRunning) {
            unit.mRunning = shouldStartUnit(unit)
        }
    }

    /**
     * Acts only on a running unit, so stopping twice calls shouldStopUnit once; clearRender runs
     * before the flag is reset.
     */
    protected fun stopUnit(unit: ZmBaseRenderUnit, clearRender: Boolean) {
        if (unit.mRunning) {
            // the result is not used; the unit is marked stopped in any case
            shouldStopUnit(unit)
            if (clearRender) {
                unit.clearRender()
            }
            unit.mRunning = false
        }
    }

    protected abstract fun shouldStartUnit(unit: ZmBaseRenderUnit): Boolean
    protected abstract fun shouldStopUnit(unit: ZmBaseRenderUnit): Boolean

    private fun handleStart() {
        startRunning()
    }

    private fun handleStop() {
        stopRunning()
    }

    override fun createRenderUnitArea(glViewArea: RenderUnitArea): RenderUnitArea {
        return glViewArea.clone()
    }
}

/*
 * A multi-unit GL render view that forwards its drawing lifecycle to a
 * RenderProvider.GlViewCallback. renderStatus is a small state machine that matches each delegate
 * call to the current state. A run from Initialized or Released creates the GL view, and a run
 * from Stopped resumes it. A stop from Running clears it, and a release destroys it only after a
 * stop. Size callbacks are forwarded without any state check.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.view

import android.content.Context
import android.util.AttributeSet
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.common.render.views.ZmMultipleRenderView
import us.zoom.component.businessline.meeting.render.KeyRenderUnit
import us.zoom.core.helper.Logger2
import us.zoom.presentmode.common.api.provider.RenderProvider

class PresentModeViewerRenderView @JvmOverloads constructor(val delegate: RenderProvider.GlViewCallback, context:Context, attrs: AttributeSet?=null):ZmMultipleRenderView(context,attrs) {
    companion object {
        private const val TAG ="ZmPresentModeViewerRenderView"
    }
    private var renderStatus : RenderViewStatus = RenderViewStatus.Initialized
    override fun onCreateDrawingUnits(glViewWidth: Int, glViewHeight: Int) {
        Logger2.info(TAG, "[onCreateDrawingUnits]")
        delegate.onGlViewSizeChanged(glViewWidth,glViewHeight)
    }

    /**
     * Returns a new KeyRenderUnit on every call; the group index and size are not used.
     */
    override fun onGetKeyUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        Logger2.info(TAG, "[onGetKeyUnit]")

        return KeyRenderUnit()
    }

    override fun onReleaseDrawingUnits() {
        Logger2.info(TAG, "[onReleaseDrawingUnits]")
        // A release that arrives while Running is ignored, so onGlViewDestroyed is only called
        // after onStopDrawingUnits has moved the state to Stopped.
        if(renderStatus == RenderViewStatus.Stopped){
            delegate.onGlViewDestroyed()
            renderStatus = RenderViewStatus.Released
        }
    }

    override fun onRunDrawingUnits() {
        Logger2.info(TAG, "[onRunDrawingUnits]")
        // Released is accepted here as well, so after a release the next run creates the GL view
        // again instead of resuming it.
        if(renderStatus == RenderViewStatus.Initialized ||renderStatus == RenderViewStatus.Released){
            delegate.onGlViewCreated()
            renderStatus = RenderViewStatus.Running
        }else if(renderStatus == RenderViewStatus.Stopped){
            delegate.onResume()
            renderStatus = RenderViewStatus.Running
            requestLayout()
        }
    }

    override fun onStopDrawingUnits(clearRender: Boolean) {
        Logger2.info(TAG, "[onStopDrawingUnits] clearRender:$clearRender")
        // Stopping twice, or before the first run, does not call clear again.
        if(renderStatus == RenderViewStatus.Running){
            delegate.clear(clearRender)
            renderStatus = RenderViewStatus.Stopped
        }
    }

    override fun onUpdateDrawingUnits(width: Int, height: Int) {
        Logger2.info(TAG, "[onUpdateDrawingUnits] witdh:$width, height:$height")
        delegate.onSurfaceResized(width, height)
    }
    private sealed class RenderViewStatus(){
        object Initialized:RenderViewStatus()
        object Running:RenderViewStatus()
        object Stopped:RenderViewStatus()
        object Released:RenderViewStatus()

        override fun toString(): String {
            return "RenderViewStatus.${javaClass.simpleName}"
        }
    }
}

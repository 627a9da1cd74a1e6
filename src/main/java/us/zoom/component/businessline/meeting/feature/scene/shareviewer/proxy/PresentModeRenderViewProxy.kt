/*
 * Owns one lazily created present-mode render view and forwards lifecycle calls to it.
 * getRenderView must run first, because prepare, resume, release and stopRunning all skip silently
 * while no view exists.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy

import android.content.Context
import com.belrozo.videobox.view.video.VideoRenderer
import us.zoom.common.render.views.ZmAbsRenderView
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.view.PresentModeViewerRenderView
import us.zoom.core.helper.Logger2
import us.zoom.presentmode.common.api.provider.RenderProvider

class PresentModeRenderViewProxy(
    val delegate: RenderProvider.GlViewCallback, val context: Context
) : RenderProvider.RenderViewHolder {


    companion object {

        private const val LOG_TAG = "PresentModeRenderViewProxy"
    }


    private var renderView: PresentModeViewerRenderView? = null

    /**
     * Starts the existing view running; it is resume that initialises the view.
     */
    override fun prepare() {

        Logger2.info(LOG_TAG, "[startRunning] renderView is null:${renderView == null}")
        renderView?.startRunning()
    }

    override fun getRenderView(): ZmAbsRenderView {
        Logger2.info(LOG_TAG, "[createGLRenderView]")

        var view = this.renderView
        // Created once from the provider's GL callback and the context; later calls return the
        // same instance.
        if (view == null) {
            view = PresentModeViewerRenderView(
                delegate, context
            )
            this.renderView = view
        }
        return view
    }



    override fun resume() {
        Logger2.info(LOG_TAG, "[initRenderView] renderView is null:${renderView == null}")
        // Initialises the existing view with this proxy's context as a present-mode viewer.
        this.renderView?.init(context, VideoRenderer.Type.PresentModeViewer, true, true)

    }

    override fun release() {
        Logger2.info(LOG_TAG, "[release] renderView is null:${renderView == null}")
        // The field is not cleared here, so later calls still reach this same view.
        this.renderView?.release()
    }

    override fun stopRunning(clearRender: Boolean) {
        Logger2.info(LOG_TAG, "[stopRunning] renderView is null:${renderView == null}")
        this.renderView?.stopRunning(clearRender)
    }


}

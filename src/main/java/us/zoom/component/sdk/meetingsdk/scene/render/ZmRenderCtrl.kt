/*
 * Serves as the RenderController by handing out two lazily built native objects, one returned as
 * the VideoRenderer and another as the RenderControl. Each is created on its first request and
 * reused afterwards, and the two are independent, so asking for one never builds the other.
 */
package us.zoom.component.sdk.meetingsdk.scene.render

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.render.RenderControl
import us.zoom.component.sdk.meetingsdk.api.render.RenderController
import us.zoom.component.sdk.meetingsdk.api.render.VideoRenderer
import us.zoom.component.sdk.meetingsdk.jni.render.ZmShareRenderNative
import us.zoom.component.sdk.meetingsdk.jni.render.ZmVideoRenderNative

internal class ZmRenderCtrl(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
) : RenderController {

    companion object {
        private const val TAG = "ZmRenderCtrl"
    }


    private val videoRenderNative by lazy { ZmVideoRenderNative() }
    private val shareRenderNative by lazy { ZmShareRenderNative() }

    override fun getRenderer(): VideoRenderer {
        return videoRenderNative
    }

    /**
     * The control comes from the share-render native object, not from the video one that
     * getRenderer returns.
     */
    override fun getRenderControl(): RenderControl {
        return shareRenderNative
    }

}

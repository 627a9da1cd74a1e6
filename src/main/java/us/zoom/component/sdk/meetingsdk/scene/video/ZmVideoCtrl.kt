/*
 * Puts one lazily created native video session object behind the video control getter and the
 * three gallery-order getters of VideoControlProvider. Every getter returns that same instance, so
 * all four views share one native object.
 */
package us.zoom.component.sdk.meetingsdk.scene.video

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.video.GalleryOrderApi
import us.zoom.component.sdk.meetingsdk.api.video.VideoControl
import us.zoom.component.sdk.meetingsdk.api.video.VideoControlProvider
import us.zoom.component.sdk.meetingsdk.jni.video.ZmVideoSessionNative

class ZmVideoCtrl(
    appCtx : Context,
    private val scope: CoroutineScope
) : VideoControlProvider {

    companion object {
        private const val TAG = "ZmVideoCtrl"
    }

    private val context: Context = appCtx

    /**
     * Built on the first getter call; the default lazy delegate is synchronized, so concurrent
     * first calls still yield a single instance.
     */
    private val videoSessionNative: ZmVideoSessionNative by lazy {
        ZmVideoSessionNative()
    }

    override fun getVideoControl(): VideoControl = videoSessionNative

    override fun getGalleryApi(): GalleryOrderApi = videoSessionNative

    override fun getGalleryOrderHelper(): GalleryOrderApi = videoSessionNative

    override fun getGalleryOrderManager(): GalleryOrderApi = videoSessionNative
}

/*
 * Provides the annotation controller, creating the native-backed ZmAnnoSessionNative only when
 * annotationController is first read and reusing that one instance afterwards.
 */
package us.zoom.component.sdk.meetingsdk.scene.annotate

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.annotate.AnnotationController
import us.zoom.component.sdk.meetingsdk.api.annotate.AnnotationProvider
import us.zoom.component.sdk.meetingsdk.jni.annotate.ZmAnnoSessionNative

internal class ZmAnnotateCtrl(
    private val appCtx: Context,
    private val mainScope: CoroutineScope
) : AnnotationProvider {

    companion object {
        private const val TAG = "ZmAnnotateCtrl"
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still create just one
     * ZmAnnoSessionNative.
     */
    override val annotationController: AnnotationController by lazy {
        ZmAnnoSessionNative()
    }
}

/*
 * Provides the AI companion controller, creating the native-backed ZmAICPlusNative only when
 * aiCompanionController is first read and returning that same instance on later reads.
 */
package us.zoom.component.sdk.meetingsdk.scene.aicplus

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
import us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionProvider
import us.zoom.component.sdk.meetingsdk.jni.aicplus.ZmAICPlusNative

internal class ZmAICPlusCtrl(
    private val appCtx: Context,
    private val mainScope: CoroutineScope
) : AiCompanionProvider {

    companion object {
        private const val TAG = "IZmAICPlusCtrl"
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build a single
     * ZmAICPlusNative.
     */
    override val aiCompanionController: AiCompanionController by lazy {
        ZmAICPlusNative()
    }
}

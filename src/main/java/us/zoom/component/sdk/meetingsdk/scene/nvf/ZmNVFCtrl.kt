/*
 * Exposes a native NVF controller through NvfProvider: the first getNvfController call builds the
 * ZmNVFNative object and later calls return that same instance.
 */
package us.zoom.component.sdk.meetingsdk.scene.nvf

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.nvf.NvfController
import us.zoom.component.sdk.meetingsdk.api.nvf.NvfProvider
import us.zoom.component.sdk.meetingsdk.jni.nvf.ZmNVFNative

internal class ZmNVFCtrl(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
) : NvfProvider {

    companion object {
        private const val TAG = "ZmNVFCtrl"
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
     * ZmNVFNative per ZmNVFCtrl.
     */
    private val nvfNative by lazy { ZmNVFNative() }

    override fun getNvfController(): NvfController {
        return nvfNative
    }
}

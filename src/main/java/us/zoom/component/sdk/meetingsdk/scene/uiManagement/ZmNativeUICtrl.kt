/*
 * Supplies the SDK's UiManager through UiManagementProvider by handing out one ZmUINative, created
 * lazily on the first getUiManager call and returned unchanged on every later call.
 */
package us.zoom.component.sdk.meetingsdk.scene.uiManagement

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.uiManagement.UiManagementProvider
import us.zoom.component.sdk.meetingsdk.api.uiManagement.UiManager
import us.zoom.component.sdk.meetingsdk.jni.uiManagement.ZmUINative

class ZmNativeUICtrl(
    private val appCtx: Context,
    private val mainScope: CoroutineScope
) : UiManagementProvider {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build a single
     * instance.
     */
    private val uiNative by lazy { ZmUINative() }

    override fun getUiManager(): UiManager = uiNative

    companion object {
        private const val TAG = "ZmNativeUICtrl"
    }
}

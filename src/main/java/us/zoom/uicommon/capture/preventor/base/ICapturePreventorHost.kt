/*
 * Internal view that the DI container receives from the manager: the lifecycle scope, the writable
 * state and the api. The scope and api are null outside the span between initialize and release.
 */
package us.zoom.uicommon.capture.preventor.base

import kotlinx.coroutines.CoroutineScope
import us.zoom.uicommon.capture.preventor.api.CapturePreventorApi
import us.zoom.uicommon.capture.preventor.state.ICapturePreventorStateHost

internal interface ICapturePreventorHost {
    /**
     * 生命周期协程域
     */
    val lifecycleScope: CoroutineScope?

    /**
     * 状态域
     */
    val state: ICapturePreventorStateHost

    /**
     * 外部API
     */
    val api: CapturePreventorApi?
}

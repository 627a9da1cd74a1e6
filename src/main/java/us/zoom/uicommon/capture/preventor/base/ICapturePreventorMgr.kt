/*
 * Public lifecycle contract: initialize takes a factory that builds the external api, and release
 * undoes it. state is exposed read-only, di gives the injection entry points, and api is nullable.
 */
package us.zoom.uicommon.capture.preventor.base

import us.zoom.uicommon.capture.preventor.api.CapturePreventorApi
import us.zoom.uicommon.capture.preventor.di.CapturePreventorDi
import us.zoom.uicommon.capture.preventor.state.ICapturePreventorStateClient

interface ICapturePreventorMgr {
    /**
     * 初始化
     */
    fun initialize(apiGenerater: () -> CapturePreventorApi)

    /**
     * 释放
     */
    fun release()

    /**
     * 状态域
     */
    val state: ICapturePreventorStateClient

    /**
     * 注入域
     */
    val di: CapturePreventorDi

    /**
     * 外部API
     */
    val api: CapturePreventorApi?
}

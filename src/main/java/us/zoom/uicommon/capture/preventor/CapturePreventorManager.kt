/*
 * Process-wide singleton that forwards every lifecycle call and property read to one private
 * CapturePreventorMgrImpl. It exposes state and di only through their client-side interfaces, so
 * outside callers can observe the mode but cannot push updates. api is null until initialize runs
 * and is null again after release.
 */
package us.zoom.uicommon.capture.preventor

import us.zoom.uicommon.capture.preventor.api.CapturePreventorApi
import us.zoom.uicommon.capture.preventor.base.CapturePreventorMgrImpl
import us.zoom.uicommon.capture.preventor.base.ICapturePreventorMgr
import us.zoom.uicommon.capture.preventor.di.CapturePreventorDi
import us.zoom.uicommon.capture.preventor.state.ICapturePreventorStateClient

object CapturePreventorManager :
    ICapturePreventorMgr {
    private val mgr = CapturePreventorMgrImpl()

    override val api: CapturePreventorApi?
        get() = mgr.api

    override val di: CapturePreventorDi
        get() = mgr.di

    override val state: ICapturePreventorStateClient
        get() = mgr.state

    override fun initialize(apiGenerater: () -> CapturePreventorApi) {
        mgr.initialize(apiGenerater)
    }

    override fun release() {
        mgr.release()
    }
}

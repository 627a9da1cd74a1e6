package com.galsalin.pip.utils

import com.galsalin.pip.ZmPipMgr
import com.galsalin.pip.ui.PipWindow

/**
 * Owns the PiP window, built from the DI container in use when it is first shown.
 */
object ZmPipEntrance {
    private var pipWindow: PipWindow? = null

    fun isPipWindowShowing(): Boolean = pipWindow?.isWindowShowing() == true

    fun showPipWindow() {
        val window = pipWindow ?: ZmPipMgr.diContainer.let {
            PipWindow(it.appContext, it.pipUtils, it.pipController)
        }.also {
            it.initialize4()
            pipWindow = it
        }
        window.showPipWindow2()
    }

    fun hidePipWindow() {
        pipWindow?.hidePipWindow2()
    }

    /**
     * Drops the current window; the next show builds one from the container then in use.
     */
    fun updatePipWindow() {
        pipWindow?.let {
            it.hidePipWindow2()
            it.release3()
        }
        pipWindow = null
    }
}

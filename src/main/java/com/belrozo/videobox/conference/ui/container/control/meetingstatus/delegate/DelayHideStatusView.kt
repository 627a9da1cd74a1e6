/*
 * Controls a status view that, while a share is active, is shown on request and hidden again after
 * a fixed delay. Otherwise the requested visibility goes straight to the owner. A single coroutine
 * on the main scope holds the pending hide, and hide and onDetach cancel it first.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate

import android.view.View
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.FakeStatusViewOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 状态栏节点。
 */
class DelayHideStatusView(private val statusViewOwner: FakeStatusViewOwner) :
    StatusViewDelegate(statusViewOwner) {

    companion object {
        const val hideDelay = 3000L
    }

    private val scope = MainScope()

    private var hideJob: Job? = null

    override fun getOwner(): FakeStatusViewOwner {
        return statusViewOwner
    }

    override fun applyVisibility(visibility: Int) {
        super.applyVisibility(visibility)

        if (visibility == View.VISIBLE && isSharing()) {
            showThenDelayHide()
        } else {
            this.getOwner().setReallyVisibility(visibility)
        }
    }

    private fun showThenDelayHide() {
        getOwner().setVisible()

        // Only one pending hide exists at a time. A second VISIBLE request at 2000 ms keeps the
        // first timer, so the view still hides at 3000 ms, not 5000 ms.
        if (hideJob?.isActive == true) {
            return
        }
        hideJob = scope.launch {
            delay(hideDelay)
            refreshVisibility()
        }
    }

    override fun hide() {
        hideJob?.cancel()
        getOwner().setGone()
    }

    override fun onDetach() {
        hideJob?.cancel()
        refreshVisibility()
    }
}

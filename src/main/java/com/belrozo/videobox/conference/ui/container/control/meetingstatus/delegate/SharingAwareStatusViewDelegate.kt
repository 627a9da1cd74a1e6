/*
 * Keeps the status view gone for as long as a share is active. The requested visibility is still
 * recorded in the base class, so onDetach can restore it through refreshVisibility.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate

import android.view.View
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.FakeStatusViewOwner

/**
 * 状态栏节点。
 */
class SharingAwareStatusViewDelegate(private val statusViewOwner: FakeStatusViewOwner) :
    StatusViewDelegate(statusViewOwner) {

    override fun getOwner(): FakeStatusViewOwner {
        return statusViewOwner
    }

    override fun applyVisibility(visibility: Int) {
        super.applyVisibility(visibility)

        // While sharing, even a VISIBLE request ends as GONE.
        val expectVisibility = if (isSharing()) {
            View.GONE
        } else {
            visibility
        }

        this.getOwner().setReallyVisibility(expectVisibility)
    }

    override fun hide() {
        getOwner().setGone()
    }

    override fun onDetach() {
        refreshVisibility()
    }
}

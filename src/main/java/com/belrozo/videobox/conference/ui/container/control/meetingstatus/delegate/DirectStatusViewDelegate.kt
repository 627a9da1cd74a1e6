/*
 * Passes every requested visibility straight to the owner without checking the sharing state.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate

import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.FakeStatusViewOwner

/**
 * 状态栏节点。
 */
class DirectStatusViewDelegate(private val statusViewOwner: FakeStatusViewOwner) :
    StatusViewDelegate(statusViewOwner) {

    override fun getOwner(): FakeStatusViewOwner {
        return statusViewOwner
    }

    override fun applyVisibility(visibility: Int) {
        this.getOwner().setReallyVisibility(visibility)
    }

    /**
     * Makes no change to the owner's view.
     */
    override fun hide() {

    }
}

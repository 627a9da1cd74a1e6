/*
 * Sits between a status view and a StatusViewDelegate. Visibility and show/hide calls from the
 * view are forwarded to the delegate, which by default is a DirectStatusViewDelegate built around
 * the same owner. It also keeps the one listener that views run after a real visibility change.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus

import com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate.DirectStatusViewDelegate
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate.StatusViewDelegate
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.FakeStatusViewOwner
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.Callback2

class MeetingStatusViewDispatcher(
    val fakeStatusViewOwner: FakeStatusViewOwner,
    var viewDelegate: StatusViewDelegate = DirectStatusViewDelegate(fakeStatusViewOwner)
) {
    /**
     * Holds a single callback. addCallback replaces any earlier one rather than adding to it.
     */
    var listener: Callback2? = null

    fun addCallback(callback: Callback2) {
        listener = callback
    }

    fun show() {
        viewDelegate.hide()
    }

    fun hide() {
        viewDelegate.onDetach()
    }

    fun applyVisibility(visibility: Int) {
        viewDelegate.applyVisibility(visibility)
    }
}

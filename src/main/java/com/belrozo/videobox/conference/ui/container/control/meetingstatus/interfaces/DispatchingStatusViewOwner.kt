/*
 * Owner that also hands delegates to its MeetingStatusViewDispatcher. Attaching assigns the
 * delegate as the dispatcher's viewDelegate, replacing any previous one.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces

import com.belrozo.videobox.conference.ui.container.control.meetingstatus.MeetingStatusViewDispatcher
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate.StatusViewDelegate

interface DispatchingStatusViewOwner : FakeStatusViewOwner {
    fun getViewDispatcher(): MeetingStatusViewDispatcher
    fun attachDelegate(delegate: StatusViewDelegate) {
        getViewDispatcher().viewDelegate = delegate
    }
}

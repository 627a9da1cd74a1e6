package us.zoom.component.businessline.meeting.di.state

import us.zoom.component.businessline.meeting.status.ZmUiLockState

/**
 * The meeting UI's states, each built on first read and kept for this container's lifetime.
 */
class ZmMeetingStateDIContainer {

    private val uiLockState = lazy { ZmUiLockState() }

    fun getUiLockState(): ZmUiLockState = uiLockState.value
}

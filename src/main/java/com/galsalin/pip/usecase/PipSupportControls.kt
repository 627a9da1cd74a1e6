package com.galsalin.pip.usecase

import com.galsalin.pip.utils.ZmPipEntrance

/**
 * What the meeting UI asks of PiP: no PiP while the meeting UI is in front, PiP when it leaves.
 */
class PipSupportControls {
    fun onMeetingUiStarted() = ZmPipEntrance.hidePipWindow()

    fun isPipShowing(): Boolean = ZmPipEntrance.isPipWindowShowing()

    fun showPip() = ZmPipEntrance.showPipWindow()
}

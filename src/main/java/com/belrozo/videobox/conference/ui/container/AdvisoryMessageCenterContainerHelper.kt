package com.belrozo.videobox.conference.ui.container

import us.zoom.meeting.multitasking.controller.MultitaskingManager
import us.zoom.videomeetings.R

/** Which view holds the meeting's advisory messages. */
object AdvisoryMessageCenterContainerHelper {

    /**
     * The advisory container of the multitasking layout while the multitasking sheet shows,
     * otherwise the one of the meeting control panel.
     */
    fun getContainerId(): Int =
        if (MultitaskingManager.getController().isMultitaskingShowing()) {
            R.id.advisoryMessageCenterContainerInMultitasking
        } else {
            R.id.advisoryMessageCenterContainer
        }
}

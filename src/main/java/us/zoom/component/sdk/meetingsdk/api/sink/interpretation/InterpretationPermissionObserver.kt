package us.zoom.component.sdk.meetingsdk.api.sink.interpretation

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * userIDArray is paired by index with isAllowTalkArray or optionsArray, so entry i of one
 * describes the user at entry i of the other. Nothing here checks that the lengths match, so
 * iterate only up to the shorter array.
 */
interface InterpretationPermissionObserver {
    /**
     * This callback function will be fired when the talk permission of interpreters changes.
     * @param confInstInfo information of the current meeting.
     * @param userIDArray user ID list
     * @param isAllowTalkArray indicates whether the interpreter can speak
     */
    fun onTalkPermissionChanged(confInstInfo: ConfInstInfo, userIDArray: LongArray, isAllowTalkArray: BooleanArray): Unit =
        Unit

    /**
     * This callback function will be fired when interpretation options have been adjusted.
     * @param confInstInfo information of the current meeting.
     * @param userIDArray user ID list
     * @param optionsArray options permitted.
     */
    fun onInterpreterOptionsChanged(confInstInfo: ConfInstInfo, userIDArray: LongArray, optionsArray: LongArray): Unit =
        Unit

    /**
     * This callback function will be fired when interpreter's status is changed.
     * @param confInstInfo information of the current meeting.
     * @param oldStatus old interpreter status.
     * @param newStatus new interpreter status.
     */
    fun onInterpreterStatusChanged(confInstInfo: ConfInstInfo, oldStatus: Int, newStatus: Int): Unit =
        Unit
}

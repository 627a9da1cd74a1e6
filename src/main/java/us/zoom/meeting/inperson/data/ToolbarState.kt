/*
 * Models the toolbar as one of four variants: a default bar whose left slot is optional, a
 * recording control bar, a floating bar, or a mini bar.
 */
package us.zoom.meeting.inperson.data

import androidx.annotation.StringRes

sealed class ToolbarState {

    data class DefaultItem(
        val isRecordingInProgress: Boolean,
        val leftItem: ZmToolbarBtnItem? = null,
        val centerItem: ZmToolbarBtnItem,
        val rightItem: ZmToolbarBtnItem
    ) : ToolbarState()

    data class RecordingItem(val item: RecordingControlBarItem) : ToolbarState()

    /**
     * Only des and pause need values; the rest default to recording off, empty name and data, and
     * animation on.
     */
    data class FloatingItem(
        val isRecordingOn: Boolean = false,
        val eventName: String = "",
        val time: Long = 0L,
        val showAnimation: Boolean = true,
        val listData: List<Int> = emptyList(),
        @StringRes val des: Int,
        val pause: ZmToolbarBtnItem
    ) : ToolbarState()

    data class MiniItem(
        val pause: ZmToolbarBtnItem,
        val onBarClick: () -> Unit
    ) : ToolbarState()
}

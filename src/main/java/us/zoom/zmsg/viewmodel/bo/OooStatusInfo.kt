package us.zoom.zmsg.viewmodel.bo

/**
 * The user's out-of-office state from the calendar; times as the calendar status gives them.
 */
data class OooStatusInfo(
    val isUpdatePersonalNoteEnabled: Boolean,
    val isOutOfOffice: Boolean,
    val startTime: Long,
    val endTime: Long,
)

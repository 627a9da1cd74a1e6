/*
 * Carries the inputs for building out-of-office text. StatusNoteRepositoryImpl multiplies the
 * start and end times by 1000, so it treats them as seconds. The note text defaults to null.
 */
package us.zoom.zmsg.repository.statusNote.dto

data class StatusNoteInfoDTO(
    private val isUpadtePersonalNoteEnabled: Boolean,
    private val isOutOfOffice: Boolean,
    private val startTime:Long,
    private val endTime:Long,
    private val currentStatusNote: CharSequence? = null,
) {
    fun isPersonalNoteEnabled() = isUpadtePersonalNoteEnabled

    fun isOutOfOffice() = isOutOfOffice

    fun startTimeMillis() = startTime

    fun endTimeMillis() = endTime

    fun statusNoteText() = currentStatusNote
}

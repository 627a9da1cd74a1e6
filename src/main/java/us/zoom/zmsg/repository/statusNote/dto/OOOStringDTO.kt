/*
 * Holds the built out-of-office text and whether the current status note already contains the
 * out-of-office prefix.
 */
package us.zoom.zmsg.repository.statusNote.dto

data class OOOStringDTO(
    private val noteOfOOO: CharSequence?,
    private val isOOOStringPartOfStatusNote: Boolean,
) {
    fun getNoteText() = noteOfOOO

    fun isOutOfOfficePartOfStatusNote() = isOOOStringPartOfStatusNote
}

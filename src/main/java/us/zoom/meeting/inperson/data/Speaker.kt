/*
 * Sealed set of speaker row types sharing mutable id, message and time fields.
 */
package us.zoom.meeting.inperson.data

import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextDirection

/**
 * These vars sit outside each data subclass constructor, so equals, hashCode and copy ignore them.
 */
sealed class Speaker(
    var speakerId: Long = -1,
    var msgId: String = "",
    var isRenamed: Boolean = false,
    var originalTime: Long = -1
) {

    data class SpeakerContent(
        val msg: String,
        val time: String,
        val textDirection: TextDirection = TextDirection.Ltr,
        val alignment: Alignment.Horizontal = Alignment.Start
    ) : Speaker()

    data class DefaultSpeaker(val time: String, val onClick: (Int, String, String) -> Unit) :
        Speaker()

    data class UnknownSpeaker(val time: String) : Speaker()
}

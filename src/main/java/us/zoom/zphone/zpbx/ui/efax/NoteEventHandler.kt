/*
 * Hands each Event2<String> note event, unchanged, to the fragment's handleNoteEvent; nothing is
 * read or consumed here.
 */
package us.zoom.zphone.zpbx.ui.efax

import com.belrozo.videobox.repository.other.Event2

/** Forwards note events to the fragment. */
class NoteEventHandler(
    private val fragment: PBXFaxCreateFragment,
) : (Event2<String>) -> Unit {

    override fun invoke(event: Event2<String>) {
        fragment.handleNoteEvent(event)
    }
}

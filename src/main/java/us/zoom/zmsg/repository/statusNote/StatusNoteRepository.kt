/*
 * Declares status-note operations: saving the user's signature, reading a buddy's signature,
 * building out-of-office text and stripping it from a note. Read results come wrapped in Event2.
 */
package us.zoom.zmsg.repository.statusNote

import com.belrozo.videobox.repository.other.Event2
import us.zoom.zmsg.repository.statusNote.dto.OOOStringDTO
import us.zoom.zmsg.repository.statusNote.dto.StatusNoteInfoDTO

interface StatusNoteRepository {
    fun updateSignature(statusNote:String?) : String?
    fun setOutOfOfficeStr(outofofficeStr:String)
    fun getBuddySignature(jid: String): Event2<CharSequence?>
    fun getOutOfOfficeInfo(bo: StatusNoteInfoDTO): Event2<OOOStringDTO>
    fun stripOutOfOfficeNote(statusNote: CharSequence): CharSequence?
}

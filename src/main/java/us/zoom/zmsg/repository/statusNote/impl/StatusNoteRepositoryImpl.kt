/*
 * Saves, reads and formats status notes through the messenger. Out-of-office text is a label, then
 * a colon, then a formatted date range. getOutOfOfficeInfo builds that text, and
 * stripOutOfOfficeNote searches case-insensitively for the same label-plus-colon prefix to cut it
 * off. Both therefore depend on the label, which setOutOfOfficeStr sets only once. Signatures are
 * cut to 240 characters before they are saved.
 */
package us.zoom.zmsg.repository.statusNote.impl

import com.belrozo.videobox.repository.other.Event2
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.repository.statusNote.StatusNoteRepository
import us.zoom.zmsg.repository.statusNote.dto.OOOStringDTO
import us.zoom.zmsg.repository.statusNote.dto.StatusNoteInfoDTO

class StatusNoteRepositoryImpl(private val messengerInst: MessengerInstance) : StatusNoteRepository {

    private val COLON = ":"

    /**
     * Default label, including its leading spaces, used until setOutOfOfficeStr runs. It becomes
     * part of the prefix that stripping searches for.
     */
    private var outOfOfficeStr = "  Out of Office"

    /**
     * Makes the label write-once: every later setOutOfOfficeStr call is ignored, so text built
     * earlier still matches the prefix when stripping.
     */
    private var isOutOfOfficeStrSet = false

    private fun getOutOfOfficePrefix() = outOfOfficeStr + COLON

    private val MAX_SIGNATURE_LENGTH = 240

    /**
     * The limit counts UTF-16 chars, not bytes, so a 300-char note keeps its first 240. The text
     * is re-encoded through UTF-8 before the cut and through the default charset after it.
     */
    private fun truncateToLimit(txt: String): String {
        var s = String(txt.toByteArray(StandardCharsets.UTF_8), StandardCharsets.UTF_8)
        if (s.length >= MAX_SIGNATURE_LENGTH) {
            s = s.substring(0, MAX_SIGNATURE_LENGTH)
        }
        s = String(s.toByteArray(Charset.defaultCharset()), Charset.defaultCharset())
        return s
    }

    override fun setOutOfOfficeStr(outofofficeStr: String) {
        if (!isOutOfOfficeStrSet) {
            outOfOfficeStr = outofofficeStr
            isOutOfOfficeStrSet = true
        }
    }

    /**
     * Returns "" when there is no messenger or the connection is not good. An empty or null note
     * clears the signature even when offline and returns null. Otherwise it returns whatever
     * setUserSignature returns.
     */
    override fun updateSignature(statusNote: String?): String? {
        val zoomMessenger = messengerInst.zoomMessenger ?: return ""

        if (StringUtils.isEmptyOrNull(statusNote)) {
            zoomMessenger.setUserSignature("")
            return null
        } else {
            var txt = truncateToLimit(statusNote!!)
            if (!zoomMessenger.isConnectionGood) {
                return ""
            }
            return zoomMessenger.setUserSignature(txt)
        }
    }

    override fun getBuddySignature(jid: String): Event2<CharSequence?> {
        var signature:CharSequence? = null
        messengerInst.zoomMessenger?.let {
            signature = it.getBuddyWithJID(jid)?.signature
        }
        return Event2(signature)
    }

    override fun getOutOfOfficeInfo(bo: StatusNoteInfoDTO): Event2<OOOStringDTO> {
        var outOfOffice: String = getOutOfOfficePrefix()
        // Times are in seconds. When start and end fall on the same calendar day, the end is shown
        // as a time only, for example "Mon (3/4) 9:00 AM - 5:00 PM".
        val isSameDay = DateTimeUtils.isSameDay(bo.startTimeMillis() * 1000, bo.endTimeMillis() * 1000)
        if (isSameDay) {
            outOfOffice += formatTime(bo.startTimeMillis(), "EE (M/d) h:mm a") + " - " + formatTime(bo.endTimeMillis(), "h:mm a")
        } else {
            outOfOffice += formatTime(bo.startTimeMillis(), "EE (M/d) h:mm a") + " - " + formatTime(bo.endTimeMillis(), "EE (M/d) h:mm a")
        }
        // Case-insensitive check against the current prefix; false when the DTO has no note text.
        val isOutOfOfficePartOfStatusNote =
            bo.statusNoteText()?.contains(getOutOfOfficePrefix(), true) ?: false
        return Event2(
            OOOStringDTO(
                outOfOffice,
                isOutOfOfficePartOfStatusNote
            )
        )
    }
    /**
     * Returns the note unchanged when it lacks the prefix and null when it starts with the prefix.
     * Otherwise it returns the text before the first match, so "Busy  Out of Office:Mon..." gives
     * "Busy".
     */
    override fun stripOutOfOfficeNote(statusNote:CharSequence): CharSequence? {
        if(!statusNote.contains(getOutOfOfficePrefix(),true)){
            return statusNote
        }else if(statusNote.startsWith(getOutOfOfficePrefix(),true)){
            return null;
        }else{
            return statusNote.subSequence(0,statusNote.indexOf(getOutOfOfficePrefix(),0,true))
        }
    }


    /**
     * SimpleDateFormat uses the device's default locale and time zone, so the same seconds value
     * can print differently on different devices.
     */
    private fun formatTime(seconds: Long, formatPattern: String): String {
        val simpleDateFormat = SimpleDateFormat(formatPattern)
        val date = Date(seconds * 1000) // convert seconds to milliseconds
        return simpleDateFormat.format(date)
    }

}

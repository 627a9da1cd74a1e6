/*
 * Receives the file, its name, the appointment and the selected participant ids when the sheet's
 * send row is tapped.
 */
package ca.qualalor.oncallhealthandroid.helpers.sheet

import android.content.Intent
import ca.qualalor.oncallhealthandroid.models.Appointment

interface AttachFileSheetAdapterDelegate {
    fun didTapSendFile(fileData: Intent, fileName: String, appointment: Appointment, participantIds: List<Int>)
}

/*
 * Contract for roster pages that show appointments, forms and attachments for a division, or a
 * loading state.
 */
package ca.qualalor.oncallhealthandroid.roster

import ca.qualalor.oncallhealthandroid.models.AppointmentsFormsAttachments

import com.qualalor.oncallformkit.models.Division

interface RosterPagable {
    fun update(data: AppointmentsFormsAttachments, division: Division)
    fun setLoadingState()
}

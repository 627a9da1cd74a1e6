/*
 * Callback contract through which MoreActionsAdapter reports the tapped action and its
 * appointment.
 */
package ca.qualalor.oncallhealthandroid.appointments.pager

import ca.qualalor.oncallhealthandroid.models.Appointment

interface MoreActionsAdapterDelegate {
    fun didSelectRow(moreActions: MoreActionsAdapter.MoreActions, appointment: Appointment)
}

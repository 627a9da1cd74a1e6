/*
 * Tells the paging adapter how to diff rows: identity by appointment id within the same subtype,
 * and content by equality.
 */
package ca.qualalor.oncallhealthandroid.appointments.card

import androidx.recyclerview.widget.DiffUtil

internal object AppointmentsTabListItemComparator : DiffUtil.ItemCallback<AppointmentsTabListItem>() {

    override fun areItemsTheSame(oldItem: AppointmentsTabListItem,
                                 newItem: AppointmentsTabListItem): Boolean {
        // Different subtypes, or the two empty-state objects, are never the same item.
        return (oldItem is AppointmentsTabListItem.AppointmentListItem &&
            newItem is AppointmentsTabListItem.AppointmentListItem &&
            oldItem.appointment.id == newItem.appointment.id) ||

            (oldItem is AppointmentsTabListItem.PendingAppointmentListItem &&
                newItem is AppointmentsTabListItem.PendingAppointmentListItem &&
                oldItem.pendingAppointment.id == newItem.pendingAppointment.id)
    }

    /**
     * The item classes do not override equals, so this is true only for the same instance.
     */
    override fun areContentsTheSame(oldItem: AppointmentsTabListItem,
                                    newItem: AppointmentsTabListItem): Boolean = oldItem == newItem
}

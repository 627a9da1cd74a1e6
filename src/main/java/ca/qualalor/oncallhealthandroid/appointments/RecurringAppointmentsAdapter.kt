/*
 * Shows one RecurringSummaryAppointmentCard per appointment from a list fixed at construction,
 * inflating each card from a layout and passing it that appointment along with the shared contact,
 * loading flag, action-button flag, user provider and delegate. Only the loading flag can change
 * afterwards, and changing it redraws every card.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.components.RecurringSummaryAppointmentCard
import ca.qualalor.oncallhealthandroid.components.RecurringSummaryAppointmentCardDelegate
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.Contact

class RecurringAppointmentsAdapter(val context: Context, private val userProvider: UserProvider, val contact: Contact?,
                                   val appointments: List<Appointment>, private val showActionButton: Boolean, val delegate: RecurringSummaryAppointmentCardDelegate)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each assignment calls notifyDataSetChanged, even when the value is unchanged, so every
     * visible card is bound again with the new flag.
     */
    var loading: Boolean = false
    set(value) {
        field = value
        notifyDataSetChanged() }

    private class RecurringSummaryAppointmentCardViewHolder(itemView: RecurringSummaryAppointmentCard) : RecyclerView.ViewHolder(itemView) {
        val card = itemView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The cast needs the layout's root view to be a RecurringSummaryAppointmentCard, or it
        // throws ClassCastException; attachToRoot is false because RecyclerView attaches the view
        // itself.
        val item = LayoutInflater
            .from(context)
            .inflate(R.layout.item_summary_appointment_card, parent, false) as RecurringSummaryAppointmentCard

        return RecurringSummaryAppointmentCardViewHolder(item)
    }

    override fun getItemCount(): Int {
        return appointments.size
    }

    /**
     * Holders of any other type are skipped without binding. The last-item flag is true only at
     * index size - 1, so with 3 appointments only position 2 gets true.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? RecurringSummaryAppointmentCardViewHolder)
            ?.card
            ?.configure(
                appointments[position],
                contact,
                position == (appointments.size - 1),
                loading,
                showActionButton,
                userProvider,
                delegate
            )
    }
}

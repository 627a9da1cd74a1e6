/*
 * Shows an appointment's participants in a RecyclerView, with one ParticipantCardV2 per list
 * entry. onCreateViewHolder inflates each card and gives it spacing below. onBindViewHolder fills
 * the card for its position with that participant and the user from
 * userProvider.getLoggedInUser(), which is fetched again on every bind.
 */
package ca.qualalor.oncallhealthandroid.appointments.summary

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.components.ParticipantCardV2
import ca.qualalor.oncallhealthandroid.helpers.DensityCalculator
import ca.qualalor.oncallhealthandroid.models.Participant

class AppointmentSummaryParticipantsAdapter(
    val context: Context,
    val participants: List<Participant>,
    private val userProvider: UserProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private class ParticipantCardViewHolder(itemView: ParticipantCardV2) : RecyclerView.ViewHolder(itemView) {
        val card = itemView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The cast assumes the layout's root is a ParticipantCardV2. Inflating with the parent but
        // without attaching gives layoutParams of the parent's type, which the next line casts to
        // MarginLayoutParams.
        val v = LayoutInflater.from(context).inflate(R.layout.participant_card_v2, parent, false) as ParticipantCardV2
        val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        // Only the bottom margin is set, so stacked cards are spaced apart but sit flush at the
        // sides and top.
        layoutParams.setMargins(0, 0, 0, DensityCalculator.calculate(context, 8))
        return ParticipantCardViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ParticipantCardViewHolder is ever created, so this check never skips a row.
        if (holder is ParticipantCardViewHolder) {
            // The second configure parameter keeps its default value
            holder.card.configure(participants[position], user = userProvider.getLoggedInUser())
        }
    }

    override fun getItemCount() = participants.size
}

/*
 * Shows participants as checkbox cards and keeps the selected ones as a set of participant URL
 * strings. Tapping a card toggles its URL, tells the delegate and redraws the list, so the
 * checkbox states follow the set.
 */
package ca.qualalor.oncallhealthandroid.attachments.forms

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.components.CheckboxCard
import ca.qualalor.oncallhealthandroid.models.Participant

class AssignFormToParticipantsAdapter(val context: Context, var participants: List<Participant>) :
    RecyclerView.Adapter<AssignFormToParticipantsAdapter.CheckboxCardViewHolder>() {

    var delegate: AssignFormToParticipantsAdapterDelegate? = null
    /**
     * Keyed by URL string, so participants that share a URL toggle together. It is public so
     * owners can read the selection.
     */
    val selectedParticipantUrls = mutableSetOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckboxCardViewHolder {
        val formCard = LayoutInflater.from(context).inflate(R.layout.checkbox_card, parent, false) as CheckboxCard
        return CheckboxCardViewHolder(formCard)
    }

    override fun getItemCount(): Int {
        return participants.size
    }

    override fun onBindViewHolder(holder: CheckboxCardViewHolder, position: Int) {
        val participant = participants[position]
        // A null URL is checked as the string "null", which tapping never adds, so such cards stay
        // unchecked.
        holder.card.configure(
            CheckboxCard.CheckboxCardData(
                participant.name,
                participant.email,
                selectedParticipantUrls.contains(participant.url.toString())
            )
        )
        holder.card.setOnClickListener {
            // Participants with no URL cannot be selected and do not notify the delegate, though
            // the list still redraws.
            participant.url?.let {
                if (selectedParticipantUrls.contains(it.toString())) {
                    selectedParticipantUrls.remove(it.toString())
                } else {
                    selectedParticipantUrls.add(it.toString())
                }
                delegate?.didUpdateSelectedParticipants()
            }
            this.notifyDataSetChanged()
        }

    }


    class CheckboxCardViewHolder(val card: CheckboxCard): RecyclerView.ViewHolder(card)

}

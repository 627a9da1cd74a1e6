/*
 * Shows participants as rows with name, email and fee, plus optional edit and delete buttons.
 * onCreateViewHolder inflates a participant card, and onBindViewHolder fills it from the list. Row
 * taps and deletions are passed to the delegate. The list is shared with the caller, so a
 * confirmed delete removes the entry from the caller's own list and then redraws every row.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.displayAlert
import ca.qualalor.oncallhealthandroid.models.Participant

class ParticipantsAdapter(private val participants: MutableList<Participant>, private val context: Context,
                          private var mEditable: Boolean = true, private var mDeletable: Boolean = true) :
        RecyclerView.Adapter<ParticipantsAdapter.ViewHolder>() {

    /**
     * Receives row taps and deletion notices. While it is null, both are silently dropped through
     * the safe calls.
     */
    var delegate: ParticipantsAdapterDelegate? = null

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val mEditButton: ImageView = itemView.findViewById(R.id.edit)
        val mDeleteButton: ImageView = itemView.findViewById(R.id.delete)

        private val mNameView: TextView
        private val mEmailView: TextView
        private val mFeeView: TextView
        private val mDollarSign : TextView

        init {
            mNameView = itemView.findViewById<View>(R.id.name) as TextView
            mEmailView = itemView.findViewById<View>(R.id.email) as TextView
            mFeeView = itemView.findViewById<View>(R.id.fee) as TextView
            mDollarSign = itemView.findViewById<View>(R.id.dollar_sign) as TextView
        }

        fun setName(name: String?) {
            mNameView.text = name
            mNameView.setTextColor(context.resources.getColor(R.color.text))
        }

        fun setEmail(email: String) {
            // Emails longer than 45 characters keep their first 45 and get "..." added, so a
            // 50-character email shows as 48 characters.
            if (email.length > 45) mEmailView.text = "${email.substring(0, 45)}..."
            else mEmailView.text = email
            mEmailView.setTextColor(context.resources.getColor(R.color.text))
        }

        fun setFee(fee: Float) {

            // Always two decimals, so 12.5 shows as "12.50".
            mFeeView.text = String.format("%.2f", fee)
            // A zero fee hides both the amount and the dollar sign. INVISIBLE keeps their space,
            // so the row layout does not shift.
            if(fee == 0f)
            {
                mDollarSign.visibility = View.INVISIBLE
                mFeeView.visibility = View.INVISIBLE
            }
            else {
                mDollarSign.visibility = View.VISIBLE;
                mFeeView.visibility = View.VISIBLE
                mDollarSign.setTextColor(context.resources.getColor(R.color.text))
                mFeeView.setTextColor(context.resources.getColor(R.color.text))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.participant_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val participant = participants[position]

        viewHolder.setEmail(participant.email)
        viewHolder.setName(participant.name)
        // A missing fee is treated as zero, which hides the fee.
        viewHolder.setFee(participant.fee ?: 0f)

        // The row passes the position it was bound at, along with its participant.
        viewHolder.view.setOnClickListener { delegate?.didTapParticipant(participant, position) }

        // GONE frees the button's space, and its accessibility description is cleared to match.
        viewHolder.mEditButton.visibility = if(mEditable) View.VISIBLE else View.GONE
        viewHolder.mEditButton.contentDescription = if (mEditable) "Edit participant ${participant.name}" else ""

        if (mDeletable) {
            viewHolder.mDeleteButton.visibility = View.VISIBLE
            viewHolder.mDeleteButton.setOnClickListener {
                displayAlert(context, context.getString(R.string.delete_contact), context.getString(R.string.confirm_delete_participant),
                        context.getString(R.string.yes), context.getString(R.string.no), {
                    // The entry is removed before notifyDataSetChanged, so every row rebinds with
                    // updated positions and the delegate sees the list already shortened.
                    participants.removeAt(position)
                    notifyDataSetChanged()
                    delegate?.deleteParticipant()
                })
            }
            viewHolder.mDeleteButton.contentDescription = "Delete participant ${participant.name}"
        }
        else {
            viewHolder.mDeleteButton.visibility = View.GONE
        }

    }

    /**
     * Follows the shared list, so a deletion lowers the count at the next redraw.
     */
    override fun getItemCount(): Int {
        return participants.size
    }


}

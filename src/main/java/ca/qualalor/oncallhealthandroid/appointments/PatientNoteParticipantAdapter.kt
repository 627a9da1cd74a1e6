/*
 * A LinearLayout that inflates a participant summary into itself. The secondary constructor fills
 * in the name, the email in parentheses and the fee.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ca.qualalor.oncallhealthandroid.databinding.ItemParticipantSummaryBinding
import ca.qualalor.oncallhealthandroid.models.Participant

class PatientNoteParticipantAdapter(
    context: Context?,
    attributeSet: AttributeSet?
) :
    LinearLayout(context, attributeSet) {

    private val binding: ItemParticipantSummaryBinding

    init {
        // Passing true attaches the inflated views as children of this layout. The init block runs
        // before the secondary constructor's body, so binding is ready there.
        binding = ItemParticipantSummaryBinding.inflate(LayoutInflater.from(context), this, true)
    }


    constructor(context: Context?, attributeSet: AttributeSet?, participant: Participant, fee: String?) : this(context, attributeSet) {
        binding.title.text = participant.name
        binding.email.text = "(${participant.email})"
        // A given fee string is shown as is. Null or empty falls back to the participant's fee as
        // dollars, so 7.5 becomes "$7.50" and null becomes "$0.00".
        binding.fee.text = if (fee.isNullOrEmpty()) {
            val formattedString = String.format("%.2f", participant.fee ?: 0f)
            "$$formattedString"
        }
        else {
            fee
        }
    }
}

/*
 * Fills a bottom sheet list with a title row followed by one row per appointment participant,
 * showing each name, an optional email and an invoice icon. Position 0 is always the header, and
 * every later position maps to participants[position - 1]. Tapping an invoice icon passes that
 * participant's invoice URL, as a string, to the delegate if one is set.
 */
package ca.qualalor.oncallhealthandroid.helpers.sheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.sheet.BottomSheetConfiguration.HeaderViewHolder
import ca.qualalor.oncallhealthandroid.helpers.sheet.BottomSheetConfiguration.TextIconViewHolder
import ca.qualalor.oncallhealthandroid.helpers.sheet.BottomSheetConfiguration.ViewHolderType
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.OnCallAppointment
import ca.qualalor.oncallhealthandroid.models.isOwnedBy
import ca.qualalor.oncallhealthandroid.models.showInvoice
import com.qualalor.oncallformkit.models.User

class ParticipantListSheetAdapter(
    private val context: Context,
    private val currentUser: User,
    private val appointment: Appointment,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by the host; while it is null, icon taps do nothing.
     */
    var delegate: ParticipantListSheetAdapterDelegate? = null

    /**
     * Only position 0 gets the header type, which matches the +1 in getItemCount and the -1 index
     * in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            ViewHolderType.HEADER.value
        } else {
            ViewHolderType.ICON.value
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(context).let {
            if (viewType == ViewHolderType.HEADER.value) {
                HeaderViewHolder(
                    it.inflate(
                        R.layout.bottom_sheet_header,
                        parent,
                        false
                    )
                )
            } else {
                TextIconViewHolder(
                    it.inflate(
                        R.layout.item_text_icon_row,
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        // We show all participants + 1 extra for the list title text
        return appointment.participants.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder matches at most one of these casts, so only one of the two blocks below runs
        // for a given row.
        val headerViewHolder = holder as? HeaderViewHolder
        val detailViewHolder = holder as? TextIconViewHolder

        headerViewHolder?.title?.text = context.resources.getString(R.string.participant_list)
        headerViewHolder?.subtitle?.visibility = View.GONE


        detailViewHolder?.apply {
            // Position 1 shows participants[0]; position 0 never reaches this block because it
            // gets a header holder.
            val participant = appointment.participants[position - 1]
            title.text = participant.name
            icon.setImageResource(R.drawable.ic_receipt)
            // The else branch sets VISIBLE again because a recycled row may still have its
            // subtitle hidden from an earlier participant.
            if (participant.email.isEmpty()) subtitle.visibility =
                View.GONE else {
                subtitle.visibility = View.VISIBLE
                subtitle.text = participant.email
            }
            // Filter elements
            if ((appointment as OnCallAppointment).isOwnedBy(currentUser) || participant.email == currentUser.email) {
                icon.visibility = if (participant.showInvoice) View.VISIBLE else View.GONE
            } else icon.visibility = View.GONE

            // The listener is attached even when the icon is hidden, and a null patientInvoiceUrl
            // makes a tap do nothing.
            icon.setOnClickListener {
                participant.patientInvoiceUrl?.let { url ->
                    delegate?.didTapParticipantInvoiceButton(url = url.toString())
                }
            }
            // With an empty email the text ends in a trailing ", ".
            icon.contentDescription =
                "View invoice for ${participant.name}, ${participant.email.takeIf { it.isNotEmpty() } ?: ""}"

        }
    }
}

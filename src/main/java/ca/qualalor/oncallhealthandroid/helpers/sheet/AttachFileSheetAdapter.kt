/*
 * Builds the rows of a bottom sheet for sending one file to an appointment's participants: a
 * header with the file name, one switch per eligible participant, and a final send row. The init
 * block fixes the eligible list and starts every eligible participant as selected. Switches add to
 * or remove from that shared set. Tapping the send row passes the selected participants' non-null
 * ids to the delegate, which must be assigned before the tap or nothing happens.
 */
package ca.qualalor.oncallhealthandroid.helpers.sheet

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.Participant

class AttachFileSheetAdapter(
    private val context: Activity,
    private val userProvider: UserProvider,
    private val appointment: Appointment,
    private val fileData: Intent,
    private val fileName: String,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    var delegate: AttachFileSheetAdapterDelegate? = null
    /**
     * Participants the file will be shared with. Init resets it to the eligible list before any
     * row is bound, so the first copy of all participants never reaches the delegate.
     */
    private var visibleTo: MutableSet<Participant> = appointment.participants.toMutableSet()
    private var eligibleParticipants = appointment.participants

    init {
        // For a patient, the logged-in user's own entry is dropped by matching email, so they get
        // no switch for themselves. Other users see every participant.
        if (userProvider.getLoggedInUser()?.isPatient == true) {
            eligibleParticipants = appointment.participants.filter {
                userProvider.getLoggedInUser()?.email != it.email
            }
        }
        visibleTo = eligibleParticipants.toMutableSet()
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> BottomSheetConfiguration.ViewHolderType.HEADER.value
            // Example: with 3 eligible participants itemCount is 5, so position 0 is the header, 1
            // to 3 are switches and 4 is the send row.
            position < itemCount - 1 -> BottomSheetConfiguration.ViewHolderType.TOGGLE.value
            else -> BottomSheetConfiguration.ViewHolderType.ICON.value
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(context)

        viewHolder = if (viewType == BottomSheetConfiguration.ViewHolderType.HEADER.value ) {
            val view = inflater.inflate(R.layout.bottom_sheet_header, parent, false)
            BottomSheetConfiguration.HeaderViewHolder(view)
        } else if (viewType == BottomSheetConfiguration.ViewHolderType.TOGGLE.value) {
            val view = inflater.inflate(R.layout.item_toggle_row, parent, false)
            BottomSheetConfiguration.ToggleViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_text_icon_row, parent, false)
            BottomSheetConfiguration.TextIconViewHolder(view)
        }

        return viewHolder
    }

    override fun getItemCount() : Int {
        return eligibleParticipants.size + 2 // header and attach file row
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val headerHolder = holder as? BottomSheetConfiguration.HeaderViewHolder
        headerHolder?.let {
            it.title.text = fileName
            it.subtitle.text = context.resources.getString(R.string.attach_file_instructions)
        }

        val toggleHolder = holder as? BottomSheetConfiguration.ToggleViewHolder
        toggleHolder?.let {viewHolder ->
            val particpant = eligibleParticipants[position - 1]
            viewHolder.title.text = particpant.name
            // The old listener is cleared before setting isChecked. Otherwise, restoring state on
            // a recycled view would fire the previous row's listener and change visibleTo for a
            // different participant.
            viewHolder.toggle.setOnCheckedChangeListener(null)
            viewHolder.toggle.isChecked = visibleTo.contains(particpant)
            viewHolder.toggle.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    visibleTo.add(particpant)
                } else {
                    visibleTo.remove(particpant)
                }
            }
        }

        val textItemHolder = holder as? BottomSheetConfiguration.TextIconViewHolder

        textItemHolder?.let {
            it.title.text = context.resources.getString(R.string.attach_file)
            it.title.setTextColor(
                ContextCompat.getColor(context, R.color.colorPrimary)
            )
            it.subtitle.visibility = View.GONE

            it.item.setOnClickListener {
                delegate?.didTapSendFile(
                    fileData,
                    fileName,
                    appointment,
                    visibleTo.toList().mapNotNull { user -> user.id }
                )
            }
        }
    }

}

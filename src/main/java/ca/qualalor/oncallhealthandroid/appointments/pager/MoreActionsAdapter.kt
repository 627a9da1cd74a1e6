/*
 * Builds a bottom-sheet list of actions for one appointment, one icon-style row per supported
 * action. The action list is fixed at construction from the view model's flags, so edit and cancel
 * rows appear only if those flags were true at that moment. Tapping a row forwards the action and
 * the appointment to the delegate.
 */
package ca.qualalor.oncallhealthandroid.appointments.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.sheet.BottomSheetConfiguration
import ca.qualalor.oncallhealthandroid.models.Appointment

class MoreActionsAdapter(
    private val context: Context,
    private val appointment: Appointment,
    private val viewModel: MoreActionsViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * With no delegate set, a tap on a row does nothing.
     */
    var delegate: MoreActionsAdapterDelegate? = null
    /**
     * listOfNotNull drops the null entries, so rows follow this order and number four to six.
     */
    private val supportedActions: List<MoreActions> = listOfNotNull(
        MoreActions.VIEW_APPOINTMENT_SUMMARY,
        MoreActions.VIEW_DOCUMENTS,
        MoreActions.ASSIGN_FORM,
        MoreActions.ATTACH_FILE,
        if (viewModel.showEditAppointment) MoreActions.EDIT_APPOINTMENT else null,
        if (viewModel.showCancelAppointment) MoreActions.CANCEL_APPOINTMENT else null
    )

    /**
     * textRes holds the string resource id used as the row title.
     */
    enum class MoreActions(val textRes: Int) {
        VIEW_APPOINTMENT_SUMMARY(R.string.view_appointment_summary),
        VIEW_DOCUMENTS(R.string.view_documents),
        ASSIGN_FORM(R.string.assign_form),
        ATTACH_FILE(R.string.attach_file),
        EDIT_APPOINTMENT(R.string.l_edit_appointment),
        CANCEL_APPOINTMENT(R.string.cancel_appointment)
    }

    /**
     * Every row uses the same icon view type, so onCreateViewHolder's single branch always
     * applies.
     */
    override fun getItemViewType(position: Int): Int {
        return BottomSheetConfiguration.ViewHolderType.ICON.value
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            else -> {
                val item = inflater.inflate(R.layout.item_text_icon_row, parent, false)
                BottomSheetConfiguration.TextIconViewHolder(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return this.supportedActions.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is BottomSheetConfiguration.TextIconViewHolder -> {
                // getOrNull makes an out-of-range position return early instead of throwing.
                val moreAction = this.supportedActions.getOrNull(position) ?: return
                holder.title.setText(moreAction.textRes)
                holder.subtitle.visibility = View.GONE
                // The cancel row is the only one given the alert text color.
                if (moreAction == MoreActions.CANCEL_APPOINTMENT) {
                    holder.title.setTextColor(ContextCompat.getColor(context, R.color.alert))
                }
                // The listener captures this row's action, so each bind replaces whatever listener
                // a reused holder had.
                holder.item.setOnClickListener {
                    delegate?.didSelectRow(moreAction, appointment)
                }
            }
        }
    }
}

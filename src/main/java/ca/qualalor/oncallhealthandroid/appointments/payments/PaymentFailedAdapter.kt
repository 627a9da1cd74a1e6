/*
 * Lists participants whose payment failed and tracks a selection state for each row, keyed by row
 * position. The host builds the adapter with the secondary constructor, and the user taps rows
 * during the select stage. beginProcessingPayments then narrows the list to the selected rows and
 * switches to the process stage. Results arrive through updateStatusForParticipant, and
 * processingComplete moves to review. Each change redraws every row from selectedRows, and
 * selection changes are reported to the delegate as whether any row is selected.
 */
package ca.qualalor.oncallhealthandroid.appointments.payments

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.DensityCalculator
import ca.qualalor.oncallhealthandroid.helpers.toFeeFloat
import ca.qualalor.oncallhealthandroid.models.Participant

import kotlin.properties.Delegates

/**
 * The empty primary constructor leaves context, failedParticipants and delegate uninitialized, so
 * the secondary constructor must run before the adapter is attached.
 */
class PaymentFailedAdapter() : RecyclerView.Adapter<PaymentFailedAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var participantName : TextView
        var participantEmail : TextView
        var fee : TextView
        var iconImageView : ImageView
        var leftBorder : View
        var rightBorder : View
        var topBorder : View
        var bottomBorder : View

        init {
            participantName = itemView.findViewById(R.id.name)
            participantEmail = itemView.findViewById(R.id.email)
            fee = itemView.findViewById(R.id.fee)
            iconImageView = itemView.findViewById(R.id.icon)
            leftBorder = itemView.findViewById(R.id.left_border)
            rightBorder = itemView.findViewById(R.id.right_border)
            topBorder = itemView.findViewById(R.id.top_border)
            bottomBorder = itemView.findViewById(R.id.bottom_border)
        }
    }

    /**
     * Rows respond to taps only in the select stage; process and review just display progress and
     * results.
     */
    enum class Stage {
        select,
        process,
        review
    }

    /**
     * partiallySelected marks the row directly below a selected row, whose highlighted top border
     * closes the outline of the selected row above it.
     */
    enum class SelectionState {
        selected, notSelected, partiallySelected, processing, processed, failed
    }

    constructor(
        context : Activity,
        failedParticipants : List<Participant>,
        delegate: PaymentFailedAdapterDelegate
    ) : this() {
        this.context = context
        this.failedParticipants = failedParticipants
        this.delegate = delegate
        // Seeds every row as notSelected so tappedRow's comparisons match; a row missing from the
        // map would read as null.
        for (entry in failedParticipants.withIndex()) {
            selectedRows[entry.index] = SelectionState.notSelected
        }
    }

    private lateinit var context : Context
    private lateinit var failedParticipants : List<Participant>
    private lateinit var delegate : PaymentFailedAdapterDelegate
    /**
     * Assigning a new stage redraws every row.
     */
    var stage : Stage by Delegates.observable(Stage.select) { prop, old, new ->
        notifyDataSetChanged()
    }
    /**
     * Keys are positions in the current failedParticipants list, so the map is rebuilt whenever
     * that list is replaced.
     */
    private var selectedRows = HashMap<Int, SelectionState>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentFailedAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_participant_payment_failed, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return failedParticipants.size
    }

    override fun onBindViewHolder(holder: PaymentFailedAdapter.ViewHolder, position: Int) {
        val participant = failedParticipants[position]

        // Only the last row shows a bottom border, because each other row's bottom edge is drawn
        // by the next row's top border. A single row is both first and last and falls to the
        // VISIBLE branch.
        if (position == 0 && failedParticipants.size > 1) {
            holder.bottomBorder.visibility = View.GONE
        } else if (position == failedParticipants.size - 1) {
            holder.bottomBorder.visibility = View.VISIBLE
        } else {
            holder.bottomBorder.visibility = View.GONE
        }

        holder.participantName.text = participant.name
        holder.participantEmail.text = participant.email
        // Prefers the charge amount converted by toFeeFloat and falls back to participant.fee when
        // the charge or its amount is null.
        holder.fee.text = String.format("$%.2f", participant.charge?.amount?.toFeeFloat() ?: participant.fee)
        // Resets the email colour on every bind because a recycled holder may still carry the
        // alert colour from a failed row.
        holder.participantEmail.setTextColor(ContextCompat.getColor(context, R.color.text))

        when (selectedRows[position]) {
            SelectionState.selected -> {
                setRowBackground(holder)
                updateBorder(true, holder)
            }
            SelectionState.notSelected -> {
                removeRowBackground(holder)
                updateBorder(false, holder)
            }
            // Draws the top border in the primary colour so it forms the bottom edge of the
            // selected row above.
            SelectionState.partiallySelected -> {
                removeRowBackground(holder)
                updateBorder(false, holder)
                holder.topBorder.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
            }
            SelectionState.processing -> {
                setRowBackground(holder)
                updateBorder(false, holder)
                holder.participantEmail.text = context.getString(R.string.processing_payment)
            }
            SelectionState.processed -> {
                removeRowBackground(holder)
                updateBorder(false, holder)
                holder.participantEmail.text = context.getString(R.string.processed)
                holder.iconImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_check_circle
                    )
                )
                holder.iconImageView.clearColorFilter()
                holder.iconImageView.visibility = View.VISIBLE
            }
            SelectionState.failed -> {
                removeRowBackground(holder)
                updateBorder(false, holder)
                holder.participantEmail.text = context.getString(R.string.failed_processing)
                holder.participantEmail.setTextColor(ContextCompat.getColor(context, R.color.alert))
                holder.iconImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_close
                    )
                )
                holder.iconImageView.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.alert
                    )
                )
                holder.iconImageView.visibility = View.VISIBLE
            }
            // A position absent from the map keeps its stroke, background and icon from earlier
            // binds.
            null -> {}
        }

        // The listener captures the position at bind time, and each notifyDataSetChanged rebinds
        // it.
        holder.itemView.setOnClickListener {
            tappedRow(position)
        }
    }

    /**
     * Overwrites every state, including partiallySelected, so all rows draw as fully selected.
     */
    fun selectAll() {
        for (entry in failedParticipants.withIndex()) {
            selectedRows[entry.index] = SelectionState.selected
        }
        delegate.participantSelectionUdated(true)

        notifyDataSetChanged()
    }

    fun beginProcessingPayments() : List<Participant> {
        val selectedParticipants = mutableListOf<Participant>()
        // Renumbers the kept rows from zero. For example, if rows 0 and 2 of three are selected,
        // they become rows 0 and 1, which matches the order of the returned list.
        var subIndex = 0
        val updatedSelectedRows = HashMap<Int, SelectionState>()

        for ((index, participant) in failedParticipants.withIndex()) {
            if (selectedRows[index] != SelectionState.selected) { continue }
            updatedSelectedRows[subIndex] = SelectionState.processing
            subIndex++
            selectedParticipants.add(participant)
        }

        failedParticipants = selectedParticipants
        selectedRows = updatedSelectedRows

        // Set last so the redraw triggered by the stage change sees the new list and map together.
        stage = Stage.process

        return selectedParticipants
    }

    fun processingComplete() {
        stage = Stage.review
    }

    /**
     * index is a position in the list returned by beginProcessingPayments, not in the original
     * list.
     */
    fun updateStatusForParticipant(index: Int, processed: Boolean) {
        selectedRows[index] = if (processed) { SelectionState.processed } else { SelectionState.failed }

        notifyDataSetChanged()
    }

    private fun updateBorder(selected: Boolean, holder: ViewHolder) {
        val strokeColor: Int
        if (selected) {
            strokeColor = ContextCompat.getColor(context, R.color.colorPrimary)
        } else {
            strokeColor = ContextCompat.getColor(context, R.color.stroke)
        }
        holder.topBorder.setBackgroundColor(strokeColor)
        holder.bottomBorder.setBackgroundColor(strokeColor)
        holder.rightBorder.setBackgroundColor(strokeColor)
        holder.leftBorder.setBackgroundColor(strokeColor)

        val params : ViewGroup.LayoutParams = holder.leftBorder.layoutParams
        // DensityCalculator.calculate gets 4 for a selected row and 1 otherwise, which thickens
        // only the left border.
        params.width = if (selected) { DensityCalculator.calculate(context, 4) } else { DensityCalculator.calculate(context, 1) }
    }

    private fun removeRowBackground(holder: ViewHolder) {
        holder.itemView.background = ContextCompat.getDrawable(context, R.color.white)
        // Restores full opacity because setRowBackground lowers alpha to 25 of 255 for a faint
        // tint.
        holder.itemView.background.alpha = 255
    }

    private fun setRowBackground(holder: ViewHolder) {
        holder.itemView.background = ContextCompat.getDrawable(context, R.color.colorPrimary)
        holder.itemView.background.alpha = 25
    }

    /**
     * Taps toggle a row between selected and not selected while keeping the partiallySelected
     * marker on the row below. Lookups past either end return null and match no state. Example:
     * tap row 0, so row 0 becomes selected and row 1 partial. Tap row 1, so row 1 becomes selected
     * and row 2 partial. Tap row 0 again, so row 0 becomes notSelected and row 1 stays selected.
     */
    private fun tappedRow(position: Int) {
        if (stage != Stage.select) { return }

        if (selectedRows[position] == SelectionState.notSelected || selectedRows[position] == SelectionState.partiallySelected) {
            selectedRows[position] = SelectionState.selected
            if (selectedRows[position + 1] == SelectionState.notSelected) {
                selectedRows[position + 1] = SelectionState.partiallySelected
            }
        } else {
            // A deselected row below a selected one becomes partial so the outline above stays
            // closed.
            if (selectedRows[position - 1] == SelectionState.selected) {
                selectedRows[position] = SelectionState.partiallySelected
            } else {
                selectedRows[position] = SelectionState.notSelected
            }
            if (selectedRows[position + 1] == SelectionState.partiallySelected) {
                selectedRows[position + 1] = SelectionState.notSelected
            }
        }

        // The delegate receives true while at least one row is fully selected.
        val selected = selectedRows.filterValues { it == SelectionState.selected }
        delegate.participantSelectionUdated(selected.isNotEmpty())

        notifyDataSetChanged()
    }
}

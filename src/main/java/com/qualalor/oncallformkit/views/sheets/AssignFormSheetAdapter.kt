/*
 * Drives a bottom-sheet list for choosing which participants receive a form: a header row, an
 * optional select-all row, one checkbox row per participant and a final assign button. The adapter
 * is also the delegate of its checkbox, select-all and button rows, so taps come back here, update
 * the shared selection set and loading flag, and refresh only the rows whose look changes. Tapping
 * the button hands the selection to delegate. The row layout depends on participants.size, so
 * getItemCount, getItemViewType and the offset in onBindViewHolder must agree.
 */
package com.qualalor.oncallformkit.views.sheets

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualalor.oncallformkit.R
import com.qualalor.oncallformkit.components.sheet.ActionButtonRow
import com.qualalor.oncallformkit.components.sheet.ActionButtonRowDelegate
import com.qualalor.oncallformkit.components.sheet.CheckboxRow
import com.qualalor.oncallformkit.components.sheet.CheckboxRowDelegate
import com.qualalor.oncallformkit.components.sheet.TextButtonRow
import com.qualalor.oncallformkit.components.sheet.TextButtonRowDelegate
import com.qualalor.oncallformkit.components.sheet.TextRow
import com.qualalor.oncallformkit.models.Form
import com.qualalor.oncallformkit.models.OnCallParticipant
import com.qualalor.oncallformkit.views.sheets.BottomSheetConfiguration.ActionButtonViewHolder
import com.qualalor.oncallformkit.views.sheets.BottomSheetConfiguration.CheckboxViewHolder
import com.qualalor.oncallformkit.views.sheets.BottomSheetConfiguration.TextButtonViewHolder
import com.qualalor.oncallformkit.views.sheets.BottomSheetConfiguration.TextViewHolder
import com.qualalor.oncallformkit.views.sheets.BottomSheetConfiguration.ViewHolderType

internal class AssignFormSheetAdapter(
    val context: Activity,
    var participants: List<OnCallParticipant>,
    var form: Form
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ActionButtonRowDelegate,
    CheckboxRowDelegate,
    TextButtonRowDelegate {

    /**
     * Receives the selected participants when the assign button is tapped; while null, a tap only
     * switches the button to loading.
     */
    var delegate: AssignFormSheetAdapterDelegate? = null

    /**
     * Set once the assign button is tapped, so the button row shows loading instead of enabled or
     * disabled.
     */
    private var isAssigningForm: Boolean = false
    /**
     * Current choice, kept as a set so checking a participant already present leaves one entry;
     * select-all clears and refills it.
     */
    private val selectedParticipants = mutableSetOf<OnCallParticipant>()

    /**
     * Text header
     * Select all
     * Checkbox column
     * Action Button
     */

    override fun getItemViewType(position: Int): Int {

        // With 3 participants itemCount is 6: position 0 is the header, 1 select-all, 2 to 4
        // checkboxes and 5 the button. With 1 participant there is no select-all row, and with 0
        // participants position 1 is already the button.
        return when {
            position == 0 -> ViewHolderType.TEXT.value
            position == 1 && participants.size > 1-> ViewHolderType.TEXT_BUTTON.value
            position < itemCount - 1 -> ViewHolderType.CHECKBOX.value
            else -> ViewHolderType.ACTION_BUTTON.value
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(context)

        return when {
            (viewType == ViewHolderType.TEXT.value) -> {
                val textRow = inflater.inflate(R.layout.text_row, parent, false) as TextRow
                TextViewHolder(textRow)
            }

            (viewType == ViewHolderType.TEXT_BUTTON.value) -> {
                val textRow = inflater.inflate(R.layout.text_button_row, parent, false) as TextButtonRow
                TextButtonViewHolder(textRow)
            }

            (viewType == ViewHolderType.CHECKBOX.value) -> {
                val checkboxRow = inflater.inflate(R.layout.checkbox_row, parent, false) as CheckboxRow
                CheckboxViewHolder(checkboxRow)
            }

            else -> {
                val actionButtonRow = inflater.inflate(R.layout.action_button_row, parent, false) as ActionButtonRow
                ActionButtonViewHolder(actionButtonRow)
            }
        }
    }

    override fun getItemCount(): Int {

        // Two fixed rows (header and button), plus the select-all row only when there is more than
        // one participant.
        return if (this.participants.size <= 1) {
            this.participants.size + 2
        } else {
            this.participants.size + 3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is TextViewHolder) {
            holder.view.configure(TextRow.TextConfiguration(context.getString(R.string.ocf_select_who)))
        }

        if (holder is CheckboxViewHolder) {

            // Skips the header and the select-all row, or only the header when there is a single
            // participant; with 3 participants, position 3 maps to participant index 1.
            var offset = 2
            if (participants.size == 1) {
                offset = 1
            }

            val correctedPosition: Int = position - offset
            val participant = participants.getOrNull(correctedPosition)

            if (participant != null) {
                holder.view.delegate = this
                // correctedPosition becomes the row's id, which didToggleCheckbox reads back as an
                // index into participants.
                holder.view.configure(CheckboxRow.CheckboxConfiguration(selectedParticipants.contains(participant), participant.fullName, correctedPosition))
            }
        }

        if (holder is TextButtonViewHolder) {

            holder.view.configure(TextButtonRow.TextConfiguration(context.getString(R.string.ocf_select_all)))
            holder.view.delegate = this
        }

        if (holder is ActionButtonViewHolder) {

            // Loading takes precedence over the selection, so the button stays loading even if
            // checkboxes change afterwards.
            val buttonState: ActionButtonRow.State = when {
                isAssigningForm -> ActionButtonRow.State.loading
                selectedParticipants.isNotEmpty() -> ActionButtonRow.State.enabled
                else -> ActionButtonRow.State.disabled
            }

            holder.view.configure(ActionButtonRow.ActionButtonConfiguration(context.getString(R.string.ocf_assign), buttonState))
            holder.view.delegate = this
        }
    }

    override fun didTapButton() {

        isAssigningForm = true
        // Rebinds only the last row so it shows loading before the delegate is called.
        notifyItemChanged(itemCount - 1)

        this.delegate?.didTapAssignForm(selectedParticipants.toList())
    }

    override fun didToggleCheckbox(isChecked: Boolean, id: Int) {

        val selectedCount: Int = selectedParticipants.size
        val participant: OnCallParticipant? = participants.getOrNull(id)

        participant?.let {

            if (isChecked) {
                selectedParticipants.add(participant)

            } else {
                selectedParticipants.remove(participant)
            }

            // The button row is refreshed only when the selection crosses between empty and
            // non-empty, since only then its enabled or disabled state changes: going from 0 to 1
            // refreshes it, going from 2 to 1 does not.
            val wasEmpty = selectedCount == 0 && selectedParticipants.isNotEmpty()
            val isEmpty = selectedCount > 0 && selectedParticipants.isEmpty()

            if (wasEmpty || isEmpty) {
                notifyItemChanged(itemCount - 1)
            }
        }
    }

    override fun didTapTextButton() {

        selectedParticipants.clear()
        selectedParticipants.addAll(participants)
        // Rebinds every row so each checkbox shows as checked and the button becomes enabled.
        notifyDataSetChanged()
    }
}

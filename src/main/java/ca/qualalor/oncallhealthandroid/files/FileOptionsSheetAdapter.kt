/*
 * Drives a bottom sheet that shows one attachment's details, lets the user choose which
 * participants may view it and offers a delete action. Rows are laid out by position: a header,
 * one toggle per participant, then a single delete row. The toggles edit visibleTo, which starts
 * as the participants listed in the attachment's accessibleTo. The delete row reports its tap
 * through delegate.
 */
package ca.qualalor.oncallhealthandroid.files

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.sheet.BottomSheetConfiguration.HeaderViewHolder
import ca.qualalor.oncallhealthandroid.helpers.sheet.BottomSheetConfiguration.TextIconViewHolder
import ca.qualalor.oncallhealthandroid.helpers.sheet.BottomSheetConfiguration.ToggleViewHolder
import ca.qualalor.oncallhealthandroid.helpers.sheet.BottomSheetConfiguration.ViewHolderType
import ca.qualalor.oncallhealthandroid.models.Participant

import com.qualalor.oncallformkit.models.Attachment

import java.text.SimpleDateFormat

class FileOptionsSheetAdapter(val context: Context,
                              val participants: List<Participant>,
                              val attachment: Attachment): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the delete tap; while it is null, tapping the delete row does nothing.
     */
    var delegate: FileOptionsSheetAdapterDelegate? = null
    /**
     * The toggle rows change this in place, so it holds the current selection rather than the
     * attachment's original access list.
     */
    val visibleTo = participants.filter {
        attachment.accessibleTo.contains(it.id)
    }.toMutableList()

    /**
     * Example: with 3 participants itemCount is 5, so position 0 is the header, positions 1 to 3
     * are toggles and position 4 is the delete row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            ViewHolderType.HEADER.value
        } else if (position < itemCount - 1) {
            ViewHolderType.TOGGLE.value
        } else {
            ViewHolderType.ICON.value
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(context)

        return if (viewType == ViewHolderType.HEADER.value) {
            val view = inflater.inflate(R.layout.bottom_sheet_header, parent, false)
            HeaderViewHolder(view)
        } else if (viewType == ViewHolderType.TOGGLE.value) {
            val view = inflater.inflate(R.layout.item_toggle_row, parent, false)
            ToggleViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_text_icon_row, parent, false)
            TextIconViewHolder(view)
        }
    }

    /**
     * The two extra rows are the header and the delete row.
     */
    override fun getItemCount(): Int {
        return participants.count() + 2
    }

    /**
     * Each holder is bound by its runtime type rather than by viewType. Every branch sets all the
     * fields it shows, because holders are recycled.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val headerHolder = holder as? HeaderViewHolder
        if (headerHolder != null) {

            headerHolder.title.text = attachment.displayName

            attachment.createdAt?.let {
                // The pattern gives an abbreviated month, the day and a four-digit year in the
                // device's default locale.
                val format = SimpleDateFormat("MMM d, yyyy")
                headerHolder.subtitle.text = context.getString(R.string.uploaded) + " " + format.format(it)
                headerHolder.subtitle.visibility = View.VISIBLE
            } ?: run {
                // This must be hidden explicitly, since a recycled header may have a visible
                // subtitle.
                headerHolder.subtitle.visibility = View.GONE
            }
        }

        val toggleHolder = holder as? ToggleViewHolder
        if (toggleHolder != null) {

            // Minus one for the header row at position 0.
            val participant = participants[position - 1]
            toggleHolder.title.text = participant.name
            // Cleared first because a recycled toggle still carries the previous participant's
            // listener, which setting isChecked below would fire, adding or removing the wrong
            // participant.
            toggleHolder.toggle.setOnCheckedChangeListener(null)
            toggleHolder.toggle.isChecked = visibleTo.contains(participant)
            toggleHolder.toggle.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    visibleTo.add(participant)
                } else {
                    visibleTo.remove(participant)
                }
                // Rebuilt after each change so accessibility services announce the new state.
                toggleHolder.toggle.contentDescription = "Change whether " +
                        participant.name +
                        " can view this file, current value is " +
                        if (toggleHolder.toggle.isChecked) "On" else "Off"
            }
            toggleHolder.toggle.contentDescription = "Change whether " +
                    participant.name +
                    " can view this file, current value is " +
                    if (toggleHolder.toggle.isChecked) "On" else "Off"
        }

        val textIconHolder = holder as? TextIconViewHolder
        if (textIconHolder != null) {
            textIconHolder.title.setText(R.string.remove_file)
            textIconHolder.subtitle.visibility = View.GONE
            textIconHolder.icon.setImageResource(R.drawable.ic_trash_alt)
            textIconHolder.title.setTextColor(ContextCompat.getColor(context, R.color.alert))
            textIconHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.alert))
            // The attachment is passed back to the delegate; this adapter does not remove any row
            // itself.
            textIconHolder.item.setOnClickListener {
                delegate?.didTapDeleteFile(attachment)
            }
        }
    }
}

/*
 * Fixed-menu adapter that shows one text row per RowType, each with a localized title and a hidden
 * subtitle. A tap reports that row's type to the delegate, which decides what to add.
 */
package ca.qualalor.oncallhealthandroid.roster

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.sheet.BottomSheetConfiguration.TextIconViewHolder
import ca.qualalor.oncallhealthandroid.helpers.sheet.BottomSheetConfiguration.ViewHolderType

class RosterAddToContactAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class RowType(val value: Int) {
        APPOINTMENT(0),
        FORM(1),
        FILE(2);

        fun getStringId(): Int {
            return when (this) {
                APPOINTMENT -> R.string.appointment
                FORM -> R.string.form
                else -> R.string.file
            }
        }
    }

    /**
     * Built from declaration order, so the list has three rows: APPOINTMENT at 0, FORM at 1, FILE
     * at 2.
     */
    private val supportedRows = RowType.values().toList()
    var delegate: RosterAddToContactAdapterDelegate? = null

    override fun getItemViewType(position: Int): Int {
        // Every row reports the icon type, so onCreateViewHolder ignores viewType and always
        // builds a TextIconViewHolder.
        return ViewHolderType.ICON.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_text_icon_row, parent, false)
        return TextIconViewHolder(view)
    }

    override fun getItemCount(): Int {
        return supportedRows.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of another type, or a position past the three rows, is left unbound.
        val viewHolder = holder as? TextIconViewHolder
        if (viewHolder != null) {
            val row = supportedRows.getOrNull(position)
            if (row != null) {
                viewHolder.title.setText(row.getStringId())
                viewHolder.subtitle.visibility = View.GONE

                // The listener captures this row but reads delegate at tap time, so a delegate set
                // after binding still receives the tap.
                viewHolder.item.setOnClickListener { delegate?.didSelectRow(row) }
            }
        }
    }
}

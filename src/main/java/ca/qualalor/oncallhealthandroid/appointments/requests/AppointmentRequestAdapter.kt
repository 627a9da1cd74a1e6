/*
 * Shows one appointment request as a scrolling list. Position 0 is a large, bold header with the
 * requester's name, and every later position is a left/right text row taken from the view model's
 * rowConfigs. getItemViewType picks the holder kind by position, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it from the view model.
 */
package ca.qualalor.oncallhealthandroid.appointments.requests

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.components.LeftRightTextRow
import ca.qualalor.oncallhealthandroid.components.TextComponent

class AppointmentRequestAdapter(val context: Context,
                                private val viewModel: AppointmentRequestViewModel)  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The int values are what getItemViewType returns and what onCreateViewHolder compares
     * against, so they must stay distinct.
     */
    enum class ViewHolderType(val value: Int) {
        HEADER(0),
        INFO(1)
    }

    /**
     * Only position 0 is a header. With three row configs, positions 1 to 3 are INFO rows.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) ViewHolderType.HEADER.value else ViewHolderType.INFO.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewHolderType.HEADER.value) {
            // The root of the inflated layout must be a TextComponent, or this cast throws
            // ClassCastException. The same holds for LeftRightTextRow below.
            val headerTextComponent = LayoutInflater.from(context).inflate(R.layout.text_component, parent, false) as TextComponent
            HeaderTextHolder(headerTextComponent)
        } else {
            val textRow = LayoutInflater.from(context).inflate(R.layout.left_right_text_row, parent, false) as LeftRightTextRow
            TextRowHolder(textRow)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val isHeader = holder is HeaderTextHolder
        (if (isHeader) holder as HeaderTextHolder else null)?.let {
            it.header?.configure(
                    TextComponent.TextComponentData(
                            viewModel.name,
                            R.dimen.text_size_large,
                            Typeface.defaultFromStyle(Typeface.BOLD),
                            Color.BLACK
                    )
            )
        }
        // Position 0 is the header, so row configs are offset by one
        (if (holder is TextRowHolder) holder else null)?.let {
            it.textRow?.configure(viewModel.rowConfigs[position - 1])
        }
    }

    override fun getItemCount(): Int {
        // The extra item is the header, so an empty rowConfigs still shows the name alone. Five
        // configs give six items.
        return viewModel.rowConfigs.size + 1
    }

    /**
     * The holders keep their views typed, so binding needs no further casts.
     */
    private class TextRowHolder(itemView: LeftRightTextRow): RecyclerView.ViewHolder(itemView) { val textRow: LeftRightTextRow = itemView }
    private class HeaderTextHolder(itemView: TextComponent): RecyclerView.ViewHolder(itemView) { val header: TextComponent = itemView }
}

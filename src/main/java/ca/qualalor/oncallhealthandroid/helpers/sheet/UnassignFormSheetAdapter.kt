/*
 * Builds a two-row bottom sheet for one form: a header with the form's title and a single
 * alert-coloured unassign action. Position 0 is the header and position 1 the action row. Tapping
 * anywhere on the action row hands the form to the delegate, read from the form property at tap
 * time, so reassigning form changes what is reported even before a rebind.
 */
package ca.qualalor.oncallhealthandroid.helpers.sheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.sheet.BottomSheetConfiguration.HeaderViewHolder
import ca.qualalor.oncallhealthandroid.helpers.sheet.BottomSheetConfiguration.TextIconViewHolder
import ca.qualalor.oncallhealthandroid.helpers.sheet.BottomSheetConfiguration.ViewHolderType
import com.qualalor.oncallformkit.models.Form

class UnassignFormSheetAdapter(
    val context: Context,
    var form: Form
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While this is null, tapping the action row does nothing.
     */
    var delegate: UnassignFormSheetAdapterDelegate? = null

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
                HeaderViewHolder(it.inflate(R.layout.bottom_sheet_header, parent, false))
            } else {
                TextIconViewHolder(it.inflate(R.layout.item_text_icon_row, parent, false))
            }
        }
    }

    override fun getItemCount(): Int {
        // The count is fixed: one header plus one action row. This fits getItemViewType, which
        // gives the icon type to every position above 0.
        return 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val headerViewHolder = holder as? HeaderViewHolder
        val detailViewHolder = holder as? TextIconViewHolder

        headerViewHolder?.title?.text = form.title
        headerViewHolder?.subtitle?.visibility = View.GONE

        detailViewHolder?.apply {
            title.text = context.resources.getString(R.string.unassign_form)
            // The title and the icon use the same alert colour.
            title.setTextColor(ContextCompat.getColor(context, R.color.alert))
            subtitle.visibility = View.GONE
            icon.setImageResource(R.drawable.ic_trash_alt)
            icon.setColorFilter(ContextCompat.getColor(context, R.color.alert))

            // The click target is the whole row (item), not just the icon.
            item.setOnClickListener {
                delegate?.didTapUnassignForm(form = form)
            }

        }
    }
}

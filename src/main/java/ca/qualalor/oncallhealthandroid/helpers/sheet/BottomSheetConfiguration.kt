/*
 * Holds the shared row types and view holders for the bottom sheet adapters. Each adapter maps a
 * position to a ViewHolderType value, inflates the matching holder in onCreateViewHolder, and
 * fills its views on bind.
 */
package ca.qualalor.oncallhealthandroid.helpers.sheet

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import com.google.android.material.switchmaterial.SwitchMaterial

interface BottomSheetConfiguration {
    /**
     * These ints are what getItemViewType returns, and adapters compare them in
     * onCreateViewHolder, so two entries must not share a value.
     */
    enum class ViewHolderType(val value: Int) {
        HEADER(1),
        TOGGLE(2),
        ICON(3),
        TEXT(4)
    }

    class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes construction throw at once if the inflated layout lacks this id, rather
         * than failing later on bind.
         */
        val title: TextView = itemView.findViewById(R.id.title)!!
        val row: ConstraintLayout = itemView.findViewById(R.id.text_item)!!
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)!!
        val subtitle: TextView = itemView.findViewById(R.id.subtitle)!!
    }

    class ToggleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)!!
        val toggle: SwitchMaterial = itemView.findViewById(R.id.toggle)!!
    }

    class TextIconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)!!
        val subtitle: TextView = itemView.findViewById(R.id.subtitle)!!
        val icon: ImageView = itemView.findViewById(R.id.icon_view)!!
        val item: View = itemView.findViewById(R.id.text_icon_item)!!
    }
}

/*
 * Compose-box shortcut adapter that inflates the phone row layout. A tap anywhere on a row runs
 * the shortcut listener of the visible item at that row's position.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.adapter.composeBox.adapter.ComposeBoxOpAdapter
import us.zoom.zmsg.view.adapter.composeBox.vos.ComposeShortcutItem

class PBXInputOperationAdapter(
    private val context2: Context,
    private val fragment2: Fragment
): ComposeBoxOpAdapter(context2, fragment2) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpViewHolder {
        val itemView: View = LayoutInflater.from(context2).inflate(R.layout.zm_phone_input_operation_item, parent, false)
        val vh = OpViewHolder(itemView)
        itemView.setOnClickListener { view ->
            onItemClick(this, vh, view)
        }
        return vh
    }

    private fun onItemClick(
        thisApply: PBXInputOperationAdapter,
        vh: OpViewHolder,
        view: View
    ) {
        val size = thisApply.getVisibleItems().size
        // A holder with no valid position (RecyclerView reports -1) or one past the visible count
        // is ignored instead of indexing out of range.
        val adapterPosition = vh.absoluteAdapterPosition
        if (adapterPosition !in 0..<size) return
        // Every visible item is cast to ComposeShortcutItem. A null listener makes the tap do
        // nothing.
        val item = (thisApply.getVisibleItems()[vh.absoluteAdapterPosition] as ComposeShortcutItem)
        item.shortcutOptClickListener?.onClick()
    }
}

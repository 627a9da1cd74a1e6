/*
 * Shows a list of role function items as check boxes: setData replaces the shown items, each bind
 * puts an item's title, checked and enabled state on a box, and a tap writes the new state into
 * that same item object before calling the listener set with setOnOptionCheckedListener.
 */
package us.zoom.plist.newplist.adapter

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import us.zoom.plist.RoleFunctionItem

/**
 * The role function options of the role change sheet: one check box per item; a change is written back to the
 * item and reported with its position.
 */
class OptionsAdapter : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

    private val items = mutableListOf<RoleFunctionItem>()
    private var onOptionChecked: ((position: Int, isChecked: Boolean, item: RoleFunctionItem) -> Unit)? = null

    class OptionViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    fun setData(data: List<RoleFunctionItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun getItems(): List<RoleFunctionItem> = items

    fun setOnOptionCheckedListener(listener: (position: Int, isChecked: Boolean, item: RoleFunctionItem) -> Unit) {
        onOptionChecked = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(CheckBox(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = items[position]
        // Cleared first because the holder may be recycled: setting isChecked with the old
        // listener still attached would write into the previous item and report it.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = item.title
        holder.checkBox.isChecked = item.checked
        holder.checkBox.isEnabled = item.enabled
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            item.checked = isChecked
            // Reads the position at tap time, since rows may have moved since this bind.
            onOptionChecked?.invoke(holder.bindingAdapterPosition, isChecked, item)
        }
    }

    override fun getItemCount(): Int = items.size
}

/*
 * Backs a RecyclerView of compose-box shortcut buttons. setItems replaces the full list.
 * updateVisibleItems builds the subset of non-hidden items and the divider index from it. Binding,
 * counting and clicks all read only that cached subset. So any caller that changes isHidden or
 * isPinned on existing items must call updateVisibleItems and then a notify method, or the
 * positions go stale.
 */
package us.zoom.zmsg.view.adapter.composeBox.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import us.zoom.libtools.glide.GlideHelper
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.chatapp.AppShortcutMenu
import us.zoom.zmsg.view.adapter.composeBox.vos.ComposeShortcutItem

open class ComposeBoxOpAdapter(private val mContext: Context, private val fragment: Fragment) :
    RecyclerView.Adapter<ComposeBoxOpAdapter.OpViewHolder>() {
    /**
     * Full list in the caller's order, hidden items included; getItems and findItemByType read
     * this one.
     */
    private val shortcuts: MutableList<ComposeShortcutItem> = mutableListOf()
    /**
     * Non-hidden items in the same order as shortcuts; every adapter position indexes into this
     * list.
     */
    private val visibleShortcuts: MutableList<ComposeShortcutItem> = mutableListOf()
    /**
     * Index in visibleShortcuts of the first visible unpinned item, or -1 when no visible item is
     * unpinned.
     */
    private var highlightPosition = -1

    /**
     * Returns the live list rather than a copy, so subclasses see later rebuilds.
     */
    protected fun getVisibleItems(): List<ComposeShortcutItem> = visibleShortcuts

    /**
     * Example: [pinned A, hidden B, unpinned C, unpinned D] gives visible [A, C, D] and
     * highlightPosition 1. It does not notify the RecyclerView itself.
     */
    fun updateVisibleItems() {
        // The reset means a list with only pinned items ends at -1, so no row shows a divider.
        highlightPosition = -1
        visibleShortcuts.clear()
        for (items in shortcuts) {
            if (!items.isHidden) {
                visibleShortcuts.add(items)
                if (!items.isPinned && highlightPosition == -1) {
                    highlightPosition = visibleShortcuts.size - 1
                }
            }
        }
    }

    /**
     * Copies the element references, so later add or remove calls on the caller's list do not
     * reach the adapter, but changes made to the items themselves do.
     */
    fun setItems(set: List<ComposeShortcutItem>) {
        shortcuts.clear()
        shortcuts.addAll(set)

        updateVisibleItems()
        // A full refresh, since both the count and the divider row can move.
        notifyDataSetChanged()
    }

    fun getItems(): List<ComposeShortcutItem> {
        return shortcuts
    }

    override fun getItemCount(): Int {
        return visibleShortcuts.size
    }

    /**
     * Every visual property is set on each path, because recycled holders keep whatever state the
     * previous bind left.
     */
    override fun onBindViewHolder(holder: OpViewHolder, position: Int) {
        if (position < 0 || position >= visibleShortcuts.size) {
            return
        }

        val item: ComposeShortcutItem = visibleShortcuts[position]
        // An item's visibility is separate from isHidden. A GONE item keeps its slot, but its row
        // is collapsed and nothing else is bound.
        if (item.visibility == View.GONE) {
            holder.itemView.visibility = View.GONE
            return
        } else {
            holder.itemView.visibility = View.VISIBLE
        }
        val optItem = item.optItem
        if (highlightPosition == position) {
            holder.divider.visibility = View.VISIBLE
        } else {
            holder.divider.visibility = View.GONE
        }

        // Both branches write width and height, so a recycled row never keeps the other kind's
        // icon size.
        val params = holder.icon.layoutParams
        GlideHelper.clear(holder.itemView.context, holder.icon)

        val title = item.getTitle(mContext)
        val isApp = item.isApp
        // App shortcuts use ICON_SIZE (24dp in px) and a URL icon. A null or empty iconUrl falls
        // back to the default drawable, because TextUtils.isEmpty treats null as empty.
        if (isApp) {
            params.width = ICON_SIZE
            params.height = ICON_SIZE

            holder.title.text = title
            if (!TextUtils.isEmpty(optItem.iconUrl)) {
                AppShortcutMenu.loadIcon(holder.icon, optItem.iconUrl!!)
            } else {
                holder.icon.setImageResource(R.drawable.zm_zoom_apps_default_icon)
            }
            holder.itemView.contentDescription = mContext.getString(
                R.string.zm_accessibility_quick_swippable_item_app_437830, title
            )
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT

            holder.icon.setImageResource(optItem.iconRes)
            holder.title.text = title
            holder.itemView.contentDescription = title
        }
        // Set unconditionally on all three views, so a disabled item's look does not carry over to
        // an enabled one.
        holder.itemView.isEnabled = item.isEnabled
        holder.icon.isEnabled = item.isEnabled
        holder.title.isEnabled = item.isEnabled
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpViewHolder {
        // Inflated with the parent for layout params but not attached; RecyclerView attaches it.
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.zm_chat_input_operation_item,
            parent,
            false
        )

        val holder = OpViewHolder(view)

        // Registered once per holder, and the item is looked up at click time, so the click
        // follows whatever item is bound later.
        holder.itemView.setOnClickListener {
            val size = visibleShortcuts.size
            val position = holder.absoluteAdapterPosition
            // The position can be -1 (NO_POSITION) while layout is pending, or past the end after
            // the list shrank.
            if (position < 0 || position >= size) return@setOnClickListener

            val listener = visibleShortcuts[holder.absoluteAdapterPosition].shortcutOptClickListener
            listener?.onClick()
        }

        return holder
    }

    /**
     * Searches the full list, hidden items included, and returns the first match or null.
     */
    fun findItemByType(type: Int): ComposeShortcutItem? {
        if (CollectionUtils.isEmpty(shortcuts)) return null
        for (shortcut in shortcuts) {
            if (type == shortcut.optItem.optionType) {
                return shortcut
            }
        }
        return null
    }

    class OpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView = itemView.findViewById(R.id.imageOpt)
        var title: TextView = itemView.findViewById(R.id.txtOptDesc)
        var divider: View = itemView.findViewById(R.id.divider1)
    }

    companion object {
        /**
         * The dp value is converted to pixels once, when the companion is first used.
         */
        private val ICON_SIZE = UiUtils.dpToPx(24f)

        private val ITEM_WIDTH = UiUtils.dpToPx(70f)
    }
}

/*
 * Binds one tab row with its icon, name, accessibility text and unread badge, and reports clicks
 * to its listener after a delay. A hidden tab collapses its row to zero height instead of being
 * removed from the list. bindTab restores the normal height for visible tabs because holders are
 * reused across rows.
 */
package us.zoom.zimmsg.teamchat.more

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import us.zoom.libtools.utils.UiUtils
import us.zoom.prism.badge.ZMPrismNotifierBadgeImageView
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.tab.model.TabItem2

/**
 * more page item
 */
class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var listener: OnTabClickListener? = null
    val tabImage: ZMPrismImageView = itemView.findViewById(R.id.tab_img)
    val tabName: ZMPrismTextView = itemView.findViewById(R.id.tab_name_tv)
    val unreadBadge: ZMPrismNotifierBadgeImageView =
        itemView.findViewById(R.id.unread_count_iv)

    fun dispatchTabKey(key: String) {
        // The listener is checked twice: here to skip posting when nobody is listening, and again
        // when the 400 ms delay ends, so whichever listener is set at that moment receives the
        // key.
        listener?.run {
            // Notify the current listener after a short delay
            itemView.postDelayed({
                listener?.onTabClick(key)
            }, 400L)
        }
    }

    fun bindTab(tabItem: TabItem2) {
        if (tabItem.isHidden) {
            itemView.visibility = View.GONE
            // The row gets zero height as well as GONE so it leaves no gap; returning early skips
            // binding content that will not be seen.
            itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                0
            )
            return
        } else {
            // Reset on every visible bind, since this holder may last have shown a hidden tab at
            // zero height.
            itemView.visibility = View.VISIBLE
            itemView.layoutParams =
                RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ITEM_HEIGHT)
        }
        tabImage.setImageResource(tabItem.tabValue.tabCustomOrderRes)
        tabName.text = itemView.context.getText(tabItem.tabValue.tabName)
        itemView.contentDescription = buildContentDescription(tabItem)
        val badgeItem = tabItem.tabValue.badge
        if (!badgeItem.shouldShowBadge()) {
            unreadBadge.visibility = View.GONE
        } else if (badgeItem.isCountBadge()) {
            unreadBadge.visibility = View.VISIBLE
            unreadBadge.setShowNumber(true)
            unreadBadge.setCount(badgeItem.badgesNumber)
        } else {
            unreadBadge.visibility = View.VISIBLE
            unreadBadge.setShowNumber(false)
            unreadBadge.setCount(1)
        }
    }

    private fun buildContentDescription(tab: TabItem2): String {
        val context = itemView.context
        // Reads as the tab name, a separator and a fixed string, followed by another separator and
        // a badge description for a dot or count badge.
        val buildString = StringBuilder(context.getString(tab.tabValue.tabName))
            .append(context.getString(R.string.zm_mm_group_names_list_comma))
            .append(context.getString(R.string.zm_msg_button_292937))
        val tabBadge = tab.tabValue.badge
        if (tabBadge.isDotBadge()) {
            buildString.append(context.getString(R.string.zm_mm_group_names_list_comma))
                .append(context.getString(R.string.zm_description_menu_item_for_red_dot_844759))
        } else if (tabBadge.isCountBadge()) {
            buildString.append(context.getString(R.string.zm_mm_group_names_list_comma))
                .append(
                    context.resources.getQuantityString(
                        R.plurals.zm_im_chatlist_panel_desc_unread_count_819328,
                        tabBadge.badgesNumber,
                        tabBadge.badgesNumber
                    )
                )
        }
        return buildString.toString()
    }

    companion object {
        private val ITEM_HEIGHT = UiUtils.dpToPx(56f)
    }
}

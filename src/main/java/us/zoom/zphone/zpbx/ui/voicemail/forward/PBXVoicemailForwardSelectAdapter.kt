/*
 * Feeds forward items to a quick-search list view and builds one selectable row per item. The list
 * view owns the item list and the selection. When it draws a row, this adapter reads the item's
 * selection flag and the shared search mode and filter text. Callers change those fields, then
 * notify the adapter to redraw.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import android.content.Context
import android.view.View
import android.view.ViewGroup
import us.zoom.uicommon.widget.listview.QuickSearchListView
import us.zoom.zmsg.model.ZmBuddyMetaInfo

class PBXVoicemailForwardSelectAdapter(
    private val context: Context
) : QuickSearchListView.QuickSearchListDataAdapter() {
    var isSearchMode = false

    var data: MutableList<PBXVoicemailForwardItem> = mutableListOf()

    var filter = ""

    /**
     * Sorting and indexing use the contact's sort key, and anything that is not a forward item
     * yields null.
     */
    override fun getItemSortKey(item: Any?): String? {
        return (item as? PBXVoicemailForwardItem)?.addrBookItem?.sortKey
    }

    override fun getItem(position: Int): PBXVoicemailForwardItem? {
        return data.getOrNull(position)
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }

    private fun getSelectView(
        bean: ZmBuddyMetaInfo,
        context: Context,
        convertView: View?,
        isItemSelected: Boolean
    ): PBXVoicemailForwardSelectItemView {
        var recItem = convertView as? PBXVoicemailForwardSelectItemView
        recItem = recItem ?: PBXVoicemailForwardSelectItemView(context)
        recItem.bindItem(bean, isSearchMode, filter, isItemSelected)
        return recItem
    }

    // return the view of this item to be rendered on the listview
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        // A position outside the data gets an empty placeholder view instead of a row.
        val selectItem = getItem(position) ?: return View(context)
        val contact = selectItem.addrBookItem

        val itemView = getSelectView(contact, context, convertView, selectItem.isSelected)

        val accountEmail = contact.accountEmail
        // Only recipients of type 4 that have a non-empty account email show that email.
        if (selectItem.recipientType == 4 && accountEmail.isNullOrEmpty().not()) {
            itemView.showAccountEmail(accountEmail!!)
        }
        return itemView
    }

    override fun getCount(): Int {
        return data.size
    }
}

package us.zoom.zphone.zpbx.ui.sms

import android.content.Context
import android.view.View
import android.view.ViewGroup
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.widget.listview.QuickSearchListView
import us.zoom.zphone.utils.pbx.PbxItemViewFactory

/**
 * ListView adapter for the PBX directory. Each entry is a [PBXMessageContact];
 * [getView] delegates to [PbxItemViewFactory] for the actual layout.
 */
class PBXMessageGroupDirectoryAdapter(private val mContext: Context) :
    QuickSearchListView.QuickSearchListDataAdapter() {

    /**
     * Rows are kept in list order, and the quick-search index reads each row's sortKey.
     */
    private val mData = mutableListOf<PBXMessageContact>()
    private var mFilter: String? = null
    /**
     * JIDs of contacts rendered since the last clear, oldest first. Remove-then-add in getView
     * keeps each JID here only once.
     */
    private val mLoadedJids = ArrayList<String>()

    /** Clears the list of JIDs that have been requested for contact-card refresh. */
    fun clearLoadedJids() {
        mLoadedJids.clear()
    }

    override fun getCount(): Int = mData.size

    override fun getItem(position: Int): PBXMessageContact? {
        return if (position in 0 until mData.size) {
            mData[position]
        } else {
            null
        }
    }

    override fun getItemId(position: Int): Long = 0L

    override fun getItemSortKey(item: Any): String? {
        return (item as? PBXMessageContact)?.sortKey
    }

    /**
     * Returns the live backing list, so later getView calls and clears show through to holders.
     */
    val loadedJids: List<String> get() = mLoadedJids

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // An out-of-range position yields a blank placeholder view instead of throwing.
        val contact = getItem(position) ?: return View(mContext)
        // Move the JID to the end so the most recently shown contacts are last
        mLoadedJids.remove(contact.jid!!)
        mLoadedJids.add(contact.jid!!)
        return PbxItemViewFactory.createContactItemView(
            mContext,
            convertView,
            contact,
            false,
            true,
            !StringUtils.isEmptyOrNull(mFilter),
            mFilter,
            position,
            null,
        )
    }

    // -----------------------------------------------------------------------
    // Data update
    // -----------------------------------------------------------------------

    fun updateData(data: List<PBXMessageContact>?, filter: String?) {
        // Null data empties the list but still stores the filter and notifies.
        if (data == null) {
            mData.clear()
        } else {
            mData.clear()
            mData.addAll(data)
        }
        mFilter = filter
        notifyDataSetChanged()
    }
}

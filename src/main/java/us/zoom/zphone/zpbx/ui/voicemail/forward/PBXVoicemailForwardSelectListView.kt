/*
 * Shows forward candidates in a quick-search list and keeps a capped multi-selection of them. A
 * tap toggles the item's flag and its place in selectedItems, tells the selection listener, and
 * redraws through the adapter. setData matches new items to the current selection by jid before it
 * hands them to the adapter, so the selection survives a reload. deselectItem removes a selection
 * from outside the list, and a footer row can ask the caller for more results.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import us.zoom.uicommon.widget.listview.QuickSearchListView
import us.zoom.videomeetings.R
import us.zoom.zmsg.model.ZmBuddyMetaInfo

class PBXVoicemailForwardSelectListView : QuickSearchListView, AdapterView.OnItemClickListener {

    private val adapter = PBXVoicemailForwardSelectAdapter(context)

    private val viewMoreView: View =
        View.inflate(context, R.layout.zm_search_view_more, null)

    /**
     * Assigning a new list reports every item in it to the listener as selected. The items' own
     * flags are left as they are.
     */
    var selectedItems: MutableList<PBXVoicemailForwardItem> = mutableListOf()
        set(value) {
            field = value
            selectionListener?.let {
                value.onEach { i -> it.onSelectionChanged(i.addrBookItem, true) }
            }
        }

    private var selectionListener: SelectionListener? = null

    /**
     * Replays the current selection as selected events, so a newly attached listener starts in
     * sync.
     */
    fun setSelectionListener(listener: SelectionListener?) {
        selectionListener = listener
        listener?.let {
            selectedItems.onEach { i -> it.onSelectionChanged(i.addrBookItem, true) }
        }
    }

    var onClickViewMore: (() -> Unit)? = null

    /**
     * Sets the upper bound on selectedItems, and taps beyond it are ignored.
     */
    var maxCount = 10

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setAdapter(adapter)
        setOnItemClickListener(this)
        initViewMore()
    }

    interface SelectionListener {
        fun onSelectionChanged(item: ZmBuddyMetaInfo, isSelected: Boolean)
    }

    private fun initViewMore() {
        viewMoreView.setOnClickListener { this.onClickViewMore?.invoke() }
        viewMoreView.setBackgroundResource(R.drawable.zm_list_selector_background)
    }

    fun hideViewMore() {
        removeFooterView(viewMoreView)
    }

    fun showViewMore() {
        // An existing footer means the view-more row is already attached, so it is not added a
        // second time.
        if (listView.footerViewsCount > 0) {
            return
        }
        addFooterView(viewMoreView)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = getItemAtPosition(position)
        if (item !is PBXVoicemailForwardItem) {
            return
        }

        if (item.isSelected) {
            // Deselect item
            item.isSelected = false
            selectedItems.remove(item)
        } else {
            // Max Limit reached
            if (selectedItems.size >= maxCount) {
                return
            }

            // Select item
            item.isSelected = true
            selectedItems.add(item)
        }
        selectionListener?.onSelectionChanged(item.addrBookItem, item.isSelected)

        adapter.notifyDataSetChanged()
    }

    /**
     * Each new item whose jid equals a selected one is flagged and replaces that entry. This keeps
     * selectedItems holding the same objects the adapter draws, so later toggles act on them.
     */
    private fun syncSelection(data: MutableList<PBXVoicemailForwardItem>) {
        data.onEach { // new data
            for ((i, j) in selectedItems.withIndex()) { // check if selected list has it
                if (isSameBuddy(it.addrBookItem, j.addrBookItem)) {
                    // if yes then mark it in new datasource
                    it.isSelected = true
                    // update the selected list
                    selectedItems[i] = it
                    break
                }
            }
        }
    }

    fun setData(
        data: MutableList<PBXVoicemailForwardItem>
    ) {
        syncSelection(data)
        adapter.data = data

        adapter.notifyDataSetChanged()
    }


    fun deselectItem(item: ZmBuddyMetaInfo) {

        // Walks backward and stops at the first match, so at most one entry is removed.
        for (i in selectedItems.lastIndex downTo 0) {
            if (isSameBuddy(item, selectedItems[i].addrBookItem)) {
                selectedItems.removeAt(i).isSelected = false
                selectionListener?.onSelectionChanged(item, false)
                adapter.notifyDataSetChanged()
                break
            }
        }
    }

    private fun isSameBuddy(item1: ZmBuddyMetaInfo, item2: ZmBuddyMetaInfo?): Boolean {
        return if (item2 == null) {
            // A null jid never matches, not even another null jid.
            false
        } else if (item1.jid == null || item2.jid == null) {
            false
        } else {
            item1.jid == item2.jid
        }
    }
}

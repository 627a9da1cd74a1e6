package us.zoom.zphone.zpbx.ui.sms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.LinearLayout
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.widget.listview.QuickSearchListView
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule

/**
 * A [LinearLayout] that hosts a [QuickSearchListView] configured with
 * [PBXMessageGroupDirectoryAdapter] for rendering PBX directory contacts.
 */
class PBXMessageGroupDirectoryListView : LinearLayout {

    private lateinit var mListView: QuickSearchListView
    private var emptyView: View? = null
    private var searchMoreView: View? = null
    private lateinit var mAdapter: PBXMessageGroupDirectoryAdapter

    val adapter: PBXMessageGroupDirectoryAdapter
        get() = mAdapter

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        orientation = VERTICAL
        val ctx = getContext()
        mListView = QuickSearchListView(ctx)
        addView(mListView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        mAdapter = PBXMessageGroupDirectoryAdapter(getContext())
        mListView.setmOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // Refresh must run before the clear, or an empty JID list would be sent. Clearing
                // starts a fresh batch for the next scroll.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    refreshBuddyVCards()
                    mAdapter.clearLoadedJids()
                }
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // At the top of the list, cards refresh on every scroll callback without clearing,
                // so rows shown before any scroll are also requested.
                if (firstVisibleItem == 0 && visibleItemCount > 0) {
                    refreshBuddyVCards()
                }
            }
        })

        mListView.setAdapter(mAdapter)
    }

    /** Refreshes contact cards for all items currently loaded into the list. */
    private fun refreshBuddyVCards() {
        run {
            val messenger = MessengerModule.getInstance().getZoomMessenger()
            // With no messenger nothing is requested, yet the JIDs are still cleared when
            // scrolling stops.
            messenger?.refreshBuddyVCards(mAdapter.loadedJids)
        }
    }

    // -----------------------------------------------------------------------
    // Public API
    // -----------------------------------------------------------------------

    /** Replaces the list data with the given contacts and filter keyword. */
    fun updateData(zmBuddyMetaInfos: List<PBXMessageContact>, keyword: String?) {
        mAdapter.updateData(zmBuddyMetaInfos, keyword)
        // The quick-search index is enabled only when no keyword is set.
        mListView.setQuickSearchEnabled(StringUtils.isEmptyOrNull(keyword))
    }

    /** Forces a UI refresh of the list data. */
    fun notifyDataChanged() {
        mAdapter.notifyDataSetChanged()
    }

    /** Reloads the list view. */
    fun reloadList() {
        mListView.reloadAllItems()
    }

    /** Shows the "more" footer view with a click handler. */
    fun showMoreView() {
        // Skips the add if any footer is already present, so the footer is never stacked twice.
        if ((mListView.listView?.footerViewsCount ?: 0) > 0) return
        // Inflated once and reused across show and hide calls.
        if (searchMoreView == null) {
            searchMoreView = View.inflate(getContext(), R.layout.zm_search_view_more, null)
        }
        searchMoreView?.setOnClickListener { onMoreViewClick(it) }
        searchMoreView?.setBackgroundResource(R.drawable.zm_list_selector_background)
        mListView.addFooterView(searchMoreView!!)
    }

    /** Hides the "more" footer view. */
    fun hideMoreView() {
        // Nothing to remove if the footer was never shown.
        if (searchMoreView == null) return
        mListView.removeFooterView(searchMoreView!!)
    }

    /** Sets the empty view for when the list is empty. */
    fun setEmptyView(emptyView: View) {
        this.emptyView = emptyView
    }

    /** Sets the item click listener. */
    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        mListView.setOnItemClickListener(listener)
    }

    /** Returns true if the adapter has data. */
    fun hasData(): Boolean = mAdapter.count > 0

    /** Returns the item at the given position. */
    fun getItem(position: Int): Any? = mListView.getItemAtPosition(position)

    /** Returns the number of data items. */
    fun getDataItemCount(): Int = mListView.getDataItemCount()

    private fun onMoreViewClick(v: View) {
        // Clicking the footer only removes it.
        hideMoreView()
    }

    companion object {
        private const val TAG = "PBXMessageGroupDirectoryListView"
    }
}

/*
 * Multi-type RecyclerView adapter for the fax history screen. It maps each row class (fax item,
 * session, phone-tab empty item, loading row, fax empty item) to its renderer. It forwards clicks
 * from renderers to one optional listener and keeps a select-mode flag that renderers can read.
 * Registration happens in init, so every row class has a renderer before any row is bound.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import android.view.View
import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeAdapter
import us.zoom.zphone.zpbx.ui.phonetab.EmptyViewDelegate
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabEmptyItem

class FaxHistoryAdapter2(context: Context, val viewModel: PBXFaxHistoryViewModel) :
    MultipleTypeAdapter() {

    /**
     * Stays null until setListener runs; until then the dispatch methods drop events without
     * effect.
     */
    private var listener: FaxHistoryListener? = null

    private var selectMode = false

    init {
        registerRenderer(
            FaxHistoryItem::class.java,
            FaxHistoryItemBinder(context)
        )
        registerRenderer(
            FaxSession::class.java,
            FaxSessionListAdapter(context)
        )
        registerRenderer(
            PhoneTabEmptyItem::class.java,
            EmptyViewDelegate()
        )
        registerRenderer(
            LoadingItem::class.java,
            LoadMoreAdapter()
        )
        registerRenderer(
            FaxEmptyItem::class.java,
            FaxEmptyItemBinder()
        )
    }

    fun setListener(listener: FaxHistoryListener) {
        this.listener = listener
    }

    fun dispatchItemClickAt(v: View, position: Int, item: AbstractFaxHistoryItem) {
        listener?.onItemClick(v, position, item)
    }

    fun dispatchItemClick(v: View, item: AbstractFaxHistoryItem) {
        listener?.onItemClick(v, item)
    }

    fun dispatchItemLongClick(v: View, position: Int, item: AbstractFaxHistoryItem) {
        listener?.onItemLongClick(v, position, item)
    }

    /**
     * Returns null instead of throwing when position is outside the list, e.g. position 5 in a
     * three-item list.
     */
    fun getItemAt(position: Int): Any? {
        return items.getOrNull(position)
    }

    /**
     * Implemented by the screen; both onItemClick overloads are reached only through the dispatch
     * methods above.
     */
    interface FaxHistoryListener {
        fun onItemClick(v: View, position: Int, item: AbstractFaxHistoryItem)
        fun onItemClick(v: View, item: AbstractFaxHistoryItem)

        fun onItemLongClick(v: View, position: Int, item: AbstractFaxHistoryItem)
    }

    fun isSelectMode(): Boolean {
        return selectMode
    }

    /**
     * set select mode
     */
    fun setSelectMode(isSelectMode: Boolean) {
        this.selectMode = isSelectMode
    }
}

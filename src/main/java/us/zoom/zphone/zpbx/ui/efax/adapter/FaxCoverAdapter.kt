/*
 * Keeps the cover list's tap listener and the chosen cover id. Its one registered renderer reads
 * coverId while binding rows and calls the two notify methods, which do nothing until setListener
 * has been called.
 */
package us.zoom.zphone.zpbx.ui.efax.adapter

import android.content.Context
import android.view.View
import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeAdapter
import us.zoom.zphone.zpbx.ui.efax.FaxCoverInfo

class FaxCoverAdapter(val context: Context) : MultipleTypeAdapter() {

    init {
        registerRenderer(FaxCoverInfo::class.java, FaxCoverItemBinder())
    }

    private var listener: FaxCoverItemListener? = null
    /**
     * Setting this does not redraw any rows by itself; the border and description change only when
     * rows are bound again.
     */
    var coverId: String? = null

    fun setListener(listener: FaxCoverItemListener) {
        this.listener = listener
    }

    fun notifyItemClicked(v: View, item: FaxCoverInfo) {
        listener?.onItemTapped(v, item)
    }

    fun notifyItemClickedAt(it: View, position: Int, item: FaxCoverInfo) {
        listener?.onItemClickedAt(it, position, item)
    }
}

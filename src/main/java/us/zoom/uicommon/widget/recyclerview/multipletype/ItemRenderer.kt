/*
 * Base for rendering one item type: subclasses create and bind holders, and the item-id, attach,
 * detach and recycle hooks do nothing unless overridden.
 */
package us.zoom.uicommon.widget.recyclerview.multipletype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

abstract class ItemRenderer<T, VH : ViewHolder> {
    companion object {
        private const val TAG = "ZMMultipleTypeRenderer"
    }

    private var adapter: AdapterApi? = null

    @Suppress("UNCHECKED_CAST")
    fun <A : AdapterApi> getAdapter(): A {
        // The cast to A is unchecked, so asking for the wrong adapter type fails with a
        // ClassCastException where the result is used; before setAdapter has been called, this
        // throws instead.
        return adapter?.let {
            it as A
        } ?: throw NullPointerException("""
            $TAG, you must call ZMMultipleTypeAdapter#register first.
        """.trimIndent())
    }

    fun setAdapter(adapter: AdapterApi) {
        this.adapter = adapter
    }

    /**
     * Returns NO_ID unless a subclass supplies stable ids.
     */
    open fun getItemId(position: Int): Long {
        return RecyclerView.NO_ID
    }

    open fun onViewAttached(holder: VH) {
    }

    open fun onViewDetached(holder: VH) {
    }

    open fun onViewRecycled(holder: VH) {
    }

    abstract fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH

    abstract fun bindViewHolder(holder: VH, position: Int, item: T)

    /**
     * By default the payloads are ignored and a full bind runs.
     */
    open fun bindViewHolder(holder: VH, position: Int, item: T, payloads: List<Any>) {
        bindViewHolder(holder, position, item)
    }
}

package us.zoom.prism.recyclerview.multipletype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Item renderer.
 */
abstract class ItemRenderer<T, VH : RecyclerView.ViewHolder> {

    companion object {
        private const val TAG = "ZMMultipleTypeRenderer"
    }

    /**
     * Reference to adapter.
     */
    @get:JvmName("getAdapterOrNull")
    var adapter: AdapterCallbacks? = null

    /**
     * Called from ViewTypeHolder.putRenderer on registration. Registering with a second adapter
     * replaces the first reference.
     */
    fun attachAdapter(adapter: AdapterCallbacks) {
        this.adapter = adapter
    }

    /**
     * Create view holder.
     */
    abstract fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH

    /**
     * Bind data to view holder.
     */
    abstract fun bind(holder: VH, position: Int, item: T)

    /**
     * Bind data to view holder with payloads.
     */
    open fun bindWithPayloads(holder: VH, position: Int, item: T, payloads: MutableList<Any>) {
        // Payloads are ignored by default, so a partial update does a full bind unless this is
        // overridden.
        bind(holder, position, item) // Default behaviour.
    }

    @Suppress("UNCHECKED_CAST")
    fun <A : AdapterCallbacks> getAdapter(): A {
        // Throws if the renderer was never registered. The cast to A is unchecked, so a wrong A
        // fails only where the result is used.
        return (adapter
            ?: throw NullPointerException("$TAG, you must call ZMMultipleTypeAdapter#register first.")) as A
    }

    /**
     * On view attached to window.
     */
    open fun onViewAttached(holder: VH) {

    }

    /**
     * On view detached from window.
     */
    open fun onViewDetached(holder: VH) {

    }

    /**
     * On view recycled.
     */
    open fun onViewRecycled(holder: VH) {

    }

    /**
     * Get stable id for [position].
     */
    open fun getStableId(position: Int): Long {
        return RecyclerView.NO_ID
    }
}

/*
 * Adapter operations that MultipleTypeAdapter implements; each registered ItemRenderer holds the
 * adapter through this type and reaches it via getAdapter.
 */
package us.zoom.prism.recyclerview.multipletype

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter callback interface.
 */
interface AdapterCallbacks {

    fun getItemCount(): Int

    fun getItemId(position: Int): Long

    fun getItemViewType(position: Int): Int

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * Partial-rebind overload; MultipleTypeAdapter forwards it to the renderer's bindWithPayloads.
     */
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>)

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder)

    fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder)

    fun onViewRecycled(holder: RecyclerView.ViewHolder)
}

package us.zoom.uicommon.widget.recyclerview

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/**
 * An [AsyncListDiffer] with single-item edits: each edit submits a changed copy of the current
 * list, except [updateItems], which changes the items in place and reports them as changed.
 */
class ZMAsyncListDiffer<T : Any>(
    private val updateCallback: ListUpdateCallback,
    private val config: AdapterConfig<T>
) {
    constructor(adapter: RecyclerView.Adapter<*>, diffCallback: DiffUtil.ItemCallback<T>) :
        this(AdapterListUpdateCallback(adapter), AdapterConfig.Builder(diffCallback).build())

    private val differ = AsyncListDiffer(updateCallback, config.differConfig)

    fun getCurrentList(): List<T> = differ.currentList

    fun submitList(list: List<T>?) {
        differ.submitList(list)
    }

    fun submitList(list: List<T>?, commitCallback: Runnable?) {
        differ.submitList(list, commitCallback)
    }

    /**
     * Replaces the whole list without comparing it with the old one.
     */
    fun replaceItems(list: List<T>?) {
        differ.submitList(null)
        differ.submitList(list)
    }

    fun submitItem(item: T) {
        differ.submitList(differ.currentList + item)
    }

    fun clear() {
        differ.submitList(null)
    }

    fun setItem(index: Int, item: T) {
        val list = differ.currentList.toMutableList()
        if (index !in list.indices) return
        list[index] = item
        differ.submitList(list)
    }

    /**
     * Replaces the item that the diff callback takes for the same one; does nothing when there is
     * none.
     */
    fun updateItem(item: T) {
        val index = differ.currentList.indexOfFirst { config.diffCallback.areItemsTheSame(it, item) }
        if (index >= 0) setItem(index, item)
    }

    fun updateItems(predicate: (T) -> Boolean, update: (T) -> Unit) {
        differ.currentList.forEachIndexed { index, item ->
            if (predicate(item)) {
                update(item)
                updateCallback.onChanged(index, 1, null)
            }
        }
    }
}

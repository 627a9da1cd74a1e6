package us.zoom.zmsg.dataflow

/**
 * Observer of a keyed store: told about each added, removed or updated item, a replaced list, and a
 * clear. [K] is the key type of the store's items.
 */
interface DataListener<K, V> {
    fun onItemAdded(value: V)

    fun onItemRemoved(value: V)

    fun onItemUpdated(value: V, resort: Boolean)

    fun onDataListChanged(dataList: List<V>)

    fun onClear()
}

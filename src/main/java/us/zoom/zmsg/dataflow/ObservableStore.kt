package us.zoom.zmsg.dataflow

/** A store of keyed items whose changes are reported to the observers added here. */
interface ObservableStore<K, V : KeyedItem<K>> {
    fun addObserver(observer: DataListener<K, V>)

    fun removeObserver(observer: DataListener<K, V>)
}

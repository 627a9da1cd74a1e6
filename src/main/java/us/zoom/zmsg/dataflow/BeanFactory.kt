package us.zoom.zmsg.dataflow

/**
 * Makes the row bean of an item (null when the item gets no row) and refreshes a bean after its item
 * changed.
 */
interface BeanFactory<K, R : DataItem<K>, B : ViewBean<K, R>> {
    fun create(raw: R): B?

    fun update(bean: B)
}

/*
 * Callbacks for single and bulk additions, removals, clearing and size changes of a collection.
 */
package us.zoom.zmsg.util

interface CollectionListener<E> {

    fun onAdded(element: E)
    fun onAdded(elements: Collection<E>)

    fun onClear()

    fun onRemoved(element: E)
    fun onRemoved(elements: Collection<E>)

    fun onSizeChanged()
}

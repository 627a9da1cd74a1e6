/*
 * No-op implementation of every CollectionListener callback, so subclasses override only the
 * events they need.
 */
package us.zoom.zmsg.util

open class DefaultCollectionListener<E> : CollectionListener<E> {
    override fun onAdded(element: E) = Unit

    override fun onAdded(elements: Collection<E>) = Unit

    override fun onClear() = Unit

    override fun onRemoved(element: E) = Unit

    override fun onRemoved(elements: Collection<E>) = Unit

    override fun onSizeChanged() = Unit
}

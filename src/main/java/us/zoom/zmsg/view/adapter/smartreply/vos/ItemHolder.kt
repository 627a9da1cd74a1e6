/*
 * Exposes one ViewBinder item, so holders can hand their binder to views.
 */
package us.zoom.zmsg.view.adapter.smartreply.vos

interface ItemHolder<T : ViewBinder> {
    fun getItem(): T
}

/*
 * Groups the drawable and text view factories used to build reply views.
 */
package us.zoom.zmsg.view.adapter.smartreply.ui.factory

interface ReplyViewFactory {
    val backgroundFactory: DrawableFactory
    val textFactory: TextViewFactory
}

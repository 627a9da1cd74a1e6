/*
 * Shared ReplyViewFactory whose getters return the chip background and chip text view objects.
 * ChipTextViewFactory reads backgroundFactory through this object.
 */
package us.zoom.zmsg.view.adapter.smartreply.ui.factory

import us.zoom.zmsg.view.adapter.smartreply.ui.item.ChipBackgroundFactory
import us.zoom.zmsg.view.adapter.smartreply.ui.item.ChipTextViewFactory

object SmartReplyUiFactory : ReplyViewFactory {

    override val backgroundFactory: DrawableFactory
        get() = ChipBackgroundFactory
    override val textFactory: TextViewFactory
        get() = ChipTextViewFactory
}

/*
 * Pairs one TextReplyItem binder with the isReplyMessage flag and returns the binder as its item.
 */
package us.zoom.zmsg.view.adapter.smartreply.vos

class SmartReplyItem(private val textDataChoreographer: TextReplyItem, val isReplyMessage: Boolean) :
    ItemHolder<TextReplyItem> {

    override fun getItem(): TextReplyItem {
        return textDataChoreographer
    }
}

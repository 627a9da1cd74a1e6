/*
 * Shows a long-press menu for a chat message. showContextMenu first closes any open menu. It then
 * builds the items, keeps only those the policy or handler permits, appends the items from the
 * policy's typeActions, sorts them by action, and shows them in a SimpleContextMenuDialog. Clicks
 * go to handleItemClick with the original message. The emoji, click, offset and bounds overrides
 * do nothing here.
 */
package us.zoom.zmsg.fragment.comm

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.adapter.ContextMenuAdapter
import us.zoom.zimmsg.comm.MessageViewState
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.MessengerInstHolder
import us.zoom.zmsg.message.CommMenuHandler
import us.zoom.zmsg.message.MessageHost
import us.zoom.zmsg.message.handler.impl.base.BaseMessageHandler
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MessageMenuItem

/**
 * Bridge class that
 *
 * 1. sets the adapter and click listener for the message context menu dialog
 * 2. filters the menu items by the given policy.
 */
open class MMCommMsgListContextMenuHandler(
    msgContext: MessageHost,
    handler: CommMenuHandler?,
    private val policy: MessageViewState,
) : BaseMessageHandler(msgContext, handler), MessengerInstHolder {

    /**
     * The base returns null, which makes showContextMenu return false. A subclass must override
     * this method to show a menu.
     */
    override fun buildContextMenuItems(activity: FragmentActivity, message: MessageItem?): ArrayList<MessageMenuItem>? {
        return null
    }

    override fun showContextMenu(message: MessageItem?): Boolean {
        dismissContextMenu()
        if (message == null) {
            return false
        }

        val activity = activity ?: return false
        val items = buildContextMenuItems(activity, message) ?: return false
        val filterConfig = policy.filterConfig
        // When filtering is enabled, an item stays if its action is in enabledTypes or in the
        // filter set for this message's type. A type with no entry counts as an empty set.
        if (filterConfig.isEnabled) {
            items.retainAll { item ->
                item.action in filterConfig.enabledTypes || item.action in (filterConfig.filters[message.messageType] ?: emptySet())
            }
        } else {
            // Without filtering, only actions that have a registered operation survive. A null
            // handler or null operations map removes every item.
            val supports = messageHandler?.operations?.keys
            items.retainAll { it.action in (supports ?: emptySet()) }
        }

        // The typeActions providers run after the retention step, so the items they add are never removed. A null
        // result adds nothing.
        filterConfig.typeActions.forEach {
            it(message)?.let { item -> items.add(item) }
        }

        val adapter = MenuAdapter(activity, this)
        // Sorting comes after the typeActions additions, so those items are also ordered by
        // ascending action value.
        items.sortWith(Comparator { o1, o2 -> o1.action - o2.action })
        adapter.addAll(items)

        contextMenuDialog = SimpleContextMenuDialog.builder(activity).setAdapter(adapter) { _, index ->
            adapter.getItem(index)?.let {
                handleItemClick(it, message)
            }
        }.build().also {
            it.showDialog(activity.supportFragmentManager)
        }
        // Returns true only after the dialog has been built and shown.
        return true
    }

    override fun handleEmojiSelected(
        view: View?,
        windowOffset: Int,
        message: MessageItem,
        fileId: String?,
        emoji: CharSequence?
    ) {
    }

    override fun handleViewClick(view: View?, message: MessageItem?) {
    }

    override fun updateOffset(message: MessageItem?, offset: Int) {
    }

    override fun getMessageBounds(message: MessageItem?): Rect? {
        return null
    }

    class MenuAdapter(
        activity: ZMActivity,
        val handler: MMCommMsgListContextMenuHandler
    ) : ContextMenuAdapter<MessageMenuItem>(activity) {

        /**
         * Icons are resolved through the owning handler's messengerInst.
         */
        override fun getIconPath(chatAppInfo: Any?): String {
            return ChatAppHelper.getIconPath(handler.messengerInst, chatAppInfo)
        }
    }
}

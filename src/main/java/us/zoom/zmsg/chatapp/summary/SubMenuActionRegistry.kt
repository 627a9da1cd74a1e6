/*
 * Routes sub-menu selections to the app bridge. The map's only entry binds the key to a consumer
 * that wraps each payload in a menu-card-selected bridge message and notifies the shared
 * AppBridgeCenter instance.
 */
package us.zoom.zmsg.chatapp.summary

import java.util.function.Consumer
import us.zoom.module.api.bridge.BridgeMessage
import us.zoom.zmsg.appbridge.AppBridgeCenter

object SubMenuActionRegistry {

    private const val ACTION_KEY = "SUB_MENU_ACTION"

    private val ACTION_CONSUMER = Consumer<String> { sendSelection(it) }

    private val ACTION_CONSUMERS =
        hashMapOf(
            ACTION_KEY to ACTION_CONSUMER
        )

    private val ACTION_COUNTS = hashMapOf<String, Int>()

    /**
     * Returns null for any key other than the single registered one.
     */
    fun getConsumer(key: String): Consumer<String>? {
        return ACTION_CONSUMERS[key]
    }

    fun getDefaultConsumer(): Consumer<String> {
        return ACTION_CONSUMERS.getOrDefault(ACTION_KEY, ACTION_CONSUMER)
    }

    /**
     * Hands out the live map, so changes made by one caller are seen by all later callers.
     */
    fun getActionCounts(): HashMap<String, Int> {
        return ACTION_COUNTS
    }

    @JvmStatic
    private fun sendSelection(payload: String?) {
        AppBridgeCenter.getInstance()
            .notifyEvent(
                BridgeMessage("DLEv_MenuCardSelected").apply {
                    this.payload = payload
                }
            )
    }
}

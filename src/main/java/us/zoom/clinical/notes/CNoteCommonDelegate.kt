/*
 * Filters app events for a clinical notes page and forwards the relevant ones to JavaScript
 * through a replaceable callback. registerPtEvent replaces the set of event ids of interest and
 * adds one listener to the main service. That listener ignores ids outside the set: a logout
 * becomes a force-end notification, and an entrance change becomes a notification carrying the
 * current enable flag. unRegisterPtEvent removes the listener but leaves the id list as it is.
 */
package us.zoom.clinical.notes

import us.zoom.bridge.ServiceBridge
import us.zoom.business.interfaces.DataNetworkListenerAdapter
import us.zoom.clinical.notes.web.JsBridgeNotificationBuilder
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.safeweb.data.JsResponse
import us.zoom.module.api.IMainService

public class CNoteCommonDelegate(callback: CNoteCommonDelegate.CNoteCommonDelegateCallback) {
    private var callback: CNoteCommonDelegate.CNoteCommonDelegateCallback = callback
    /**
     * Starts empty, so until registerPtEvent fills it every event is ignored.
     */
    private val events: ArrayList<Int> = ArrayList()
    private val ptEventListener = object : DataNetworkListenerAdapter() {
        override fun onPTAppEvent(event: Int, result: Long) {
            if(!events.contains(event)) {
                return
            }
            // 1: logout, 144: clinical notes entrance changed
            if(event != 1) {
                if(event == 144) {
                    checkAndSendOnEntranceChanged()
                }
            } else {
                onLogout()
            }
        }
    }
    fun getCallback(): CNoteCommonDelegate.CNoteCommonDelegateCallback {
        return callback
    }
    private fun onLogout() {
        val responseBean = JsBridgeNotificationBuilder.NotificationToMiniBuilder.buildForceEndMeetingResponse()
        Logger2.e("ZmCNoteCommonDelegate", "onLogout")
        callback.sendToJs(responseBean)
    }
    private fun checkAndSendOnEntranceChanged() {
        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        // A missing main service counts as disabled, so the page is told the entrance is off and
        // onEntranceDisabled still fires.
        val enable = if(mainService != null) {
            mainService.isClinicalNotesEnable()
        } else {
            false
        }
        Logger2.e("ZmCNoteCommonDelegate", "checkAndSendOnEntranceChanged enable=" + enable)
        val responseBean = JsBridgeNotificationBuilder.NotificationCommonBuilder.buildEntranceChangedResponse(enable)
        // JavaScript is notified before onEntranceDisabled runs, so it hears the change first.
        callback.sendToJs(responseBean)
        if(!enable) {
            callback.onEntranceDisabled()
        }
    }
    fun registerPtEvent(events: ArrayList<Int>) {
        Logger2.e("ZmCNoteCommonDelegate", "registerPtEvent events=" + events)
        // Clearing before adding makes each call replace the filter: registering [1] and then
        // [144] leaves only 144 active.
        this.events.clear()
        this.events.addAll(events)
        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        if(mainService != null) {
            mainService.addPTUIListener(ptEventListener)
        }
    }
    fun setCallback(callback: CNoteCommonDelegate.CNoteCommonDelegateCallback) {
        this.callback = callback
    }
    fun unRegisterPtEvent() {
        Logger2.e("ZmCNoteCommonDelegate", "unRegisterPtEvent events=" + events)
        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        if(mainService != null) {
            mainService.removePTUIListener(ptEventListener)
        }
    }

    public interface CNoteCommonDelegateCallback {
        /**
         * Empty default body, so implementers only have to provide sendToJs.
         */
        fun onEntranceDisabled() {}

        fun sendToJs(js: JsResponse)
    }

    companion object {
        private const val TAG: String = "ZmCNoteCommonDelegate"
    }
}

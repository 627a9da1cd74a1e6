/*
 * Fans button events out to registered listeners through a single, lazily created shared instance.
 * Listeners are stored as ZmMarker in a ListenerRegistry, and each notify method walks getAll()
 * and calls only those that also implement IFNUButtonEventListener, skipping the rest. Status and
 * enhanced-notification events go to CmmAvayaServiceHelper first, before any listener sees them.
 */
package us.zoom.zphone.zpsi.server.avaya

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.core.data.ListenerRegistry
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker

open class IFNUButtonUniversalListenerUI {

    companion object {
        const val TAG = "IFNUButtonUniversalListenerUI"

        /**
         * SYNCHRONIZED lazy creation means concurrent first accesses from different threads still
         * get the same instance.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IFNUButtonUniversalListenerUI()
        }

        @JvmStatic
        val instance: IFNUButtonUniversalListenerUI
            get() = instanceLazy.value
    }

    /**
     * Every callback has an empty default body, so an implementer overrides only the events it
     * cares about.
     */
    interface IFNUButtonEventListener : ZmMarker {
        fun onEnhancedNotify(
            buttonId: String,
            noti: PhoneProtos.EnhancedNotificationProto
        ) { }

        /**
         * Unlike the other callbacks, this one carries a nullable callId instead of a buttonId.
         */
        fun onGroupPickupItemUpdate(callId: String?) { }

        fun onSubmitResult(
            buttonId: String,
            success: Boolean,
            errorCode: Int,
            extraWarnings: Map<Int, Int>
        ) { }

        fun onStatusUpdated(buttonId: String, prevStatus: Int, curStatus: Int) { }

        fun onSubmitActionResult(buttonId: String, errorCode: Int) { }

        fun onUpdated(buttonId: String) { }
    }

    protected val listeners = ListenerRegistry()

    /**
     * A null listener is ignored here and in removeListener; only ZmMarker is required, so a
     * listener that is not an IFNUButtonEventListener can be added but will never be called.
     */
    fun addListener(l: ZmMarker?) {
        if (l == null) {
            return
        }
        listeners.add(l)
    }

    fun removeListener(l: ZmMarker?) {
        if (l == null) {
            return
        }
        listeners.remove(l)
    }

    fun clearListeners() {
        listeners.clear()
    }

    fun notifyUpdated(buttonId: String) {
        Logger2.log(TAG, "OnUpdated begin")

        // A listener that throws ends the loop, so later listeners miss the event; when the call
        // comes from IFNUButtonListenerUI, its wrapper then passes the error to the uncaught
        // exception handler.
        listeners.getAll().forEach {
            if (it is IFNUButtonEventListener) {
                it.onUpdated(buttonId)
            }
        }

        Logger2.log(TAG, "OnUpdated end")
    }

    fun notifyGroupPickupItemUpdate(callId: String?) {
        Logger2.log(TAG, "notifyGroupPickupItemUpdate begin")

        listeners.getAll().forEach {
            if (it is IFNUButtonEventListener) {
                it.onGroupPickupItemUpdate(callId)
            }
        }

        Logger2.log(TAG, "notifyGroupPickupItemUpdate end")
    }

    fun notifyStatusUpdated(buttonId: String, prevStatus: Int, curStatus: Int) {
        Logger2.log(TAG, "OnStatusUpdated begin")

        // The helper is called before the loop, so it handles the change ahead of every listener.
        CmmAvayaServiceHelper.instance.onButtonStatusUpdated(buttonId, prevStatus, curStatus)

        listeners.getAll().forEach {
            if (it is IFNUButtonEventListener) {
                it.onStatusUpdated(buttonId, prevStatus, curStatus)
            }
        }

        Logger2.log(TAG, "OnStatusUpdated end")
    }

    fun notifySubmitActionResult(buttonId: String, errorCode: Int) {
        Logger2.log(TAG, "OnSubmitActionResult begin")

        listeners.getAll().forEach {
            if (it is IFNUButtonEventListener) {
                it.onSubmitActionResult(buttonId, errorCode)
            }
        }

        Logger2.log(TAG, "OnSubmitActionResult end")
    }

    fun notifySubmitResult(buttonId: String, success: Boolean, errorCode: Int, extraWarnings: Map<Int, Int>) {
        Logger2.log(TAG, "OnSubmitResult begin")

        listeners.getAll().forEach {
            if (it is IFNUButtonEventListener) {
                it.onSubmitResult(buttonId, success, errorCode, extraWarnings)
            }
        }

        Logger2.log(TAG, "OnSubmitResult end")
    }

    fun notifyEnhancedNotify(buttonId: String, noti: PhoneProtos.EnhancedNotificationProto) {
        Logger2.log(TAG, "OnEnhancedNotify begin")

        CmmAvayaServiceHelper.instance.onButtonEnhancedNotify(buttonId, noti)

        listeners.getAll().forEach {
            if (it is IFNUButtonEventListener) {
                it.onEnhancedNotify(buttonId, noti)
            }
        }

        Logger2.log(TAG, "OnEnhancedNotify end")
    }

}

/*
 * Wraps a native button object, addressed by nativeHandle, and exposes its type, label, status and
 * data items, plus submit and pickup actions, each by delegating to a private external function.
 * Every public method first checks for a zero handle and then returns a default (0, null, false or
 * nothing) without calling into native code. setListener lazily builds one IFNUButtonListenerUI
 * keyed by instanceId, initializes it and registers its native handler, so callbacks reach the
 * universal listener tagged with this button's id. removeListener unregisters a given listener's
 * handler.
 */
package us.zoom.zphone.zpsi.server.avaya

import com.belrozo.videobox.ptapp.PhoneProtos
import java.util.HashMap
import java.util.UUID
import us.zoom.core.helper.Logger2

class IFNUButton(val nativeHandle: Long) {
    companion object {
        private const val TAG = "IFNUButton"

        const val STATUS_ON = "on"
        const val STATUS_OFF = "off"
    }

    /**
     * Random per instance, so two wrappers of the same handle still get different ids; it becomes
     * the buttonId of the listener that setListener creates, and so identifies this button in the
     * events that listener forwards.
     */
    val instanceId = UUID.randomUUID().toString()

    private var mListener: IFNUButtonListenerUI? = null

    fun removeListener(listener : IFNUButtonListenerUI) {
        if (nativeHandle == 0L) {
            return
        }

        // A listener whose native side was never set up, or has been torn down, has no handler to
        // pass, so nothing is unregistered.
        if (!listener.initialized()) {
            return
        }

        removeListenerImpl(nativeHandle, listener.mNativeHandler)
    }

    fun getFnuType(): Int {
        if (nativeHandle == 0L) {
            return 0
        }

        return getFNUTypeImpl(nativeHandle)
    }

    fun getItemCount(): Int {
        if (nativeHandle == 0L) {
            return 0
        }

        return getItemCountImpl(nativeHandle)
    }

    fun getLabel(): String? {
        if (nativeHandle == 0L) {
            return null
        }

        return getLabelImpl(nativeHandle)
    }

    fun getStatus(): Int {

        if (nativeHandle == 0L) {
            return 0
        }

        return getStatusImpl(nativeHandle)
    }

    fun setListener() {

        if (nativeHandle == 0L) {
            return
        }

        // The listener is built once and reused on later calls.
        val listener = mListener ?: IFNUButtonListenerUI(instanceId).also { mListener = it }

        // A zero result from init() is treated as failure: the method returns before registering,
        // and the cached listener stays uninitialized, so the next call tries init() again.
        if (!listener.initialized()) {
            if (listener.init() == 0L) {
                return
            }
        }

        setListenerImpl(nativeHandle, listener.mNativeHandler)
    }

    fun getItemString(key: Int): String? {
        if (nativeHandle == 0L) {
            return null
        }

        return getItemStringValueImpl(nativeHandle, key)
    }

    fun getAllItems(): Map<Int, PhoneProtos.FNUDataItemProto>? {
        if (nativeHandle == 0L) {
            return null
        }

        // An empty map is reported as null, like a missing one, so callers only ever get null or a
        // non-empty map.
        getAllItemsImpl(nativeHandle)?.let { allItems ->
            if (allItems.isEmpty()) {
                return null
            }

            // Each value is a serialized FNUDataItemProto; if any one fails to parse, the
            // exception is logged and the whole result is null, e.g. three entries with the second
            // malformed give null, not a partial map.
            try {
                return HashMap<Int, PhoneProtos.FNUDataItemProto>(allItems.size).also { destItems ->
                    allItems.entries.forEach {
                        destItems[it.key] = PhoneProtos.FNUDataItemProto.parseFrom(it.value)
                    }
                }
            } catch (e: Exception) {
                Logger2.logException(TAG, e, "getAllItems")
            }
        }

        return null
    }

    fun getItem(name: String): ByteArray? {

        if (nativeHandle == 0L) {
            return null
        }

        return getItemImpl(nativeHandle, name)
    }

    fun getItemBoolean(key: Int): Boolean {

        if (nativeHandle == 0L) {
            return false
        }

        return getItemBooleanValueImpl(nativeHandle, key)
    }

    fun submit(items: Map<Int, String>): Boolean {

        if (nativeHandle == 0L) {
            return false
        }

        return submitImpl(nativeHandle, items)
    }

    fun pickup(pickupInfo: PhoneProtos.FNUPickupInfoProto): Boolean {
        if (nativeHandle == 0L) {
            return false
        }

        // The proto crosses into native code as its serialized bytes.
        val bytes: ByteArray = pickupInfo.toByteArray()

        return pickupImpl(nativeHandle, bytes)
    }

    private external fun getAllItemsImpl(nativeHandle: Long): Map<Int, ByteArray>?

    private external fun getFNUTypeImpl(nativeHandle: Long): Int

    private external fun getItemBooleanValueImpl(nativeHandle: Long, key: Int): Boolean

    private external fun getItemCountImpl(nativeHandle: Long): Int

    private external fun getItemImpl(nativeHandle: Long, name: String): ByteArray?

    private external fun getItemStringValueImpl(nativeHandle: Long, key: Int): String?

    private external fun getLabelImpl(nativeHandle: Long): String?

    private external fun getStatusImpl(nativeHandle: Long): Int

    private external fun pickupImpl(nativeHandle: Long, pickupInfo: ByteArray): Boolean

    private external fun removeListenerImpl(nativeHandler: Long, listenerHandler: Long)

    private external fun setListenerImpl(nativeHandler: Long, listenerHandler: Long)

    private external fun submitImpl(nativeHandle: Long, items: Map<Int, String>): Boolean
}

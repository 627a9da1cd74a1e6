/*
 * Wraps a billing handle supplied at construction and forwards bill-id generation, bill-id reports
 * and billing-hour reports to JNI functions. Each call returns null, false or nothing when the
 * handle is 0L. bindEventSink initializes the shared CmmBillingListener if needed and registers
 * its handle. unbindEventSink removes that registration and then uninitializes the listener.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos

import us.zoom.zphone.zpbx.ui.billing.listener.CmmBillingListener

class IPBXBillingAPI(
    private val nativeHandler : Long
) {

    companion object {
        const val TAG = "CmmPBXBillingApi"
    }

    fun getNativeHandler() : Long {
        return nativeHandler
    }

    fun unbindEventSink() {
        if (nativeHandler == 0L) {
            return
        }
        val sSinkListener = CmmBillingListener.getInstance()
        // A listener that was never initialized has no handle to remove, so unbinding stops here.
        if (!sSinkListener.initialized()) {
            return
        }

        // Removal uses the listener's handle while it still holds one; only afterwards is the
        // listener uninitialized.
        removeEventSinkImpl(nativeHandler, sSinkListener.mNativeHandler)
        sSinkListener.nativeUninit()
    }

    fun bindEventSink() {
        if (nativeHandler == 0L) {
            return
        }
        val sSinkListener = CmmBillingListener.getInstance()
        if (!sSinkListener.initialized()) {
            // If init returns 0L, binding is abandoned and nothing is registered.
            val nativeEventSinkObj = sSinkListener.init()
            if (nativeEventSinkObj == 0L) {
                return
            }
        }
        // Registers mNativeHandler, read after any init above, whether that handle was just
        // created or already existed.
        setEventSinkImpl(nativeHandler, sSinkListener.mNativeHandler)
    }

    fun genBillId() : String? {
        if (nativeHandler == 0L) {
            return null
        }

        return genBillIdImpl(nativeHandler)
    }

    fun reportBillId(callId : String?, billId : String?) : Boolean {
        if (nativeHandler == 0L) {
            return false
        }

        return reportBillIdImpl(nativeHandler, callId, billId)
    }

    fun reportBillingHour(proto: PhoneProtos.CmmPBXBillingProto) {
        if (nativeHandler == 0L) {
            return
        }

        // The proto is serialized to bytes because the native call takes a byte array.
        val cmmPBXBillingProto = proto.toByteArray()
        reportBillingHourImpl(nativeHandler, cmmPBXBillingProto)
    }

    private external fun genBillIdImpl(nativeHandler: Long): String

    private external fun reportBillIdImpl(
        nativeHandler: Long,
        callId: String?,
        billId: String?
    ): Boolean

    private external fun reportBillingHourImpl(nativeHandler : Long, cmmPBXBillingProto : ByteArray)

    private external fun setEventSinkImpl(nativeHandler : Long, sinkUINativeHandler: Long)

    private external fun removeEventSinkImpl(nativeHandler: Long, sinkUINativeHandler: Long)
}

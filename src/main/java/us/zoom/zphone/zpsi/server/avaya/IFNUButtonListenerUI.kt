/*
 * Receives button events through its protected On* methods, each of which runs a private Impl
 * variant inside a try block that hands any Throwable to the thread's default uncaught exception
 * handler, if one is set, instead of letting it escape. The Impl methods log, convert raw data
 * where needed and forward the event, tagged with buttonId, to the IFNUButtonUniversalListenerUI
 * singleton. The native counterpart is created through nativeInit and released through
 * nativeUninit, which clears mNativeHandler afterwards.
 */
package us.zoom.zphone.zpsi.server.avaya

import com.belrozo.videobox.ptapp.PhoneProtos
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * buttonId is the only thing that ties an event to its button, since none of the callbacks carries
 * a button reference of its own.
 */
open class IFNUButtonListenerUI constructor(val buttonId: String) : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "IFNUButtonListenerUI"
    }

    protected fun OnEnhancedNotify(noti: ByteArray) {
        try {
            OnEnhancedNotifyImpl(noti)
        } catch (e: Throwable) {
            // When no default handler is installed, the ?. call is skipped and the Throwable is
            // swallowed without any log.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(), e
            )
        }
    }

    protected fun OnStatusUpdated(prevStatus: Int, curStatus: Int) {
        try {
            OnStatusUpdatedImpl(prevStatus, curStatus)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(), e
            )
        }
    }

    protected fun OnSubmitActionResult(errorCode: Int) {
        try {
            OnSubmitActionResultImpl(errorCode)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(), e
            )
        }
    }

    protected fun OnSubmitResult(success: Boolean, errorCode: Int, extraWarnings: Map<Int, Int>) {
        try {
            OnSubmitResultImpl(success, errorCode, extraWarnings)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(), e
            )
        }
    }

    protected fun OnUpdated() {
        try {
            OnUpdatedImpl()
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(), e
            )
        }
    }

    override fun nativeInit(): Long {
        return nativeInitImpl();
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl()
            // Zeroing mNativeHandler after release means code that reads it later, such as
            // IFNUButton.setListener or removeListener, no longer gets the released handler value.
            mNativeHandler = 0L
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl()

    private fun OnEnhancedNotifyImpl(noti: ByteArray) {
        Logger2.log(TAG, "OnEnhancedNotifyImpl begin")
        // An empty payload, or one that is not a valid EnhancedNotificationProto, gives null, and
        // the elvis return then drops the event: nothing is forwarded and the end log is not
        // written.
        val notiObj = try {
            if (noti.isEmpty()) null else PhoneProtos.EnhancedNotificationProto.parseFrom(noti)
        } catch (e1: InvalidProtocolBufferException) {
            Logger2.logException(TAG, e1, "[OnEnhancedNotifyImpl]exception")
            null
        } ?: return

        IFNUButtonUniversalListenerUI.instance.notifyEnhancedNotify(buttonId, notiObj)

        Logger2.log(TAG, "OnEnhancedNotifyImpl end")
    }

    private fun OnStatusUpdatedImpl(prevStatus: Int, curStatus: Int) {
        Logger2.log(TAG, "OnStatusUpdatedImpl begin, prevStatus = %d, curStatus = %d", prevStatus, curStatus)

        // The lookup is used only for logging; a button that is not found logs its label as null,
        // and the event is still forwarded.
        CmmAvayaServiceHelper.instance.findButton(buttonId).let {
            Logger2.log(TAG, "OnStatusUpdatedImpl button label${it?.getLabel()}")
        }

        IFNUButtonUniversalListenerUI.instance.notifyStatusUpdated(buttonId, prevStatus, curStatus)

        Logger2.log(TAG, "OnStatusUpdatedImpl end")
    }

    private fun OnSubmitActionResultImpl(errorCode: Int) {
        Logger2.log(TAG, "OnSubmitActionResultImpl begin, errorCode = %d", errorCode)

        IFNUButtonUniversalListenerUI.instance.notifySubmitActionResult(buttonId, errorCode)

        Logger2.log(TAG, "OnSubmitActionResultImpl end")
    }

    private fun OnSubmitResultImpl(success: Boolean, errorCode: Int, extraWarnings: Map<Int, Int>) {
        Logger2.log(TAG, "OnSubmitResultImpl begin, success = %b, errorCode = %d", success, errorCode)

        IFNUButtonUniversalListenerUI.instance.notifySubmitResult(buttonId, success, errorCode, extraWarnings)

        Logger2.log(TAG, "OnSubmitResultImpl end")
    }

    private fun OnUpdatedImpl() {
        Logger2.log(TAG, "OnUpdatedImpl begin")

        IFNUButtonUniversalListenerUI.instance.notifyUpdated(buttonId)

        Logger2.log(TAG, "OnUpdatedImpl end")
    }
}

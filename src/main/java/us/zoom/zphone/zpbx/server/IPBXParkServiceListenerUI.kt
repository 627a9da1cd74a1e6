/*
 * Singleton that relays park-service events to registered UI listeners. Each protected On* entry
 * point runs its Impl inside a catch-all that passes any Throwable to the thread's default
 * uncaught-exception handler, so errors do not propagate to the caller. The Impl methods parse the
 * protobuf bytes they receive, then call the matching method on every entry in mListenerList.
 * Shared-park events also go to SipLineManager before the listeners are called. nativeInit and
 * nativeUninit create and release the native counterpart whose handle IPBXService registers.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import java.io.IOException
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI
import us.zoom.zphone.server.SipLineManager
import us.zoom.zphone.zpbx.ui.CmmCallParkParamBean

/**
 * A single instance is shared through getInstance, and IPBXParkService both initializes and
 * releases it.
 */
class IPBXParkServiceListenerUI : ISIPBaseListenerUI() {
    companion object {
        const val TAG = "IPBXParkServiceListenerUI"
        @get:JvmName("instanceLazy") // the explicit getter below has the default getter's JVM name
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IPBXParkServiceListenerUI()
        }

        @JvmStatic
        fun getInstance() : IPBXParkServiceListenerUI {
            return instance
        }
    }

    /**
     * native method implements
     */
    override fun nativeInit(): Long {
        // Returns the new native handle. IPBXParkService treats 0 from init() as failure.
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // The guard stops a second release of the same native object.
        if (!initialized()) {
            return
        }

        nativeUninitImpl(mNativeHandler)
        // Resetting the handle to 0 after release keeps the freed handle from being used or
        // released again.
        mNativeHandler = 0L
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * listeners
     */
    interface IPBXParkServiceListener : ZmMarker {
        // The empty default bodies let implementers override only the callbacks they need.
        fun onCallParkGroupAdded(callParkGroup: PhoneProtos.CallParkGroupProto) {}
        fun onCallParkGroupUpdated(callParkGroup: PhoneProtos.CallParkGroupProto) {}
        fun onCallParkGroupDeleted(callParkGroup: PhoneProtos.CallParkGroupProto) {}
        fun onAimedCallParkListUpdated() {}
        // bean wraps the parsed CmmCallParkParam together with lineCallId, and the same instance
        // is given to every listener.
        fun onSharedCallParkedEvent(parkEvent: Int, lineCallId: String?, bean: CmmCallParkParamBean) {}
    }

    /**
     * OnAimedCallParkListUpdated
     */
    protected fun OnAimedCallParkListUpdated() {
        try {
            OnAimedCallParkListUpdatedImpl()
        } catch (e: Throwable) {
            // The safe call means that when no default handler is set, the exception is dropped
            // without being reported.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnAimedCallParkListUpdatedImpl() {
        Logger2.info(TAG, "OnAimedCallParkListUpdatedImpl begin")
        // Each registered listener is cast to IPBXParkServiceListener. A listener of another type
        // throws ClassCastException, which the wrapper reports, and any listeners after it in the
        // list are not notified.
        mListenerList.getAll().forEach {
            (it as IPBXParkServiceListener).onAimedCallParkListUpdated()
        }
        Logger2.info(TAG, "OnAimedCallParkListUpdatedImpl end")
    }

    /**
     * OnCallParkGroupAdded
     */
    protected fun OnCallParkGroupAdded(data: ByteArray) {
        try {
            OnCallParkGroupAddedImpl(data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnCallParkGroupAddedImpl(data: ByteArray) {
        Logger2.info(TAG, "OnCallParkGroupAddedImpl begin")

        // Catching IOException also covers InvalidProtocolBufferException, which is a subclass of
        // it.
        val groupProto = try {
            PhoneProtos.CallParkGroupProto.parseFrom(data)
        } catch (ex: IOException) {
            Logger2.error(TAG, ex, "OnCallParkGroupAddedImpl parse data failed!")
            null
        }

        // On a parse failure the method returns without notifying any listener and without logging
        // the end message.
        groupProto ?: run {
            return
        }

        mListenerList.getAll().forEach {
            (it as IPBXParkServiceListener).onCallParkGroupAdded(groupProto)
        }
        Logger2.info(TAG, "OnCallParkGroupAddedImpl end")
    }

    /**
     * OnCallParkGroupDeleted
     */
    protected fun OnCallParkGroupDeleted(data: ByteArray) {
        try {
            OnCallParkGroupDeletedImpl(data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Follows the same parse-then-notify steps as OnCallParkGroupAddedImpl but calls
     * onCallParkGroupDeleted.
     */
    private fun OnCallParkGroupDeletedImpl(data: ByteArray) {
        Logger2.info(TAG, "OnCallParkGroupDeletedImpl begin")

        val groupProto = try {
            PhoneProtos.CallParkGroupProto.parseFrom(data)
        } catch (ex: IOException) {
            Logger2.error(TAG, ex, "OnCallParkGroupDeletedImpl parse data failed!")
            null
        }

        groupProto ?: run {
            return
        }

        mListenerList.getAll().forEach {
            (it as IPBXParkServiceListener).onCallParkGroupDeleted(groupProto)
        }
        Logger2.info(TAG, "OnCallParkGroupDeletedImpl end")
    }

    /**
     * OnCallParkGroupUpdated
     */
    protected fun OnCallParkGroupUpdated(data: ByteArray) {
        try {
            OnCallParkGroupUpdatedImpl(data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Follows the same parse-then-notify steps as OnCallParkGroupAddedImpl but calls
     * onCallParkGroupUpdated.
     */
    private fun OnCallParkGroupUpdatedImpl(data: ByteArray) {
        Logger2.info(TAG, "OnCallParkGroupUpdatedImpl begin")

        val groupProto = try {
            PhoneProtos.CallParkGroupProto.parseFrom(data)
        } catch (ex: IOException) {
            Logger2.error(TAG, ex, "OnCallParkGroupUpdatedImpl parse data failed!")
            null
        }

        groupProto ?: run {
            return
        }

        mListenerList.getAll().forEach {
            (it as IPBXParkServiceListener).onCallParkGroupUpdated(groupProto)
        }
        Logger2.info(TAG, "OnCallParkGroupUpdatedImpl end")
    }

    /**
     * OnSharedCallParkedEvent
     */
    protected fun OnSharedCallParkedEvent(parkEvent: Int, lineCallId: String?, data: ByteArray) {
        try {
            OnSharedCallParkedEventImpl(parkEvent, lineCallId, data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnSharedCallParkedEventImpl(parkEvent: Int, lineCallId: String?, data: ByteArray) {
        // Logs in this method use the literal tag string "IPBXCallServiceListenerUI" instead of
        // TAG, so search the logs by that string.
        Logger2.info("IPBXCallServiceListenerUI", "OnSharedCallParkedEventImpl begin")

        val infoProto = try {
            PhoneProtos.CmmCallParkParam.parseFrom(data)
        } catch (ex: InvalidProtocolBufferException) {
            Logger2.error("IPBXCallServiceListenerUI", ex, "OnSharedCallParkedEventImpl, parse content failed!")
            // A parse failure returns straight away, so neither SipLineManager nor any listener
            // receives the event.
            return
        }
        infoProto?.also {
            // Logs the event code, the line call id and the parsed locNum, beginTime and timeOut
            // before dispatching.
            Logger2.info("IPBXCallServiceListenerUI", "OnSharedCallParkedEventImpl begin, %d, %s ,param:%s,%d,%d", parkEvent, lineCallId,
                it.locNum, it.beginTime, it.timeOut)
        }

        val info = CmmCallParkParamBean(lineCallId, infoProto)
        // SipLineManager is notified before the UI listeners and receives the same bean instance
        // they get.
        SipLineManager.getInstance().onCallParkEvent(parkEvent, lineCallId, info)

        mListenerList.getAll().forEach {
            (it as IPBXParkServiceListener).onSharedCallParkedEvent(parkEvent, lineCallId, info)
        }

        Logger2.info("IPBXCallServiceListenerUI", "OnSharedCallParkedEventImpl end")
    }
}

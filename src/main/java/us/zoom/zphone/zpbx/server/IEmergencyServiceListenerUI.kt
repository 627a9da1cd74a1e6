/*
 * Receives emergency-service events as raw values or serialized PhoneProtos bytes, decodes them,
 * passes some of them to CmmSIPCallManager and then fans each one out to every registered
 * IEmergencyServiceListener. Each protected On... method wraps a private ...Impl so that an
 * exception is caught and handed to the thread's default uncaught-exception handler instead of
 * reaching the caller. The Impl methods share one shape: log, decode, update the manager where
 * needed, loop over mListenerList, log. The class is a lazily built singleton whose native handle
 * comes from nativeInit and is released by nativeUninit.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ISIPBaseListenerUI

class IEmergencyServiceListenerUI : ISIPBaseListenerUI() {

    /**
     * Forwards the barge status to CmmSIPCallManager before any listener hears it; if that call
     * throws, no listener is notified and the wrapper reports the exception.
     */
    private fun OnChangeBargeEmergencyCallStatusImpl(callId: String?,
                                                                begintime: Long,
                                                                status: Int) {
        Logger2.e(TAG,"OnChangeBargeEmergencyCallStatusImpl begin , %s, %d, %d", callId, begintime, status)
        CmmSIPCallManager.getInstance().sendNosEvent(callId, begintime, status)
        val listeners = mListenerList.getAll()
        // Every entry in mListenerList is cast to IEmergencyServiceListener, so an entry of
        // another type throws ClassCastException, stops the loop and skips the later listeners and
        // the end log.
        for (listener in listeners) {
            (listener as IEmergencyServiceListener).onBargeEmergencyCallStatusChanged(callId, begintime, status)
        }
        Logger2.e(TAG,"OnChangeBargeEmergencyCallStatusImpl end")
    }

    private fun OnNotifyCalloutEmergencyInfoImpl(call_id: String?,
                                                        em_info: ByteArray?) {
        Logger2.e(TAG,"OnNotifyCalloutEmergencyInfoImpl begin")
        // A payload that fails to parse is logged and dropped with an early return, so listeners
        // never receive a partial proto; exception types other than InvalidProtocolBufferException
        // are not caught here and reach the wrapper.
        val proto: PhoneProtos.CmmSIPCallEmergencyInfo = try {
            PhoneProtos.CmmSIPCallEmergencyInfo.parseFrom(em_info)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG,e, "OnNotifyCalloutEmergencyInfoImpl, parse content failed!")
            return
        }
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as IEmergencyServiceListener).onCalloutEmergencyInfo(call_id, proto)
        }
        Logger2.e(TAG,"OnNotifyCalloutEmergencyInfoImpl end")
    }

    private fun OnNotifyCheckNomadic911ResultImpl(is_matched: Boolean,
                                                  nomadic_info: ByteArray?) {
        Logger2.e(TAG,"OnNotifyCheckNomadic911ResultImpl begin")
        val proto: PhoneProtos.CmmSIPCallNomadicLocation = try {
            PhoneProtos.CmmSIPCallNomadicLocation.parseFrom(nomadic_info)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG,e, "OnNotifyCheckNomadic911ResultImpl, parse content failed!")
            return
        }
        // The manager gets the matched flag and decoded location before the listeners do, the same
        // order as in the barge status handler.
        CmmSIPCallManager.getInstance().setEmergencyLocation(is_matched, proto)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as IEmergencyServiceListener).onNomadic911Result(is_matched, proto)
        }
        Logger2.e(TAG,"OnNotifyCheckNomadic911ResultImpl end")
    }

    private fun OnNotifyShowLocationPermissonSettingsImpl(showSettings: Boolean) {
        Logger2.e(TAG,"OnNotifyShowLocationPermissonSettingsImpl begin , %b", showSettings)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as IEmergencyServiceListener).onShowLocationPermissionSettings(showSettings)
        }
        Logger2.e(TAG,"OnNotifyShowLocationPermissonSettingsImpl end")
    }

    private fun OnRefreshEmergencyByWebImpl(refresh_type: Int,
                                                   delay_seconds: Int) {
        Logger2.e(TAG,"OnRefreshEmergencyByWebImpl begin")
        // Both values go to the manager's scheduleTimeout unchanged, then the same pair is passed
        // to each listener.
        CmmSIPCallManager.getInstance().scheduleTimeout(refresh_type, delay_seconds)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as IEmergencyServiceListener).onRefreshEmergencyByWeb(refresh_type, delay_seconds)
        }
        Logger2.e(TAG,"OnRefreshEmergencyByWebImpl end")
    }

    private fun OnUpdateEmergencyInfoByWebImpl(em_info: ByteArray?,
                                                      addr_detail: ByteArray?) {
        Logger2.e(TAG,"OnUpdateEmergencyInfoByWeb begin")
        val proto1: PhoneProtos.CmmSIPCallEmergencyInfo
        val proto2: PhoneProtos.CmmSIPCallAddressDetailProto
        // Both payloads must parse for anything to happen: if em_info fails, addr_detail is never
        // parsed, and if either fails neither the manager nor any listener is told.
        try {
            proto1 = PhoneProtos.CmmSIPCallEmergencyInfo.parseFrom(em_info)
            proto2 = PhoneProtos.CmmSIPCallAddressDetailProto.parseFrom(addr_detail)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG,e, "OnUpdateEmergencyInfoByWebImpl, parse content failed!")
            return
        }
        CmmSIPCallManager.getInstance().updateEmergencyAddress(proto1, proto2)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as IEmergencyServiceListener).onEmergencyInfoUpdated(proto1, proto2)
        }
        Logger2.e(TAG,"OnUpdateEmergencyInfoByWebImpl end")
    }

    protected fun OnChangeBargeEmergencyCallStatus(callId: String?, begintime: Long, status: Int) {
        // runCatching catches every Throwable from the Impl; when no default handler is set the
        // safe call means the failure is dropped, and when one is set it is invoked directly, so
        // this method still returns normally unless the handler itself throws.
        runCatching {
            OnChangeBargeEmergencyCallStatusImpl(callId,begintime,status)
        }.onFailure {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), it)
        }
    }

    protected fun OnNotifyCalloutEmergencyInfo(call_id: String?, em_info: ByteArray?) {
        runCatching {
            OnNotifyCalloutEmergencyInfoImpl(call_id,em_info)
        }.onFailure {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), it)
        }
    }

    protected fun OnNotifyCheckNomadic911Result(is_matched: Boolean, nomadic_info: ByteArray?) {
        runCatching {
            OnNotifyCheckNomadic911ResultImpl(is_matched,nomadic_info)
        }.onFailure {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), it)
        }
    }

    protected fun OnNotifyShowLocationPermissonSettings(showSettings: Boolean) {
        runCatching {
            OnNotifyShowLocationPermissonSettingsImpl(showSettings)
        }.onFailure {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), it)
        }
    }

    protected fun OnRefreshEmergencyByWeb(refresh_type: Int, delay_seconds: Int) {
        runCatching {
            OnRefreshEmergencyByWebImpl(refresh_type,delay_seconds)
        }.onFailure {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), it)
        }
    }

    protected fun OnUpdateEmergencyInfoByWeb(em_info: ByteArray?, addr_detail: ByteArray?) {
        runCatching {
            OnUpdateEmergencyInfoByWebImpl(em_info,addr_detail)
        }.onFailure {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), it)
        }
    }

    private external fun nativeInitImpl(): Long
    
    private external fun nativeUninitImpl(nativeHandle: Long)

    override fun nativeInit(): Long = nativeInitImpl()

    /**
     * Releases the native side only while initialized, then zeroes mNativeHandler so the stored
     * value no longer refers to the released handle.
     */
    override fun nativeUninit() {
        if (this.initialized()) {
            this.nativeUninitImpl(this.mNativeHandler)
            this.mNativeHandler = 0L
        }
    }

    /**
     * Callbacks fired by the Impl methods above; parameters are declared nullable, though the
     * dispatchers pass protos only after a successful parse.
     */
    interface IEmergencyServiceListener : ZmMarker {

        fun onEmergencyInfoUpdated(em_proto: PhoneProtos.CmmSIPCallEmergencyInfo?, addr_proto: PhoneProtos.CmmSIPCallAddressDetailProto?)

        fun onCalloutEmergencyInfo(call_id: String?, proto: PhoneProtos.CmmSIPCallEmergencyInfo?)

        fun onNomadic911Result(is_matched: Boolean, nomadic_info: PhoneProtos.CmmSIPCallNomadicLocation?)

        fun onBargeEmergencyCallStatusChanged(callId: String?, beginTime: Long, status: Int)

        fun onRefreshEmergencyByWeb(refresh_type: Int, delay_seconds: Int)

        fun onShowLocationPermissionSettings(showSettings: Boolean)
    }

    /**
     * No-op implementation of every callback, so a subclass overrides only the events it needs.
     */
    open class EmergencyServiceListenerAdapter : IEmergencyServiceListener {

        override fun onEmergencyInfoUpdated(em_proto: PhoneProtos.CmmSIPCallEmergencyInfo?, addr_proto: PhoneProtos.CmmSIPCallAddressDetailProto?) {}

        override fun onCalloutEmergencyInfo(call_id: String?, proto: PhoneProtos.CmmSIPCallEmergencyInfo?) {}

        override fun onNomadic911Result(is_matched: Boolean, nomadic_info: PhoneProtos.CmmSIPCallNomadicLocation?) {}

        override fun onBargeEmergencyCallStatusChanged(callId: String?, beginTime: Long, status: Int) {}

        override fun onRefreshEmergencyByWeb(refresh_type: Int, delay_seconds: Int) {}

        override fun onShowLocationPermissionSettings(showSettings: Boolean) {}
    }
    companion object {
        private const val TAG = "IEmergencyServiceListenerUI"
        @JvmStatic
        fun getInstance(): IEmergencyServiceListenerUI = INSTANCE

        /**
         * Built on first access under a lock, so concurrent first calls to getInstance still share
         * one instance.
         */
        private val INSTANCE: IEmergencyServiceListenerUI by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { IEmergencyServiceListenerUI() }
    }
}

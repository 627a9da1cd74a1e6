/*
 * Passes on URL actions in the same way as ISIPUrlActionBaseSinkUI and adds SMS callbacks.
 * OnNewSMS receives serialized bytes and decodes them as a CmmPBXUrlActionSMSParamProto. If SMS
 * notifications are allowed it shows the new SMS through IMainService; otherwise, if the PBX tab
 * is available, it shows the PBX history. In every case it then gives the decoded proto to each
 * ISIPUrlActionSinkUIListener. Both entry points send any throwable to the default uncaught
 * exception handler. This class's listeners must implement ISIPUrlActionSinkUIListener, not the
 * base sink's Listener.
 */
package us.zoom.zphone.server

import android.text.TextUtils
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.module.api.IMainService
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils

/**
 * SIP URL Action的回调
 *
 * 包含URL Action的消息及短信回调。
 */
class ISIPUrlActionSinkUI : ISIPBaseListenerUI() {

    private fun HandleUrlActionImpl(action: Int, phoneNumber: String?) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return
        }
        Logger2.e(TAG, "HandleUrlActionImpl begin, %d, %s", action, phoneNumber)
        if (CmmSIPCallManager.getInstance().isCloudPBXEnabled2) {
            val service = ServiceBridge.getInstance().getService(IMainService::class.java)
            service?.showSIPCallFromSchema(phoneNumber, action)
        }
        val kit = mListenerList.all
        for (pListener2 in kit) {
            // An entry that is not an ISIPUrlActionSinkUIListener throws here, and the remaining
            // listeners are skipped.
            val pListener = pListener2 as ISIPUrlActionSinkUIListener
            pListener.handleUrlAction(action, phoneNumber)
        }
        Logger2.e(TAG, "HandleUrlActionImpl end")
    }

    private fun OnNewSMSImpl(data: ByteArray?) {
        Logger2.e(TAG, "OnNewSMSImpl start")
        // A null or zero-length payload returns before parsing, so neither the service nor any
        // listener is called.
        if (data == null || data.isEmpty()) {
            return
        }

        var smsParam : PhoneProtos.CmmPBXUrlActionSMSParamProto ?= null
        // Any exception from parseFrom leaves smsParam null, and the check below then logs it and
        // returns. A malformed payload therefore reaches neither the service nor the listeners.
        try {
            smsParam = PhoneProtos.CmmPBXUrlActionSMSParamProto.parseFrom(data)
        } catch (e: Exception) {
            smsParam = null
        }
        if (smsParam == null) {
            Logger2.b(TAG, "OnNewSMSImpl: parse failed")
            return
        }
        // There are three outcomes. Notifications allowed: show the SMS. Not allowed but the PBX
        // tab is available: show the history. Neither: show nothing.
        if (SmsUtils.isSmsNotificationAllowed()) {
            val service = ServiceBridge.getInstance().getService(IMainService::class.java)
            service?.showPBXNewSMSFromSchema(smsParam)
        } else {
            if (PbxUtils.isPBXTabAvailable()) {
                val service = ServiceBridge.getInstance().getService(IMainService::class.java)
                service?.showPBXHistoryFromSchema(true)
            }
        }
        // Listeners are notified after any successful parse, whichever of the three display
        // branches ran.
        val kit = mListenerList.all
        for (pListener2 in kit) {
            val pListener = pListener2 as ISIPUrlActionSinkUIListener
            pListener.onNewSms(smsParam)
        }
        Logger2.e(TAG, "OnNewSMSImpl end")
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // Frees the native sink only once and then zeroes the handle so it is not reused.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    protected fun HandleUrlAction(action: Int, phoneNumber: String?) {
        try {
            HandleUrlActionImpl(action, phoneNumber)
        } catch (ex: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), ex)
        }
    }

    /**
     * Entry point for SMS payloads. It guards OnNewSMSImpl in the same way that HandleUrlAction
     * guards HandleUrlActionImpl.
     */
    protected fun OnNewSMS(data: ByteArray?) {
        try {
            OnNewSMSImpl(data)
        } catch (ex: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), ex)
        }
    }

    private external fun nativeInitImpl() : Long
    private external fun nativeUninitImpl(sink: Long)

    interface ISIPUrlActionSinkUIListener : ZmMarker {
        /**
         * 收到新SMS短信回调
         * @param proto             短信参数
         */
        fun onNewSms(proto: PhoneProtos.CmmPBXUrlActionSMSParamProto)

        /**
         * 处理URL Action的消息
         * @param action            Action事件类型
         * @param phoneNumber       URL Action中的号码
         */
        fun handleUrlAction(action: Int, phoneNumber: String?)
    }

    open class DefaultListener : ISIPUrlActionSinkUIListener {
        override fun onNewSms(proto: PhoneProtos.CmmPBXUrlActionSMSParamProto) {
        }

        override fun handleUrlAction(action: Int, phoneNumber: String?) {
        }
    }

    companion object {
        const val TAG = "ISIPUrlActionSinkUI"

        /**
         * 获取单例
         */
        @JvmStatic
        val instance: ISIPUrlActionSinkUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ISIPUrlActionSinkUI() }
    }
}

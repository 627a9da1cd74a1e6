/*
 * Receives URL actions and passes them on to the app and to listeners. HandleUrlAction wraps
 * HandleUrlActionImpl and sends any throwable to the default uncaught exception handler, so
 * nothing escapes. The impl drops a null or empty number. When cloud PBX is enabled it asks
 * IMainService to show a SIP call for the number, and then it calls each registered Listener in
 * list order.
 */
package us.zoom.zphone.server

import android.text.TextUtils
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.module.api.IMainService

/**
 * SIP URL Action的base回调
 *
 * 仅包含基础的URL Action回调。
 * 如果想同时获取到SMS的消息回调，需要使用ISIPUrlActionSinkUI
 */
class ISIPUrlActionBaseSinkUI : ISIPBaseListenerUI() {

    private fun HandleUrlActionImpl(action: Int, phoneNumber: String?) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return
        }
        Logger2.e(TAG, "HandleUrlActionImpl begin, %d, %s", action, phoneNumber)
        if (CmmSIPCallManager.getInstance().isCloudPBXEnabled2) {
            val service = ServiceBridge.getInstance().getService(IMainService::class.java)
            service?.showSIPCallFromSchema(phoneNumber, action)
        }
        // Each entry is cast to Listener. An entry of any other type throws ClassCastException,
        // which stops the loop and is caught in HandleUrlAction, so later listeners are skipped.
        val kit = mListenerList.all
        for (pListener2 in kit) {
            val pListener = pListener2 as Listener
            pListener.handleUrlAction(action, phoneNumber)
        }
        Logger2.e(TAG, "HandleUrlActionImpl end")
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // The initialized() check means a second call does not free the native sink again. The
        // handle is then zeroed so it is not passed to native code a second time.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    protected fun HandleUrlAction(action: Int, phoneNumber: String?) {
        // Catches Throwable, including errors, and hands it to the default handler if one is set.
        // If none is set, the throwable is dropped.
        try {
            HandleUrlActionImpl(action, phoneNumber)
        } catch (ex: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), ex)
        }
    }

    private external fun nativeInitImpl() : Long
    private external fun nativeUninitImpl(sink: Long)

    interface Listener : ZmMarker {
        /**
         * 处理URL Action的消息
         * @param action            Action事件类型
         * @param phoneNumber       URL Action中的号码
         */
        fun handleUrlAction(action: Int, phoneNumber: String?)
    }

    open class DefaultListener : Listener {
        override fun handleUrlAction(action: Int, phoneNumber: String?) {
        }
    }

    companion object {
        const val TAG = "ISIPUrlActionBaseSinkUI"

        /**
         * 获取单例
         */
        @JvmStatic
        val instance: ISIPUrlActionBaseSinkUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ISIPUrlActionBaseSinkUI() }
    }
}

/*
 * Receives web view actions as serialized bytes, decodes them as UnifyWebViewActionProto, passes
 * them to PhoneAppBridgeManager and then to each registered PhoneServiceIActionHandler.
 * OnActionReceived is the guarded entry point. Any throwable goes to the default uncaught
 * exception handler, and the method then returns false.
 */
package us.zoom.zphone.server

import com.belrozo.videobox.ptapp.PTAppProtos
import java.io.IOException
import org.json.JSONException
import us.zoom.core.helper.Logger2

class PhoneServiceIActionHandlerUI : ISIPBaseListenerUI() {

    fun OnActionReceived(action: ByteArray?, jsCallId: String) : Boolean {
        try {
            return OnActionReceivedImpl(action, jsCallId)
        } catch (ex: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), ex)
        }
        return false
    }

    @Throws(JSONException::class)
    fun OnActionReceivedImpl(action: ByteArray?, jsCallId: String) : Boolean {
        Logger2.e(TAG, "OnActionReceivedImpl begin, jsCallId:$jsCallId")
        var dataInfo: PTAppProtos.UnifyWebViewActionProto? = null
        // A null payload is not treated as an error: dataInfo stays null and is still passed to
        // the bridge and the listeners.
        if (action != null) {
            try {
                dataInfo = PTAppProtos.UnifyWebViewActionProto.parseFrom(action)
            } catch (e: IOException) {
                Logger2.b(TAG, e, "OnActionReceivedImpl parse data failed!")
                return false
            }
        }
        // The bridge's result alone becomes the return value; the listeners below cannot change
        // it.
        val result = PhoneAppBridgeManager.onActionReceived(dataInfo, jsCallId)
        val kit = mListenerList.all
        // Each entry is cast to PhoneServiceIActionHandler, and a mismatched entry throws into
        // OnActionReceived's handler, which then returns false.
        for (pListener in kit) {
            (pListener as PhoneServiceIActionHandler).onActionReceived(dataInfo, jsCallId)
        }
        Logger2.e(TAG, "OnActionReceivedImpl end, jsCallId:$jsCallId, result:$result")
        return result
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    private external fun nativeInitImpl() : Long
    private external fun nativeUninitImpl(actionHandler: Long)

    interface PhoneServiceIActionHandler {
        // The empty default body lets implementers override it only when they need to.
        fun onActionReceived(action: PTAppProtos.UnifyWebViewActionProto?, jsCallId: String) {
        }
    }

    companion object {
        const val TAG = "PhoneServiceIActionHandlerUI"

        /**
         * 获取单例
         */
        @JvmStatic
        val instance: PhoneServiceIActionHandlerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PhoneServiceIActionHandlerUI() }
    }
}

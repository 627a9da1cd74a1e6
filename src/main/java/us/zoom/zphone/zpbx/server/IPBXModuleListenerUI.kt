/*
 * Receives module events through four protected On* entry points. Each runs its Impl counterpart
 * inside a try block and passes any Throwable to the thread's default uncaught exception handler.
 * Each Impl logs, notifies the CmmSIPCallManager singleton where relevant, and then calls every
 * entry in mListenerList as an IPBXModuleListener. nativeInit chains native setup onto the
 * IModuleBaseListenerUI singleton, which must have a native handle first.
 */
package us.zoom.zphone.zpbx.server

import kotlin.jvm.JvmStatic
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.IModuleBaseListenerUI
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * Only one instance exists, reached through getInstance. IPBXModule's register and unregister
 * methods use it.
 */
class IPBXModuleListenerUI : ISIPBaseListenerUI() {
    companion object {
        const val TAG = "IPBXModuleListenerUI"

        // 伴生对象实例
        @JvmStatic
        fun getInstance(): IPBXModuleListenerUI = INSTANCE

        /**
         * SYNCHRONIZED lazy creates exactly one instance even when getInstance is first called
         * from several threads at once.
         */
        private val INSTANCE: IPBXModuleListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IPBXModuleListenerUI()
        }
    }

    /**
     * Takes the base listener's native handle and returns this listener's handle, or 0.
     */
    private external fun nativeInitImpl(moduleBaseListenerUI: Long): Long
    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * Exceptions never propagate out of these entry points. If no default handler is set, the
     * Throwable is silently dropped.
     */
    protected fun OnFeedBackReport(errorCode: Long) {
        try {
            OnFeedBackReportImpl(errorCode)
        } catch (e: Throwable) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    protected fun OnPBXUserStatusChange(status: Int) {
        try {
            OnPBXUserStatusChangeImpl(status)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnSipServiceNeedUnregisterForGracePeriod() {
        try {
            OnSipServiceNeedUnregisterForGracePeriodImpl()
        } catch (e: Throwable) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    protected fun OnZPNSLoginStatus(previous_status: Int, now_status: Int) {
        try {
            OnZPNSLoginStatusImpl(previous_status, now_status)
        } catch (e: Throwable) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    /**
     * If the base singleton is already initialized, its init is skipped. If its init returns 0,
     * this returns 0 without calling native code.
     */
    override fun nativeInit(): Long {
        val moduleBaseListenerUI = IModuleBaseListenerUI.instance
        if (moduleBaseListenerUI.initialized() || moduleBaseListenerUI.init() != 0L) {
            return nativeInitImpl(moduleBaseListenerUI.mNativeHandler)
        }
        return 0
    }

    /**
     * The handle is cleared after the native release so it is not passed to native code again.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    private fun OnFeedBackReportImpl(errorCode: Long) {
        Logger2.e(TAG, "OnFeedBackReportImpl begin %d", errorCode)
        // Each registered listener must implement IPBXModuleListener. Otherwise the cast throws
        // ClassCastException, the remaining listeners are skipped, and the wrapper's handler
        // receives the error.
        for (listener in mListenerList.getAll()) {
            (listener as IPBXModuleListener).onFeedBackReport(errorCode)
        }
        Logger2.e(TAG, "OnFeedBackReportImpl end")
    }

    private fun OnPBXUserStatusChangeImpl(status: Int) {
        Logger2.e(TAG, "OnPBXUserStatusChangeImpl begin, %d", status)
        // The call manager sees the new status before any listener does.
        CmmSIPCallManager.getInstance().onSipStateChanged(status)
        for (listener in mListenerList.getAll()) {
            (listener as IPBXModuleListener).onUserStatusChanged(status)
        }
        Logger2.e(TAG, "OnPBXUserStatusChangeImpl end")
    }

    private fun OnSipServiceNeedUnregisterForGracePeriodImpl() {
        Logger2.e(TAG, "OnSipServiceNeedUnregisterForGracePeriodImpl begin")
        // The call manager cleans up before listeners are told to unregister.
        CmmSIPCallManager.getInstance().onCleanup()
        for (listener in mListenerList.getAll()) {
            (listener as IPBXModuleListener).onUnregisterForGracePeriod()
        }
        Logger2.e(TAG, "OnSipServiceNeedUnregisterForGracePeriodImpl end")
    }

    private fun OnZPNSLoginStatusImpl(previous_status: Int, now_status: Int) {
        Logger2.e(TAG, "OnZPNSLoginStatusImpl begin, %d, %d", previous_status, now_status)
        // The ZPNS previous and current statuses are passed to the manager's onCallStateChanged in
        // the same order.
        CmmSIPCallManager.getInstance().onCallStateChanged(previous_status, now_status)
        for (listener in mListenerList.getAll()) {
            (listener as IPBXModuleListener).onZpnsLoginStatusChanged(previous_status, now_status)
        }
        Logger2.e(TAG, "OnZPNSLoginStatusImpl end")
    }

    interface IPBXModuleListener : ZmMarker {
        /**
         * Trigger callback after receiving user account status update
         */
        fun onUserStatusChanged(status: Int)

        /**
         * Trigger callback when the SIP service needs to unregister for the grace period
         */
        fun onUnregisterForGracePeriod()

        /**
         * Trigger callback after receiving Zpns login status change
         */
        fun onZpnsLoginStatusChanged(previous_status: Int, now_status: Int)

        /**
         * Trigger callback after receiving feedback report
         */
        fun onFeedBackReport(media_error_type: Long)
    }

    // Empty default implementation of IPBXModuleListener
    open class IPBXModuleListenerAdapter : IPBXModuleListener {

        /**
         * Subclassing the adapter lets a listener override only the callbacks it needs. The others
         * stay as no-ops.
         */
        override fun onUserStatusChanged(status: Int) {
            // Empty function, please override
        }

        override fun onUnregisterForGracePeriod() {
            // Empty function, please override
        }

        override fun onZpnsLoginStatusChanged(previous_status: Int, now_status: Int) {
            // Override this function as per actual requirement
        }

        override fun onFeedBackReport(media_error_type: Long) {
            // Empty function, please override
        }
    }
}

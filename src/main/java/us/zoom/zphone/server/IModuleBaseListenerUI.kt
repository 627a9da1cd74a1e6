/*
 * Dispatches SIP call-service lifecycle events: the service starting, the service stopping with a
 * flag saying whether it will restart, and an unload result code. Each protected entry method
 * calls its private Impl inside a try/catch that hands any Throwable to the current thread's
 * default uncaught-exception handler. Each Impl logs, notifies the CmmSIPCallManager singleton
 * first, and then calls every registered listener cast to IModuleBaseListener.
 * handleOnSIPCallServiceStoped runs the same stop path for in-process callers, so its exceptions
 * reach those callers directly.
 */
package us.zoom.zphone.server

import us.zoom.core.helper.Logger2 as Logger
import us.zoom.core.interfaces.ZmMarker

class IModuleBaseListenerUI : ISIPBaseListenerUI() {
    companion object {
        const val TAG = "IModuleBaseListenerUI"

        /**
         * get single instance
         */
        @JvmStatic
        val instance: IModuleBaseListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Created once, on first access, under a lock.
            IModuleBaseListenerUI()
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandler: Long)


    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * Only a nonzero handle is released, and zeroing it makes repeat calls and the finalize pass
     * do nothing.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }


    protected fun OnSIPCallServiceStarted() {
        try {
            OnSIPCallServiceStartedImpl()
        } catch (t: Throwable) {
            // Without a default handler, the Throwable is dropped; listeners after the one that
            // threw are not called.
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    protected fun OnSIPCallServiceStoped(willRestartLater: Boolean) {
        try {
            OnSIPCallServiceStopedImpl(willRestartLater)
        } catch (t: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    protected fun OnUnloadSIPService(result: Int) {
        try {
            OnUnloadSIPServiceImpl(result)
        } catch (t: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    private fun OnSIPCallServiceStartedImpl() {
        Logger.info(TAG, "OnSIPCallServiceStartedImpl begin")
        CmmSIPCallManager.getInstance().onSIPCallServiceStarted()
        // The manager is notified before any listener.
        for (itListener in mListenerList.getAll()) {
            (itListener as IModuleBaseListener).onSIPCallServiceStarted()
        }
        Logger.info(TAG, "OnSIPCallServiceStartedImpl end")
    }

    private fun OnSIPCallServiceStopedImpl(willRestartLater: Boolean) {
        Logger.info(TAG, "OnSIPCallServiceStopedImpl begin , %b", willRestartLater)
        CmmSIPCallManager.getInstance().onSipCallServiceStopped(willRestartLater)
        // Any registered object that is not an IModuleBaseListener throws ClassCastException here
        // and stops the loop.
        for (itListener in mListenerList.getAll()) {
            (itListener as IModuleBaseListener).onSIPCallServiceStopped(willRestartLater)
        }
        Logger.info(TAG, "OnSIPCallServiceStopedImpl end")
    }

    private fun OnUnloadSIPServiceImpl(result: Int) {
        Logger.info(TAG, "OnUnloadSIPServiceImpl begin, %d", result)
        // result is passed through unchanged to the manager and to every listener.
        CmmSIPCallManager.getInstance().onUnloadSipService(result)
        for (itListener in mListenerList.getAll()) {
            (itListener as IModuleBaseListener).onUnloadSIPService(result)
        }
        Logger.info(TAG, "OnUnloadSIPServiceImpl end")
    }


    // Runs the stop handling directly, without the uncaught-exception guard.
    fun handleOnSIPCallServiceStoped(willRestartLater: Boolean) {
        OnSIPCallServiceStopedImpl(willRestartLater)
    }

    /**
     * Callbacks for objects passed to addListener; every registered listener is cast to this type.
     */
    interface IModuleBaseListener : ZmMarker {
        /**
         * called when the SIP call service stops
         */
        fun onSIPCallServiceStopped(willRestartLater: Boolean)

        /**
         * called when the SIP call service starts
         */
        fun onSIPCallServiceStarted()

        /**
         * called when unload  sip service
         */
        fun onUnloadSIPService(result: Int)
    }


    /**
     * No-op defaults, so a listener overrides only what it needs.
     */
    open class IModuleBaseListenerAdapter : IModuleBaseListener {
        override fun onSIPCallServiceStopped(willRestartLater: Boolean) {}

        override fun onSIPCallServiceStarted() {}

        override fun onUnloadSIPService(result: Int) {}

        /** A hook some subclasses override; no module event calls it. */
        open fun onPhoneCallStateChanged(isOnTheCall: Boolean) {}
    }
    
}

/*
 * Holds the settings that a process's provider supplies and exposes them through top-level
 * helpers. current and context are shared volatile fields replaced when the provider starts. The
 * helpers read them on each call, so logging, error handling and service lookup follow whichever
 * config was set last.
 */
package us.zoom.xbinder

import android.content.Context
import android.util.Log

/**
 * Settings an [XBinderProvider] hands to xbinder when its process starts.
 */
class XBinderConfig {
    internal var serviceRegistry: ImplProvider? = null
    internal var debugMode: Boolean = false
    internal var exceptionHandler: ((Throwable) -> Unit)? = null
    /**
     * Takes the class name, the class and two optional arrays; newDefaultInstance passes null for
     * both arrays.
     */
    internal var serviceCreator: ((String, Class<*>, Array<Any?>?, Array<Any?>?) -> Any?)? = null

    fun setServiceRegistry(registry: ImplProvider) {
        serviceRegistry = registry
    }

    fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }

    fun setExceptionHandler(handler: (Throwable) -> Unit) {
        exceptionHandler = handler
    }

    fun setServiceCreator(creator: (String, Class<*>, Array<Any?>?, Array<Any?>?) -> Any?) {
        serviceCreator = creator
    }

    internal companion object {
        /**
         * Volatile because the provider replaces this at startup while other threads may read it.
         */
        @Volatile
        var current: XBinderConfig = XBinderConfig()

        @Volatile
        var context: Context? = null
    }
}

internal object XBinderLog {
    private const val TAG = "XBinder"

    fun logDebug(msg: String) {
        // Debug and info messages are logged only in debug mode; warnings and errors are always
        // logged.
        if (XBinderConfig.current.debugMode) Log.d(TAG, msg)
    }

    fun logInfo(msg: String) {
        if (XBinderConfig.current.debugMode) Log.i(TAG, msg)
    }

    fun logWarning(msg: String) {
        Log.w(TAG, msg)
    }

    fun logError(msg: String) {
        Log.e(TAG, msg)
    }

    fun handleError(t: Throwable) {
        val handler = XBinderConfig.current.exceptionHandler
        // A configured handler takes the error instead of the default error log.
        if (handler != null) handler(t) else Log.e(TAG, "xbinder error", t)
    }
}

internal fun xBinderLog(): XBinderLog = XBinderLog

internal fun errorHandler(): XBinderLog = XBinderLog

/**
 * Throws if called before the provider's onCreate has stored the context.
 */
internal fun appContext(): Context = XBinderConfig.context!!

/**
 * Falls back to the loader of this library's class when no context is set.
 */
internal fun classLoader(): ClassLoader = XBinderConfig.context?.classLoader ?: XBinderConfig::class.java.classLoader!!

internal fun processObserver(): ProcessObserver = ProcessObserver.NoOpProcessObserver

/** Debug mode logs every call (-2), otherwise none (-1). */
internal fun logThresholdMillis(): Long = if (XBinderConfig.current.debugMode) -2L else -1L

/**
 * Returns an empty list when no registry was set.
 */
internal fun implProviders(): List<ImplProvider> = listOfNotNull(XBinderConfig.current.serviceRegistry)

/**
 * The configured service creator builds the default implementation of [clazz], or null.
 */
internal fun newDefaultInstance(clazz: Class<*>): Any? = XBinderConfig.current.serviceCreator?.invoke(clazz.name, clazz, null, null)

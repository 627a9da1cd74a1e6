package us.zoom.prism.log

import android.util.Log

/**
 * Logging of the design system: to the logger set by the host, else to logcat.
 */
object PrismLog {
    private var logger: PrismLogger? = null

    fun setLogger(logger: PrismLogger) {
        this.logger = logger
    }

    fun d(tag: String, msg: String) {
        logger?.d(tag, msg) ?: Log.d(tag, msg)
    }

    fun info(tag: String, msg: String) {
        logger?.i(tag, msg) ?: Log.i(tag, msg)
    }

    fun w(tag: String, msg: String) {
        logger?.w(tag, msg) ?: Log.w(tag, msg)
    }

    fun warn(tag: String, msg: String) = w(tag, msg)

    fun e(tag: String, msg: String) {
        logger?.e(tag, msg) ?: Log.e(tag, msg)
    }

    fun error(tag: String, msg: String) = e(tag, msg)
}

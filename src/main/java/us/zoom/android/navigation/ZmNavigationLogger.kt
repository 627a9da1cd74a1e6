/*
 * Process-wide logging facade: each call goes to the NavigationLogger currently installed. That
 * logger is a no-op one until setLogger replaces it.
 */
package us.zoom.android.navigation

import android.util.Log

/**
 * 日志工具类，实际输出的场景由 [NavigationLogger] 实现；默认为空实现
 */
object ZmNavigationLogger : NavigationLogger {
    // 日志默认输出级别
    private const val defaultLevel = Log.VERBOSE

    // 空实现
    private val NO_OP_LOGGER = object : NavigationLogger {
        override fun logError(message: String, tag: String, throwable: Throwable?) {
            // The default logger prints nothing; a throwable passed here is dropped, not rethrown.
        }

        override fun logVerbose(message: String, tag: String) {

        }

        override fun logInfo(message: String, tag: String) {

        }
    }

    private var logger: NavigationLogger = NO_OP_LOGGER

    /**
     * Replaces the delegate for all later calls; messages logged before this are not replayed.
     */
    fun setLogger(logger: NavigationLogger) {
        this.logger = logger
    }

    override fun logVerbose(message: String, tag: String) {
        logger.logVerbose(message, tag)
    }

    override fun logInfo(message: String, tag: String) {
        logger.logInfo(message, tag)
    }

    override fun logError(message: String, tag: String, throwable: Throwable?) {
        logger.logError(message, tag, throwable)
    }
}

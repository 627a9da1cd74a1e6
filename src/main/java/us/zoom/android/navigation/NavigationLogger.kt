/*
 * Logging contract for navigation code. Implementers supply info, error and verbose methods. The
 * companion functions forward to ZmNavigationLogger with the default tag, except the two overloads
 * taking a NavigationLogger, which call that instance instead.
 */
package us.zoom.android.navigation

/**
 * All three methods log under the tag "NavigationBar" unless a tag is given. The companion's
 * functions log through ZmNavigationLogger.
 */
interface NavigationLogger {

    fun logInfo(message: String, tag: String = "NavigationBar")
    fun logError(message: String, tag: String = "NavigationBar", e: Throwable? = null)
    fun logVerbose(message: String, tag: String = "NavigationBar")

    companion object {
        private const val TAG = "NavigationBar"

        // debug maps to the verbose level, not to a separate debug level.
        fun debug(message: String, tag: String = TAG) = ZmNavigationLogger.logVerbose(message, tag)
        fun i(message: String, tag: String = TAG) = ZmNavigationLogger.logInfo(message, tag)
        fun info(message: String, tag: String = TAG) = ZmNavigationLogger.logInfo(message, tag)
        fun logInfo(message: String, tag: String = TAG) = ZmNavigationLogger.logInfo(message, tag)
        fun logInfo(logger: NavigationLogger, message: String) = logger.logInfo(message, TAG)
        // Warnings have no level of their own: warn and logWarning both log at info level.
        fun warn(message: String, tag: String = TAG) = ZmNavigationLogger.logInfo(message, tag)
        // Always passes TAG, so the given logger's own default tag is bypassed.
        fun logWarning(logger: NavigationLogger, message: String) = logger.logInfo(message, TAG)
        fun e(message: String, tag: String = TAG) = ZmNavigationLogger.logError(message, tag)
        fun logError(message: String, tag: String = TAG) = ZmNavigationLogger.logError(message, tag)
    }
}

/**
 * Top-level shortcut; unlike the interface method it takes no Throwable.
 */
fun logError(message: String, tag: String = "NavigationBar") = ZmNavigationLogger.logError(message, tag)

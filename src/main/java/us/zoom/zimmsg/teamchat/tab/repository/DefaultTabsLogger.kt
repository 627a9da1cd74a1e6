package us.zoom.zimmsg.teamchat.tab.repository

import us.zoom.core.helper.Logger2

/**
 * Default implementation of [TabsLogger] that delegates to [Logger2].
 *
 * Provides a simple wrapper around the application's logging system with
 * a configurable tag.
 *
 * @property mTag The log tag used for all log messages. Defaults to "DefaultTabsLogger".
 */
class DefaultTabsLogger(
    private val mTag: String = DEFAULT_TAG
) : TabsLogger {

    companion object {
        /** Tag used when none is given. */
        private const val DEFAULT_TAG = "DefaultTabsLogger"
    }

    /**
     * Logs an error message.
     * @param format The message format string.
     * @param args Optional format arguments.
     */
    override fun logError(format: String, vararg args: Any?) {
        // All four levels log under the one tag fixed at construction.
        // MMCLTabsAcquisitionRepository passes its own class name, so its messages do not use the
        // default tag. The args array is handed to Logger2 unchanged.
        Logger2.error(mTag, format, args)
    }

    /**
     * Logs an informational message.
     * @param format The message format string.
     * @param args Optional format arguments.
     */
    override fun logInfo(format: String, vararg args: Any?) {
        Logger2.info(mTag, format, args)
    }

    /**
     * Logs a warning message.
     * @param format The message format string.
     * @param args Optional format arguments.
     */
    override fun logWarning(format: String, vararg args: Any?) {
        Logger2.warning(mTag, format, args)
    }

    /**
     * Logs an exception with a context message.
     * @param exception The exception to log.
     * @param format Message format string for context.
     * @param args Optional format arguments.
     */
    override fun logException(exception: Exception, format: String, vararg args: Any?) {
        Logger2.exception(mTag, exception, format, args)
    }
}

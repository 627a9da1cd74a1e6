package us.zoom.zimmsg.teamchat.tab.repository

/**
 * Logger interface for tabs service operations.
 * Provides structured logging capabilities for debugging and error tracking.
 */
interface TabsLogger {

    /**
     * Logs an exception with optional formatting.
     * @param exception The exception to log.
     * @param format The message format string.
     * @param args Optional format arguments.
     */
    fun logException(exception: Exception, format: String, vararg args: Any?)
    
    /**
     * Logs an error message.
     * @param format The message format string.
     * @param args Optional format arguments.
     */
    fun logError(format: String, vararg args: Any?)
    
    /**
     * Logs an informational message.
     * @param format The message format string.
     * @param args Optional format arguments.
     */
    fun logInfo(format: String, vararg args: Any?)
    
    /**
     * Logs a warning message.
     * @param format The message format string.
     * @param args Optional format arguments.
     */
    fun logWarning(format: String, vararg args: Any?)
}

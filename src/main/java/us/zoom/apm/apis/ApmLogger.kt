package us.zoom.apm.apis

/**
 * The Apm logger interface.
 */
interface ApmLogger {

    /**
     * Send a verbose log message for the given tag.
     *
     * @param tag the user defined tag
     * @param msg the user provided message
     * @param obj user provided objects
     */
    fun verbose(tag: String, msg: String, vararg obj: Any)

    /**
     * Log an exception for the given tag.
     *
     * @param tag the user provided tag that will be use when logging exception.
     * @param tr a @java.lang.Throwable
     * @param format the format
     * @param obj Object
     */
    fun logException(tag: String, tr: Throwable?, format: String, vararg obj: Any)

    /**
     * Send a debug log message for the other provided tag.
     *
     * @param tag the user provided log identifier
     * @param msg the user provided message
     * @param obj user provided objects
     */
    fun debug(tag: String, msg: String, vararg obj: Any)

    /**
     * Send a info log message for the other provided tag.
     *
     * @param tag the user provided log identifier
     * @param msg the user provided message
     * @param obj user provided objects
     */
    fun info(tag: String, msg: String, vararg obj: Any)

    /**
     * Send a error log message for the other provided tag.
     *
     * @param tag the user provided log identifier
     * @param msg the user provided message
     * @param obj user provided objects
     */
    fun error(tag: String, msg: String, vararg obj: Any)

    /**
     * Log an error message for the given tag.
     */
    fun logError(tag: String, msg: String, vararg obj: Any)

    /**
     * Logger that only formats the message and discards it.
     */
    object DefaultLogger : ApmLogger {

        // Nothing is written anywhere, yet String.format still runs. A msg whose format specifiers
        // do not match obj throws IllegalFormatException, so format strings must fit their
        // arguments even with this logger.
        override fun verbose(tag: String, msg: String, vararg obj: Any) {
            String.format(msg, *obj)
        }

        override fun debug(tag: String, msg: String, vararg obj: Any) {
            String.format(msg, *obj)
        }

        override fun info(tag: String, msg: String, vararg obj: Any) {
            String.format(msg, *obj)
        }

        override fun error(tag: String, msg: String, vararg obj: Any) {
            String.format(msg, *obj)
        }

        override fun logError(tag: String, msg: String, vararg obj: Any) {
            String.format(msg, *obj)
        }

        // tr is ignored and only the format is applied. A mismatched format still throws here too.
        override fun logException(tag: String, tr: Throwable?, format: String, vararg obj: Any) {
            String.format(format, *obj)
        }
    }
}

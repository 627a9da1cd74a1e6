package us.zoom.prism.log

/**
 * Receives the design system's log lines once set through PrismManager.setLogger.
 */
interface PrismLogger {
    fun d(tag: String, msg: String)

    fun i(tag: String, msg: String)

    fun w(tag: String, msg: String)

    fun e(tag: String, msg: String)
}

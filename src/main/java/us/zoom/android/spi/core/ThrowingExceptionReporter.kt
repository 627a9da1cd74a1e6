/*
 * Default reporter: rethrows every reported exception, so errors stop the caller.
 */
package us.zoom.android.spi.core

/**
 *
 * 报告运行时错误 并直接抛出
 */
object ThrowingExceptionReporter : ExceptionReporter {
    override fun report(exception: Exception) {
        throw exception
    }
}

/*
 * Receives errors found while registering or creating services.
 */
package us.zoom.android.spi.core

/**
 *
 * 报告运行时错误
 */
interface ExceptionReporter {
    fun report(exception: Exception)
}

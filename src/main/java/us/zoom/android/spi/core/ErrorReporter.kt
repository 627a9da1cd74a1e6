/*
 * Forwards errors to the current reporter, wrapping messages in a RuntimeException; without a
 * provider this throws.
 */
package us.zoom.android.spi.core

/**
 * 判断provider 是否存在，决定错误报告方式，
 */
object ErrorReporter {
fun reportException(exception: Exception) {
    ProviderHolder.exceptionReporter.report(exception)
}

fun reportMessage(exceptionMessage: String) {
    ProviderHolder.exceptionReporter.report(RuntimeException(exceptionMessage))
}
}

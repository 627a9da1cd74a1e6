package us.zoom.android.spi.core

/**
 * 持有loger,exceptionReporter 对象
 */
object ProviderHolder {
var provider: ServiceProvider? = null

/**
 * 获取exceptionReporter
 * 未持有 为ThrowingExceptionReporter(运行时抛出异常)
 * @return [ExceptionReporter]
 */
val exceptionReporter: ExceptionReporter
    get() = provider?.exceptionReporter ?: ThrowingExceptionReporter

/**
 * 获取logger
 * logger未持有时为 Logger2.NoOpLogger
 * @return [Logger2]
 */
val logger: Logger2
    get() = provider?.logger ?: Logger2.NoOpLogger
}

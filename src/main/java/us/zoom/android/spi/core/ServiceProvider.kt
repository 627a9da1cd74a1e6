/*
 * Holds the logger and exception reporter that ProviderHolder hands out; a null field makes
 * ProviderHolder use its default.
 */
package us.zoom.android.spi.core

class ServiceProvider {

    constructor()

    constructor(logger: Logger2?) : this(
        logger,
        ThrowingExceptionReporter
    )

    constructor(logger: Logger2?, exceptionReporter: ExceptionReporter?) {
        this.logger = logger
        this.exceptionReporter = exceptionReporter
    }

    var logger: Logger2? = null
    var exceptionReporter: ExceptionReporter? = null
}

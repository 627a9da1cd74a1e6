/*
 * Reports an exception by wrapping it in a RuntimeException and passing that to
 * ThrowUtils.rethrowRuntime, with nothing else added.
 */
package com.belrozo.videobox.performance

import us.zoom.android.spi.core.ExceptionReporter
import us.zoom.libtools.utils.ThrowUtils

class PerformanceExceptionReporter : ExceptionReporter {

    override fun report(exception: Exception) {
        ThrowUtils.rethrowRuntime(RuntimeException(exception))
    }
}

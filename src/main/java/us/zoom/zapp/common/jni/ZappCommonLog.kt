/*
 * Holds the package-wide loggers, which can be replaced, and a helper that reports through
 * errorLogger when the calling thread's looper is not the main looper.
 */
package us.zoom.zapp.common.jni

import android.os.Looper

var logger: ZappLogger = ZappLoggerFactory.createDefault()

var errorLogger: ZappThrowableLogger = StackTraceLogger()


fun warnIfNotMainThread(message: String) {
    // Threads without a looper get null from myLooper(), so they are reported too.
    if (Looper.getMainLooper() != Looper.myLooper()) {
        errorLogger.error(message)
    }
}

/*
 * Implements ZappThrowableLogger by wrapping each message and cause in a new exception,
 * IllegalStateException for errors and RuntimeException for warnings, and printing its stack
 * trace.
 */
package us.zoom.zapp.common.jni

class StackTraceLogger : ZappThrowableLogger {
    override fun error(message: String, cause: Throwable?) {
        printThrowable(IllegalStateException(message, cause))
    }

    override fun warn(message: String, cause: Throwable?) {
       printThrowable(RuntimeException(message, cause))
    }

    private fun printThrowable(throwable: Throwable) {
        throwable.printStackTrace()
    }
}

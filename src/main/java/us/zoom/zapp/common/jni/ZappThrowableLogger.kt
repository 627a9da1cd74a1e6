package us.zoom.zapp.common.jni

/**
 * Reports faults of the zapp common JNI layer, with an optional cause.
 */
interface ZappThrowableLogger {
    fun error(message: String, cause: Throwable? = null)

    fun warn(message: String, cause: Throwable? = null)
}

/*
 * Throws a NullPointerException carrying the given message from fail, but only after
 * setDebug(true); otherwise fail does nothing.
 */
package us.zoom.bridge.utils

import kotlin.jvm.JvmStatic

object DebugAssert {
    private var debugEnabled: Boolean = false

    @JvmStatic
    fun setDebug(isDebug: Boolean) {
        debugEnabled = isDebug
    }

    @JvmStatic
    fun fail(info: String) {
        if (debugEnabled) {
            throw NullPointerException(info)
        }
    }
}

/*
 * Logging interface with info, error and debug levels. The message comes first, and the tag is the
 * second parameter, which defaults to a shared package tag.
 */
package us.zoom.zapp.common.jni

interface ZappLogger {
    fun i(message: String, tag: String = "zapp-common-jni")

    fun e(message: String, tag: String = "zapp-common-jni")

    fun debug(message: String, tag: String = "zapp-common-jni")
}

/*
 * Logging sink for push filters, with tagged levels; error takes an optional Throwable.
 */
package com.belrozo.videobox.push.handle

interface PushFilterLogger {

    fun info(tag: String, msg: CharSequence)

    fun error(tag: String, e: Throwable?, msg: CharSequence)

    fun warn(tag: String, msg: CharSequence)

    fun debug(tag: String, msg: CharSequence)
}

/*
 * Contract for push filters: a prefix list, a payload check, and logger injection.
 */
package com.belrozo.videobox.push.handle

interface PushFilter {

    val formats: MutableList<String>

    fun check(data: Map<String, String>): CheckResult?

    fun setLogger(logger: PushFilterLogger)
}

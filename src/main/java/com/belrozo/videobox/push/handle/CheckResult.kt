/*
 * The three outcomes a push filter check reports for one payload.
 */
package com.belrozo.videobox.push.handle

enum class CheckResult {
    NO_NEED_CHECK,
    CHECK_FAILED,

    CHECK_SUCCESS
}

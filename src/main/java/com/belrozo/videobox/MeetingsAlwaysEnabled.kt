/*
 * Enable provider that returns true on every call, with no state consulted.
 */
package com.belrozo.videobox

internal object MeetingsAlwaysEnabled : Function0<Boolean> {
    override fun invoke(): Boolean {
        return true
    }

}

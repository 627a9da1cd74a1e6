/*
 * Supplies a no-argument action that does nothing, for places that need a callback.
 */
package com.belrozo.videobox

object NoOpAction : () -> Unit {
    override fun invoke() {}
}

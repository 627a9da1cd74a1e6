/*
 * Turns a statement that may be null into a payment click handler that takes no arguments.
 */
package ca.qualalor.oncallhealthandroid.billing

import ca.qualalor.oncallhealthandroid.models.GmpStatement

private class MakePaymentClick(
    private val gmpStatement: GmpStatement?,
    private val onMakePaymentClick: (GmpStatement) -> Unit
) : () -> Unit {
    override fun invoke() {
        // A null statement skips the callback.
        gmpStatement?.let { onMakePaymentClick(it) }
    }
}

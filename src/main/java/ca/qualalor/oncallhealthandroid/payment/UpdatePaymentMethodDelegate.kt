/*
 * Callbacks for payment-method update outcomes; each defaults to doing nothing.
 */
package ca.qualalor.oncallhealthandroid.payment

interface UpdatePaymentMethodDelegate {
    fun onPaymentSaved() = Unit
    fun onPaymentInfoFailed() = Unit
    fun onPaymentInfoSystemError(e: Exception) = Unit
}

/*
 * The states a payment screen can be in; only the response state carries data, the resulting
 * payment status.
 */
package ca.qualalor.oncallhealthandroid.payment

import ca.qualalor.oncallhealthandroid.models.PaymentStatus

sealed interface PaymentScreen {
    data object Loading : PaymentScreen
    data object MakePayment : PaymentScreen
    data object ReviewPayment : PaymentScreen
    data class PaymentResponse(val paymentStatus: PaymentStatus) : PaymentScreen
}

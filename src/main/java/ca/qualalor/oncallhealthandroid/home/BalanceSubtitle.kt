/*
 * Closed set of balance subtitle states. The single successful and single outstanding cases carry
 * an amount and currency, and the outstanding case also carries a name plus statement and
 * payment-attempt IDs. The other states carry no data.
 */
package ca.qualalor.oncallhealthandroid.home

import ca.qualalor.oncallhealthandroid.models.Currency

sealed class BalanceSubtitle {
    data object MultipleNoBalance : BalanceSubtitle()
    data class SingleSuccessfulPayment(val balance: Float, val currency: Currency) :
        BalanceSubtitle()
    data object SinglePendingPayment : BalanceSubtitle()
    data object MultipleOutstandingBalance : BalanceSubtitle()
    data class SingleOutstandingBalance(
        val name: String,
        val balance: Float,
        val currency: Currency,
        val statementId: String,
        val paymentAttemptId: String
    ) : BalanceSubtitle()

    data object SingleNoBalance : BalanceSubtitle()
}

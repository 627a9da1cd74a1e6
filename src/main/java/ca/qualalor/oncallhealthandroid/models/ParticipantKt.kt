/*
 * Display helpers: showing an invoice needs both button text and a URL, and the email line adds
 * "$12.50" only when fee exceeds zero.
 */
package ca.qualalor.oncallhealthandroid.models

val Participant.showInvoice: Boolean get() = invoiceButtonText != null && patientInvoiceUrl != null

fun Participant.getFormattedEmailAndFee(): String {
    val shouldShowFee = (fee ?: 0.0f) > 0.0f
    val divider = if (email.isNotEmpty() && shouldShowFee) "  •  " else ""
    val feeString = if (shouldShowFee) "$%.2f".format(fee) else ""
    return "$email$divider$feeString"
}

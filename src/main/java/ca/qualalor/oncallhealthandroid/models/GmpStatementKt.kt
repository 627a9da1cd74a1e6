/*
 * Extension helpers that turn statement and payment data into display values. They give a payment
 * date string, tell whether a balance is still owed, and map each payment status to a string and a
 * color resource.
 */
@file:JvmName("GmpStatementKt")

package ca.qualalor.oncallhealthandroid.models

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.getFormattedDateWithoutDayOfWeek

/**
 * Returns a dash when there is no payment or its status is pending or failed. Otherwise it returns
 * the formatted payment date.
 */
fun Payment?.getFormattedPaymentDate(): String {
    this ?: return "—"

    return when (status) {
        PaymentStatus.PENDING, PaymentStatus.FAILED -> "—"
        else -> paymentDate.getFormattedDateWithoutDayOfWeek()
    }
}

/**
 * An amount of 0 with a failed last payment still counts as owed, while an amount of 5 with a
 * pending payment does not.
 */
fun GmpStatement.hasOutstandingBalance(): Boolean {
    if (amount > 0.0F && lastPayment == null) {
        return true
    }

    if (lastPayment?.status == PaymentStatus.FAILED) {
        return true
    }

    return false
}

@StringRes
fun PaymentStatus.getStringRes(): Int {
    return when (this) {
        PaymentStatus.PENDING -> R.string.pending
        PaymentStatus.FAILED -> R.string.failed
        PaymentStatus.SUCCESSFUL -> R.string.succeeded
    }
}

@ColorRes
fun PaymentStatus.getColorRes(): Int {
    return when (this) {
        PaymentStatus.PENDING -> R.color.minimum
        PaymentStatus.FAILED -> R.color.alert
        PaymentStatus.SUCCESSFUL -> R.color.success
    }
}

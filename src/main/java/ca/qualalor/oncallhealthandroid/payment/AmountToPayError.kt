/*
 * Lists the two amount-to-pay validation errors, each paired with an Android string resource for
 * its message.
 */
package ca.qualalor.oncallhealthandroid.payment

import androidx.annotation.StringRes
import ca.qualalor.oncallhealthandroid.R

enum class AmountToPayError(@StringRes val stringRes: Int) {
    Empty(R.string.enter_amount_to_pay),
    BelowMinimum(R.string.enter_minimum_payment),
}

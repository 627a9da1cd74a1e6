/*
 * Answers whether BillingHelper reports billing as available, as a Boolean function.
 */
package com.belrozo.videobox

import com.belrozo.videobox.billing.BillingHelper

object BillingAvailableCheck : () -> Boolean {
    override fun invoke(): Boolean = BillingHelper.isBillingAvailable()
}

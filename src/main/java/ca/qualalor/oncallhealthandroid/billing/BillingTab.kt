/*
 * Lists the billing tabs in display order, each with its title string resource.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.annotation.StringRes
import ca.qualalor.oncallhealthandroid.R

enum class BillingTab(
    @param:StringRes val titleRes: Int,
) {
    ActiveBalance(R.string.active_balance),
    Receipts(R.string.receipts),
}

/*
 * Provides a callback that takes a BillingTab, ignores the tab and does nothing.
 */
package ca.qualalor.oncallhealthandroid.billing

private object BillingTabNoOp : (BillingTab) -> Unit {
    override fun invoke(tab: BillingTab) {
    }
}

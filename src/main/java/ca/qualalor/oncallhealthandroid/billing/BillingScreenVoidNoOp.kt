/*
 * Supplies a callback that takes no arguments and whose invoke does nothing.
 */
package ca.qualalor.oncallhealthandroid.billing

private object BillingScreenVoidNoOp : () -> Unit {
    override fun invoke() {
    }
}

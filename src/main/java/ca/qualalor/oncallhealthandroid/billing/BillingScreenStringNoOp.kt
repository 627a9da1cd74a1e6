/*
 * Supplies a do-nothing callback that accepts a String and ignores the value.
 */
package ca.qualalor.oncallhealthandroid.billing

private object BillingScreenStringNoOp : (String) -> Unit {
    override fun invoke(value: String) {
    }
}

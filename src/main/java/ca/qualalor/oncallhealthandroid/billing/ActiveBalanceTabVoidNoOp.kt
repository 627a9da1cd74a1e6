/*
 * Provides a callback that takes no arguments and does nothing when invoked.
 */
package ca.qualalor.oncallhealthandroid.billing

private object ActiveBalanceTabVoidNoOp : () -> Unit {
    override fun invoke() {
    }
}

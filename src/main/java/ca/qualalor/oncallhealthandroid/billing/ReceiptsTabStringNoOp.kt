/*
 * A callback that takes an id string and ignores it.
 */
package ca.qualalor.oncallhealthandroid.billing

internal object ReceiptsTabStringNoOp : (String) -> Unit {
    override fun invoke(id: String) = Unit
}

/*
 * Provides a callback that takes a ClientRecord, ignores the record and does nothing.
 */
package ca.qualalor.oncallhealthandroid.billing

import ca.qualalor.oncallhealthandroid.models.ClientRecord

private object ActiveBalanceTabClientRecordNoOp : (ClientRecord) -> Unit {
    override fun invoke(record: ClientRecord) {
    }
}

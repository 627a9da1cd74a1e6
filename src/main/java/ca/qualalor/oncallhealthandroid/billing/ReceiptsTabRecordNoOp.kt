/*
 * A selection callback that ignores the client record it is given.
 */
package ca.qualalor.oncallhealthandroid.billing

import ca.qualalor.oncallhealthandroid.models.ClientRecord

internal object ReceiptsTabRecordNoOp : (ClientRecord) -> Unit {
    override fun invoke(clientRecord: ClientRecord) = Unit
}

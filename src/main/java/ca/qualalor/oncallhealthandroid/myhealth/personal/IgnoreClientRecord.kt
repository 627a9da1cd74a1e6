/*
 * A shared client record callback that ignores the record it gets.
 */
package ca.qualalor.oncallhealthandroid.myhealth.personal

import ca.qualalor.oncallhealthandroid.models.ClientRecord

internal object IgnoreClientRecord : (ClientRecord) -> Unit{
    override operator fun invoke(p1: ClientRecord) {}
}

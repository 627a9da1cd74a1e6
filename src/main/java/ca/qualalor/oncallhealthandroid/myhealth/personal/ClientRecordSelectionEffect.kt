/*
 * Serves as a coroutine effect body that reports the selected client record to a callback; the
 * scope argument goes unused.
 */
package ca.qualalor.oncallhealthandroid.myhealth.personal

import androidx.compose.runtime.MutableState

import ca.qualalor.oncallhealthandroid.models.ClientRecord

import kotlinx.coroutines.CoroutineScope

internal class ClientRecordSelectionEffect(
    private val onClientRecordSelected: (ClientRecord) -> Unit,
    private val selectedClientRecord: MutableState<ClientRecord>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is read when the effect runs, not when it is built.
        onClientRecordSelected(selectedClientRecord.value)
    }
}

package ca.qualalor.oncallhealthandroid.myhealth.personal

import androidx.compose.runtime.MutableState

import ca.qualalor.oncallhealthandroid.models.ClientRecord

/**
 * Lambda class for dispatched action when a client record is selected.
 */
private class ClientRecordSelectionAction(
    private val onClientRecordSelected: (ClientRecord) -> Unit,
    private val selectedClientRecordState: MutableState<ClientRecord>
) : Function0<Unit> {
    /**
     * Reads the state when invoked, so the callback gets the record selected at that moment, not
     * at construction.
     */
    override fun invoke() {
        onClientRecordSelected(selectedClientRecordState.value)
    }
}

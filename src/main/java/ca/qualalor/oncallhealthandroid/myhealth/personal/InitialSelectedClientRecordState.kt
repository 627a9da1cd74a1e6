/*
 * Creates the initial Compose state for the selected client record, always starting with the first
 * record of the given list.
 */
package ca.qualalor.oncallhealthandroid.myhealth.personal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import ca.qualalor.oncallhealthandroid.models.ClientRecord

/** State initializer for the selected ClientRecord of this view */
private class InitialSelectedClientRecordState(
    private val clientRecords: List<ClientRecord>
) : Function0<MutableState<ClientRecord>> {
    override fun invoke(): MutableState<ClientRecord> {
        // The list must not be empty, because first() throws NoSuchElementException on an empty
        // list.
        return mutableStateOf(clientRecords.first())
    }
}

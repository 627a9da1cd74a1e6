/*
 * Exposes client records from UserProvider as read-only state flows, one for the list with its
 * status flags and one for the selected record. updateClientRecords copies the provider's current
 * records into the UI state and resets the selection to the first record. Calling it after
 * selectClientRecord discards that choice.
 */
package ca.qualalor.oncallhealthandroid.myhealth

import androidx.lifecycle.ViewModel

import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.models.ClientRecord

import java.util.Date

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

open class ClientRecordViewModel(private val userProvider: UserProvider): ViewModel() {

    private val _uiState = MutableStateFlow(ClientRecordUiState())
    val uiState: StateFlow<ClientRecordUiState>
        get() = _uiState.asStateFlow()

    /**
     * Protected so that subclasses can set the selection directly.
     */
    protected val mutableSelectedClientRecord = MutableStateFlow(ClientRecord())
    val selectedClientRecord: StateFlow<ClientRecord>
        get() = mutableSelectedClientRecord.asStateFlow()


    fun updateClientRecords() {
        _uiState.update { currentState ->
            currentState.copy(
                isLoading = false,
                isError = false,
                lastUpdated = Date(),
                clientRecords = userProvider.clientRecords
            )
        }
        // An empty provider list selects a default ClientRecord rather than null.
        mutableSelectedClientRecord.update {
            userProvider.clientRecords.firstOrNull() ?: ClientRecord()
        }
    }

    fun selectClientRecord(clientRecord: ClientRecord) {
        mutableSelectedClientRecord.update { clientRecord }
    }
}

/*
 * Holds the request form state and sends the request. The setters each replace one field.
 * sendRequest reads the current state, marks it loading and hands the description to the service.
 * The service callback clears loading before onSuccess can run.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions.request

import androidx.lifecycle.ViewModel
import ca.qualalor.oncallhealthandroid.api.DataRestrictionsService
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class RequestDataRestrictionViewModel(
    private val dataRestrictionsService: DataRestrictionsService,
) : ViewModel() {
    private val _uiState = MutableStateFlow(RequestDataRestrictionUiState())
    val uiState: StateFlow<RequestDataRestrictionUiState>
        get() = _uiState.asStateFlow()

    fun setClientRecord(clientRecord: ClientRecord) {
        _uiState.update { it.copy(client = clientRecord) }
    }

    fun setRequestDescription(requestDescription: String) {
        _uiState.update { it.copy(requestDescription = requestDescription) }
    }

    fun setShowBottomSheet(showBottomSheet: Boolean) {
        _uiState.update { it.copy(showBottomSheet = showBottomSheet) }
    }

    /**
     * onSuccess runs only once the server accepted the request. A failure ends loading, so the
     * request can be sent again.
     */
    fun sendRequest(onSuccess: () -> Unit) {
        val state = _uiState.value
        // A record without an id returns here before loading is set, so nothing is sent and no
        // callback runs.
        val clientRecordId = state.client.id ?: return
        // Loading is set before the call, which disables Send and the description field until the
        // callback arrives.
        _uiState.update { it.copy(isLoading = true) }
        dataRestrictionsService.requestDataRestriction(clientRecordId, state.requestDescription) { result ->
            _uiState.update { it.copy(isLoading = false) }
            result.onSuccess { onSuccess() }
        }
    }
}

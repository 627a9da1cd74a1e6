/*
 * Holds the personal information screen state and exposes it as a read-only StateFlow.
 * Construction seeds the state with the user provider's client records. Each
 * getPersonalInformationFor call first marks the state as loading. It then answers from an
 * in-memory map keyed by client record id, or asks the sync service and caches the first result.
 * Every outcome ends in either updatePersonalInformation or showError, and both clear isLoading.
 */
package ca.qualalor.oncallhealthandroid.myhealth.personal

import androidx.lifecycle.ViewModel

import ca.qualalor.oncallhealthandroid.api.ClientSyncService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.models.Address
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.PersonalInformation

import java.util.Date
import java.util.HashMap

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** ViewModel for PersonalInformationScreen */
class PersonalInformationViewModel(
    private val userProvider: UserProvider,
    private val clientSyncService: ClientSyncService
) : ViewModel() {

    // Cache for already loaded personal information. Key by ClientId
    private val personalInformationCache: HashMap<String, PersonalInformation> = hashMapOf()

    // Internal UI State flow
    private val _uiState = MutableStateFlow(PersonalInformationUiState())

    // Expose public UI State
    val uiState: StateFlow<PersonalInformationUiState>
        get() = _uiState.asStateFlow()

    /**
     * clientRecords is set only here, once, when the view model is constructed.
     */
    init {
        _uiState.update { currentState ->
            currentState.copy(lastUpdated = Date(), clientRecords = userProvider.clientRecords)
        }
    }

    /**
     * Get personal information for for the provided [clientRecord].
     * This loads the information from memory cache if it is available
     */
    fun getPersonalInformationFor(clientRecord: ClientRecord) {
        // The state is marked as loading before the lookup, so even a cache hit briefly passes
        // through isLoading = true.
        _uiState.update { currentState ->
            currentState.copy(isLoading = true)
        }

        // Update from memory if available, otherwise will query from API
        val cachedInformation: PersonalInformation? = personalInformationCache[clientRecord.id ?: ""]
        if (cachedInformation != null) {
            // A cached value leaves lastUpdated unchanged because nothing was freshly fetched.
            updatePersonalInformation(false, cachedInformation)
            // Returning here skips the network request.
            return
        }

        // Attempt to query from API
        clientSyncService.getPersonalInformation(clientRecordId = clientRecord.id ?: "") { result ->
            if (result.isSuccess) {
                // Only the first entry of results is used, and an empty list yields null.
                val updatedInformation = result.getOrThrow().results.firstOrNull()

                // Guard
                if (updatedInformation == null) {
                    // A successful response with no results is shown as an error.
                    this.showError()
                } else {
                    // Update and cache when successful
                    this.updatePersonalInformation(true, updatedInformation)
                    // Only non-null successful results are cached, so a failed lookup is tried
                    // again on the next call. The cache keeps the information without the address
                    // padding.
                    personalInformationCache[clientRecord.id ?: ""] = updatedInformation
                }
            }

            // On error
            if (result.exceptionOrNull() != null) {
                this.showError()
            }
        }
    }

    /**
     * Clears loading and sets the error flag, keeping the previous personalInformation and
     * lastUpdated.
     */
    private fun showError() {
        _uiState.update { currentState ->
            currentState.copy(isLoading = false, isError = true)
        }
    }

    private fun updatePersonalInformation(
        updateLastUpdated: Boolean,
        personalInformation: PersonalInformation
    ) {
        // A null or empty address list is replaced by a single default Address. For example, null
        // becomes listOf(Address()), so the Addresses tab shows one row instead of none.
        _uiState.update { currentState ->
            currentState.copy(
                isLoading = false,
                isError = false,
                lastUpdated = if (updateLastUpdated) Date() else currentState.lastUpdated,
                personalInformation = personalInformation.copy(
                    address = if (personalInformation.address.isNullOrEmpty()) listOf(Address()) else personalInformation.address
                )
            )
        }
    }
}

/*
 * Holds the My Health screen state in a state flow. The state is seeded from the logged-in user
 * and landing config, then refreshed by two independent callbacks that reload starts. One callback
 * fills the three document badge counts and reports their sum. The other turns the server's
 * active-tab flags into section visibility, gated on the user having client records. Both write
 * through _uiState.update, so each merges its own fields into the latest state instead of
 * replacing the other's.
 */
package ca.qualalor.oncallhealthandroid.myhealth

import androidx.lifecycle.ViewModel
import ca.qualalor.oncallhealthandroid.api.GmpDocumentsService
import ca.qualalor.oncallhealthandroid.api.OrganizationService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.ClientRecordActiveTabs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * ViewModel for the My Health landing screen.
 *
 * Manages the UI state and business logic for displaying the user's health
 * information. It determines which sections are visible based on the organization's
 * EHR settings and the presence of client records.
 */
class MyHealthTabViewModel(
    private val userProvider: UserProvider,
    private val gmpDocumentsService: GmpDocumentsService,
    private val organizationService: OrganizationService,
    private val whitelabelHelper: WhitelabelHelper,
) : ViewModel() {
    /**
     * The initial state is built synchronously, so the user, cached portal-forms count and
     * e-signature flag show before any request returns; a null landingConfig gives a count of 0
     * and hides e-signatures.
     */
    private val _uiState: MutableStateFlow<MyHealthTabUiState> =
        MutableStateFlow(
            MyHealthTabUiState(
                user = userProvider.loggedInUser,
                documentsUiState =
                    DocumentsUiState(
                        portalFormsActionRequiredCount = userProvider.landingConfig?.actionRequiredFormsCount ?: 0,
                    ),
                showESignaturesGmp = userProvider.landingConfig?.isEhrOrganization == true,
            ),
        )
    /**
     * Callers get a read-only view, so only this class changes the state.
     */
    val uiState: StateFlow<MyHealthTabUiState>
        get() = _uiState.asStateFlow()

    init {
        // Runs after _uiState exists because Kotlin runs property initializers and init blocks in
        // declaration order.
        reload()
    }

    /**
     * Reloads the health summary data from the server.
     */
    fun reload(completion: (Int) -> Unit = {}) {
        val organizationId = whitelabelHelper.organizationId
        // With no organization id, neither request starts, and loading and error are cleared so no
        // spinner or error shows.
        if (organizationId.isNullOrEmpty()) {
            _uiState.update { it.copy(isLoading = false, isError = false) }
            return
        }

        // Only the active-tabs callback clears isLoading, through updateState on success or the
        // error branch on failure; the badge request never touches it.
        _uiState.update { it.copy(isLoading = true) }

        // Updates the number badge for pending forms.
        updateFormsBadge(completion)

        // A Result is either success or failure, so exactly one of the two branches below runs.
        organizationService.getClientRecordsActiveTabs { result ->
            if (result.isSuccess) {
                updateState(result.getOrThrow())
            }
            if (result.exceptionOrNull() != null) {
                _uiState.update { it.copy(isLoading = false, isError = true) }
            }
        }
    }

    private fun updateState(clientRecordActiveTabs: ClientRecordActiveTabs) {
        val hasClientRecords = userProvider.clientRecords.isNotEmpty()
        // Because this equals hasClientRecords, an empty clientRecords list hides every section
        // whatever the server enables; for example, medications=true with no records gives
        // showMedications=false.
        val hasAnyContent = hasClientRecords

        _uiState.update {
            val personalInformationFlags = clientRecordActiveTabs.personalInformation
            it.copy(
                isLoading = false,
                isError = false,
                clientRecords = userProvider.clientRecords,
                showPersonalInformation =
                    ShowPersonalInformation(
                        showAddress = personalInformationFlags.addresses && hasAnyContent,
                        showContact = personalInformationFlags.contacts && hasAnyContent,
                        showDemographics = personalInformationFlags.demographics && hasAnyContent,
                    ),
                showMedications = clientRecordActiveTabs.medications && hasAnyContent,
                showCareTeam = clientRecordActiveTabs.careTeam && hasAnyContent,
                showLabResults = clientRecordActiveTabs.labResults && hasAnyContent,
                showDiagnoses = clientRecordActiveTabs.diagnoses && hasAnyContent,
            )
        }
    }

    /**
     * Fetches the count of forms that require user action to update the UI badge.
     */
    fun updateFormsBadge(completion: (Int) -> Unit = {}) {
        gmpDocumentsService.getActionRequiredCount { result ->
            if (result.isSuccess) {
                val documentsBadge = result.getOrThrow()
                // The portal-forms count comes from the cached landing config, not from the badge
                // response.
                val formsCount = userProvider.landingConfig?.actionRequiredFormsCount ?: 0
                val formsNeedSigningCount = documentsBadge.actionRequiredClinicalFormsSignatureCount
                // Active and archived treatment-plan signature counts are summed into one badge.
                val treatmentPlansNeedSigningCount =
                    documentsBadge.actionRequiredActiveTreatmentPlansSignatureCount +
                        documentsBadge.actionRequiredArchivedTreatmentPlansSignatureCount
                _uiState.update {
                    it.copy(
                        documentsUiState =
                            it.documentsUiState.copy(
                                portalFormsActionRequiredCount = formsCount,
                                clinicalFormsActionRequiredCount = formsNeedSigningCount,
                                treatmentPlansActionRequiredCount = treatmentPlansNeedSigningCount,
                            ),
                    )
                }
                // Receives the total of all three counts, e.g. 2 portal forms, 1 clinical form, 3
                // active plans and 0 archived plans give 6; it runs only on success.
                completion(formsCount + formsNeedSigningCount + treatmentPlansNeedSigningCount)
            }

            // A failure keeps the previous counts and does not set isError.
            result.exceptionOrNull()?.let {
                // Error handled silently for UI badges
            }
        }
    }
}

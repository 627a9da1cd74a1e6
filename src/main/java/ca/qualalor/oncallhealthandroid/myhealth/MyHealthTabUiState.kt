package ca.qualalor.oncallhealthandroid.myhealth

import ca.qualalor.oncallhealthandroid.models.ClientRecord
import com.qualalor.oncallformkit.models.User

/**
 * Only user has no default; others start empty, false, or default-constructed, so user is always
 * required.
 */
data class MyHealthTabUiState(
    val user: User?,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val documentsUiState: DocumentsUiState = DocumentsUiState(),
    val clientRecords: List<ClientRecord> = emptyList(),
    val showPersonalInformation: ShowPersonalInformation = ShowPersonalInformation(),
    val showMedications: Boolean = false,
    val showCareTeam: Boolean = false,
    val showLabResults: Boolean = false,
    val showDiagnoses: Boolean = false,
    val showESignaturesGmp: Boolean = false
)

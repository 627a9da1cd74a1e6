package ca.qualalor.oncallhealthandroid.myhealth.personal

import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.PersonalInformation

import java.util.Date

/**
 * State of the PersonalInformationScreen
 *
 * [isLoading] Whether the current personal information is being loaded or updated
 * [isError] Whether the current screen should display with an error
 * [lastUpdated] When the personal information was last updated
 * [clientRecords] The available [ClientRecord]s to show personal information for
 * [personalInformation] The current personal information to show
 */
data class PersonalInformationUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val lastUpdated: Date = Date(),
    val clientRecords: List<ClientRecord> = emptyList(),
    val personalInformation: PersonalInformation? = null
)

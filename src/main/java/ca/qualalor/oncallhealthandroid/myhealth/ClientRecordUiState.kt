/*
 * Immutable snapshot of client record state: loading and error flags, refresh time and records,
 * with lastUpdated defaulting to construction time.
 */
package ca.qualalor.oncallhealthandroid.myhealth

import ca.qualalor.oncallhealthandroid.models.ClientRecord

import java.util.Date

data class ClientRecordUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val lastUpdated: Date = Date(),
    val clientRecords: List<ClientRecord> = emptyList(),
)

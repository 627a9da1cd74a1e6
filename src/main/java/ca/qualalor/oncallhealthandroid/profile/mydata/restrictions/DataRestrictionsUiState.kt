package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions

import ca.qualalor.oncallhealthandroid.models.ClientRecord

/**
 * Index 0 is the default even with no records; read it via getOrNull. showDialog is set after a
 * request was sent, until the confirmation dialog is closed.
 */
data class DataRestrictionsUiState(
    val clientRecords: List<ClientRecord> = emptyList(),
    val selectedClientRecordIndex: Int = 0,
    val showDialog: Boolean = false,
)

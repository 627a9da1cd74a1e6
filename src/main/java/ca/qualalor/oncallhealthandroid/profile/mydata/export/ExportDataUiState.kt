/*
 * Client records for the export screen and the selected one's index, first by default.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.export

import ca.qualalor.oncallhealthandroid.models.ClientRecord

data class ExportDataUiState(
    val clientRecords: List<ClientRecord> = emptyList(),
    val selectedClientRecordIndex: Int = 0,
)

/*
 * Immutable screen state published by the view model, starting with a default ClientRecord and the
 * All range.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.export.request

import ca.qualalor.oncallhealthandroid.models.ClientRecord

data class RequestDataExportUiState(
    val clientRecord: ClientRecord = ClientRecord(),
    val exportDateRange: ExportDateRange = ExportDateRange.All,
)

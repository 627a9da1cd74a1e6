/*
 * Callback contract for organization data: client records and active tabs arrive as Result values,
 * while loading configurations only signals completion.
 */
package ca.qualalor.oncallhealthandroid.api

import ca.qualalor.oncallhealthandroid.models.ClientRecordActiveTabs
import ca.qualalor.oncallhealthandroid.models.ClientRecords

interface OrganizationService {
    fun getClientRecords(completion: (Result<ClientRecords>) -> Unit)
    fun getClientRecordsActiveTabs(completion: (Result<ClientRecordActiveTabs>) -> Unit)
    fun getConfigurations(completion: () -> Unit)
    fun recreateApiService()
}

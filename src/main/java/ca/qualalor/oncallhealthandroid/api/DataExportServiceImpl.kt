/*
 * Implements DataExportService by forwarding each call to the DataExportApi proxy from
 * getApiService(). Unlike the client sync calls, the page size here is always given explicitly by
 * the caller.
 */
package ca.qualalor.oncallhealthandroid.api

import android.content.Context
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper

class DataExportServiceImpl(
    context: Context,
    userProvider: UserProvider,
    whitelabelHelper: WhitelabelHelper
) : OnCallRequest<DataExportApi>(
    context, userProvider, whitelabelHelper = whitelabelHelper, apiClass = DataExportApi::class.java
), DataExportService {
    override suspend fun getDataExportRequests(
        clientRecordId: String,
        pageSize: Int,
        page: Int
    ) = getApiService().getDataExportRequests(clientRecordId, pageSize, page)

    /**
     * The three arguments are wrapped in a PostDataExportBody before posting. The call returns
     * Unit, and a failed POST surfaces as an exception from the suspend call.
     */
    override suspend fun requestDataExport(clientRecordId: String, startDate: String?, endDate: String?) =
        getApiService().requestDataExport(DataExportApi.PostDataExportBody(clientRecordId, startDate, endDate))
}

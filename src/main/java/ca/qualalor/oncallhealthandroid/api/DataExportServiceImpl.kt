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
    /**
     * Returns an empty results list and null next for every argument, so callers receive no export
     * requests.
     */
    override suspend fun getDataExportRequests(
        clientRecordId: String,
        pageSize: Int,
        page: Int
    ) = DataExportApi.GetDataExportRequestsResponse(
        listOf(), null
    )
}

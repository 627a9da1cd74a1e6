/*
 * Declares two operations: listing a client record's data export requests page by page, and
 * posting a new request with optional start and end dates.
 */
package ca.qualalor.oncallhealthandroid.api

interface DataExportService {
    suspend fun getDataExportRequests(
        clientRecordId: String,
        pageSize: Int,
        page: Int
    ): DataExportApi.GetDataExportRequestsResponse

    suspend fun requestDataExport(clientRecordId: String, startDate: String?, endDate: String?)
}

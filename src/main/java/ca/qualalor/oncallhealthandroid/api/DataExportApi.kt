package ca.qualalor.oncallhealthandroid.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

// Export (summary of care) requests, paged and sent like the restriction requests of DataRestrictionsApi.
interface DataExportApi {
    @GET("api/requestccda/")
    suspend fun getDataExportRequests(
        @Query("client_record_id") clientRecordId: String,
        @Query("page_size") pageSize: Int,
        @Query("page") page: Int
    ): GetDataExportRequestsResponse

    /**
     * Dates are MM-dd-yyyy; both null asks for the whole history.
     */
    @POST("api/requestccda/")
    suspend fun requestDataExport(@Body request: PostDataExportBody)

    data class PostDataExportBody(val clientRecordId: String, val startDate: String?, val endDate: String?)

    /**
     * No defaults, so both results and next must be supplied.
     */
    data class GetDataExportRequestsResponse(
        override val results: List<DataExportRequest>,
        override val next: String?,
    ) : Pageable<DataExportRequest>
}

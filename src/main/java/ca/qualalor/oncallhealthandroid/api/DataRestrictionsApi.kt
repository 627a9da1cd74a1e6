/*
 * Declares the Retrofit endpoints that list and create data restriction requests on one path,
 * split by HTTP method. Listing suspends and returns a page; creation returns a Call for the
 * caller to run.
 */
package ca.qualalor.oncallhealthandroid.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DataRestrictionsApi {

    /**
     * Paging depends entirely on the page_size and page query values passed through from the
     * caller.
     */
    @GET("api/requestrestriction/")
    suspend fun getDataRestrictionRequests(
        @Query("client_record_id") clientRecordId: String,
        @Query("page_size") pageSize: Int,
        @Query("page") page: Int
    ): GetDataRestrictionRequestsResponse

    data class GetDataRestrictionRequestsResponse(
        override val results: List<DataRestrictionRequest>,
        override val next: String?
    ) : Pageable<DataRestrictionRequest>

    @POST("api/requestrestriction/")
    fun requestDataRestriction(@Body request: PostDataRestrictionBody): Call<Unit>

    data class PostDataRestrictionBody(val clientRecordId: String, val body: String)

}

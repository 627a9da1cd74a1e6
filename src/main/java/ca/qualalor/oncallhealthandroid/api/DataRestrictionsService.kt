package ca.qualalor.oncallhealthandroid.api

/**
 * Listing suspends, while making a request reports through a callback.
 */
interface DataRestrictionsService {

    /**
     * Returns the Data Restriction Requests for a given Client Record.
     * @param clientRecordId The ID of the client record to get the data restriction requests for.
     * @param pageSize The size of the page for this request.
     * @param page The page of the request results you are interested in.
     */
    suspend fun getDataRestrictionRequests(
        clientRecordId: String,
        pageSize: Int,
        page: Int
    ): DataRestrictionsApi.GetDataRestrictionRequestsResponse

    /**
     * Requests data restriction on a Client Record.
     * @param clientRecordId The ID of the client record the data restriction request should be made for.
     * @param requestDescription A description of the requested data restriction.
     */
    fun requestDataRestriction(
        clientRecordId: String,
        requestDescription: String,
        completion: (Result<Unit>) -> Unit
    )

}

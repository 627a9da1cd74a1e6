/*
 * Implements the data restriction service by fetching the Retrofit interface from the
 * OnCallRequest base class on each call and handing the work to it.
 */
package ca.qualalor.oncallhealthandroid.api

import android.content.Context
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.monitoring.Monitor

class DataRestrictionsServiceImpl(
    context: Context,
    userProvider: UserProvider,
    whitelabelHelper: WhitelabelHelper,
    private val monitor: Monitor
) : OnCallRequest<DataRestrictionsApi>(context, userProvider, whitelabelHelper = whitelabelHelper, apiClass = DataRestrictionsApi::class.java), DataRestrictionsService {

    override suspend fun getDataRestrictionRequests(
        clientRecordId: String,
        pageSize: Int,
        page: Int
    ): DataRestrictionsApi.GetDataRestrictionRequestsResponse {
        val api = getApiService()
        // Exceptions from this suspend call are not caught here, so errors reach the calling
        // coroutine.
        return api.getDataRestrictionRequests(clientRecordId, pageSize, page)
    }

    override fun requestDataRestriction(
        clientRecordId: String,
        requestDescription: String,
        completion: (Result<Unit>) -> Unit
    ) {
        val api = getApiService()
        // The description is sent as the body field; the Call, the monitor and the completion
        // callback go to makeCall rather than being run here.
        return makeCall(api.requestDataRestriction(DataRestrictionsApi.PostDataRestrictionBody(clientRecordId = clientRecordId, body = requestDescription)), monitor, completion)
    }

}

/*
 * Implements GmpPaymentsService over the apiService inherited from OnCallRequest, which receives
 * GmpPaymentsApi as its apiClass. Paying hands the unexecuted Call, the monitor and the completion
 * to the inherited makeCall, while fetching payments passes straight through to the suspend
 * endpoint.
 */
package ca.qualalor.oncallhealthandroid.api

import android.content.Context
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.monitoring.Monitor

class GmpPaymentsServiceImpl(
    context: Context,
    userProvider: UserProvider,
    private val monitor: Monitor,
    whitelabelHelper: WhitelabelHelper
) : OnCallRequest<GmpPaymentsApi>(
    context,
    userProvider,
    whitelabelHelper = whitelabelHelper,
    apiClass = GmpPaymentsApi::class.java
),
    GmpPaymentsService {

    override fun payStatement(
        paymentBody: GmpPaymentsApi.PaymentBody,
        completion: (Result<GmpPaymentsApi.PostPaymentsResponse>) -> Unit
    ) {
        makeCall(apiService.payStatement(paymentBody), monitor, completion)
    }

    override suspend fun getPayments(
        clientRecordId: String?,
        pageSize: Int,
        page: Int
    ): GmpPaymentsApi.GetPaymentsResponse {
        // Nothing here monitors or wraps errors, so any exception from the request reaches the
        // caller.
        return apiService.getPayments(clientRecordId, pageSize, page)
    }
}

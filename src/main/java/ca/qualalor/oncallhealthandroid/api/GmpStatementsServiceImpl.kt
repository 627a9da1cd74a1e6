/*
 * Implements GmpStatementsService by passing the statements Call, the monitor and the completion
 * to the inherited makeCall. The class does not declare recreateApiService, so it comes from
 * OnCallRequest, which is built with GmpStatementsApi as its apiClass.
 */
package ca.qualalor.oncallhealthandroid.api

import android.content.Context
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.monitoring.Monitor

class GmpStatementsServiceImpl(
    context: Context,
    userProvider: UserProvider,
    private val monitor: Monitor,
    whitelabelHelper: WhitelabelHelper
) : OnCallRequest<GmpStatementsApi>(
    context,
    userProvider,
    whitelabelHelper = whitelabelHelper,
    apiClass = GmpStatementsApi::class.java
),
    GmpStatementsService {

    override fun getGmpStatements(completion: (Result<GmpStatementsApi.GmpStatementsResponse>) -> Unit) {
        makeCall(this.apiService.getGmpStatements(), this.monitor, completion)
    }
}

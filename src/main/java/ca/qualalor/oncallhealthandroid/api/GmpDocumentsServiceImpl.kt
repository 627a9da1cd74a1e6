/*
 * Implements GmpDocumentsService over GmpDocumentsApi through OnCallRequest. The two operations
 * use different styles: the document list is a direct suspend call, and the count goes through
 * makeCall with the monitor and a completion callback.
 */
package ca.qualalor.oncallhealthandroid.api

import android.content.Context

import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.monitoring.Monitor

class GmpDocumentsServiceImpl constructor(
    context: Context,
    userProvider: UserProvider,
    private val monitor: Monitor,
    whitelabelHelper: WhitelabelHelper
) : OnCallRequest<GmpDocumentsApi>(
    context,
    userProvider,
    apiClass = GmpDocumentsApi::class.java,
    whitelabelHelper = whitelabelHelper
),
    GmpDocumentsService {

    /**
     * The page size is always TREATMENT_PLAN_PAGE_SIZE, and callers cannot change it. Errors are
     * thrown to the caller as exceptions rather than returned as a failed Result.
     */
    override suspend fun getGmpDocuments(
        isActive: Boolean?,
        isComplete: Boolean?,
        documentType: GmpDocumentsApi.FormType,
        page: Int
    ): GmpDocumentsApi.GmpDocumentsResponse =
        apiService.getGmpDocuments(
            isActive = isActive,
            isComplete = isComplete,
            documentType = documentType,
            page = page,
            pageSize = GmpDocumentsApi.TREATMENT_PLAN_PAGE_SIZE,
        )

    /**
     * The monitor and the completion are handed to makeCall together with the unexecuted Call.
     */
    override fun getActionRequiredCount(completion: (result: kotlin.Result<GmpDocumentsApi.GmpDocumentsActionRequiredCount>) -> Unit) {
        val call = apiService.getActionRequiredCount()
        makeCall(call, monitor, completion)
    }
}

/*
 * Declares two GMP document operations: a callback-based action-required count and a suspending,
 * paged document fetch whose active and complete filters default to null.
 */
package ca.qualalor.oncallhealthandroid.api

import kotlin.Result

interface GmpDocumentsService{
     fun getActionRequiredCount(completion: (result: Result<GmpDocumentsApi.GmpDocumentsActionRequiredCount>) -> Unit)
     suspend fun getGmpDocuments(
        isActive: Boolean? = null,
        isComplete: Boolean? = null,
        documentType: GmpDocumentsApi.FormType,
        page: Int
    ): GmpDocumentsApi.GmpDocumentsResponse
}

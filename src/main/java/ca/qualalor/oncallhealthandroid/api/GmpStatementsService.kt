/*
 * Abstracts loading statements through a Result callback, plus rebuilding the underlying API
 * service.
 */
package ca.qualalor.oncallhealthandroid.api

interface GmpStatementsService {
    fun getGmpStatements(completion: (Result<GmpStatementsApi.GmpStatementsResponse>) -> Unit)
    fun recreateApiService()
}

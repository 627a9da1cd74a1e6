/*
 * Declares the single GMP statements endpoint as a deferred Retrofit Call whose body is parsed
 * into a page of statements.
 */
package ca.qualalor.oncallhealthandroid.api

import ca.qualalor.oncallhealthandroid.models.GmpStatement
import retrofit2.Call
import retrofit2.http.GET

interface GmpStatementsApi {

    @GET("api/gmpstatements/")
    fun getGmpStatements(): Call<GmpStatementsResponse>

    data class GmpStatementsResponse(
        override val results: List<GmpStatement> = emptyList(),
        override val next: String? = null
    ) : Pageable<GmpStatement>
}

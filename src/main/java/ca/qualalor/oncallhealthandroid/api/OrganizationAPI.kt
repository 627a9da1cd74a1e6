/*
 * Retrofit endpoints that return unexecuted Calls: one for client records, one for theme
 * configurations filtered by the organization_id query parameter.
 */
package ca.qualalor.oncallhealthandroid.api

import ca.qualalor.oncallhealthandroid.models.ClientRecords
import ca.qualalor.oncallhealthandroid.models.WhitelabelConfigurationModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface OrganizationAPI {
    /**
     * Response wrapper for the theme endpoint, holding the configuration list under results.
     */
    class Configurations (
        val results: List<WhitelabelConfigurationModel> = listOf()
    )

    @GET("api/clientrecords/")
    fun getClientRecords(): Call<ClientRecords>

    @GET("api/theme/")
    fun getConfigurations(@Query("organization_id") organizationId: Int): Call<Configurations>
}

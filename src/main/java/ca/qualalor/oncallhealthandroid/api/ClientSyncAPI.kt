/*
 * Declares the Retrofit endpoints that fetch one client record's personal information,
 * medications, care team, lab results and diagnoses, each filtered by the client_record_uuid
 * query. Personal information comes back as a Call that the caller must execute. The other four
 * are suspend functions that return one page at a time, typed as Pageable with a results list and
 * a nullable next value.
 */
package ca.qualalor.oncallhealthandroid.api

import ca.qualalor.oncallhealthandroid.models.CareTeamMember
import ca.qualalor.oncallhealthandroid.models.Diagnosis
import ca.qualalor.oncallhealthandroid.models.LabResult
import ca.qualalor.oncallhealthandroid.models.Medication
import ca.qualalor.oncallhealthandroid.models.PersonalInformation
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ClientSyncAPI {
    /**
     * This one is neither paged nor suspending. The returned Call sends nothing until it is
     * executed or enqueued, and ClientSyncService wraps it with a completion callback.
     */
    @GET("api/personalinformation/")
    fun getPersonalInformation(
        @Query("client_record_uuid") clientRecordId: String,
    ): Call<PersonalInformationResponse>

    data class PersonalInformationResponse(
        val results: List<PersonalInformation> = listOf()
    )

    /**
     * page_size defaults to 10 when omitted. ClientSyncService always omits it, so every page it
     * requests asks for ten items.
     */
    @GET("api/medications/")
    suspend fun getMedications(
        @Query("client_record_uuid") clientRecordId: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int = 10,
    ): MedicationResponse

    /**
     * results and next satisfy Pageable. When built without arguments they default to an empty
     * list and null.
     */
    data class MedicationResponse(
        override val results: List<Medication> = listOf(),
        override val next: String? = null
    ) : Pageable<Medication>

    @GET("api/careteam/")
    suspend fun getCareTeam(
        @Query("client_record_uuid") clientRecordId: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int = 10,
    ): CareTeamResponse

    data class CareTeamResponse(
        override val results: List<CareTeamMember> = listOf(),
        override val next: String? = null
    ) : Pageable<CareTeamMember>

    @GET("api/labresults/")
    suspend fun getLabResults(
        @Query("client_record_uuid") clientRecordId: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int = 10,
    ): LabResultResponse

    data class LabResultResponse(
        override val results: List<LabResult> = listOf(),
        override val next: String? = null
    ) : Pageable<LabResult>

    @GET("api/diagnoses/")
    suspend fun getDiagnoses(
        @Query("client_record_uuid") clientRecordId: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int = 10,
    ): DiagnosisResponse

    data class DiagnosisResponse(
        override val results: List<Diagnosis> = listOf(),
        override val next: String? = null
    ) : Pageable<Diagnosis>
}

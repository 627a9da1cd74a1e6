/*
 * Declares the Retrofit endpoints for form assignments, along with the request and response shapes
 * they use. Three list queries share one assignments path and differ only in their filtering query
 * parameter, while a read-only path serves patient forms. Assigning and unassigning both use the
 * assignments path, by POST and PATCH, and unassignment sends an isDeleted flag rather than
 * issuing a DELETE.
 */
package ca.qualalor.oncallhealthandroid.api

import com.google.gson.annotations.SerializedName
import com.qualalor.oncallformkit.models.Form
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FormAPI {
    /**
     * The SerializedName annotations map these fields to the contact and form JSON keys.
     */
    class AssignFormToContactBody(
            @SerializedName("contact")
            val contactUrl: String,

            @SerializedName("form")
            val formUrl: String
    )

    class AssignFormToParticipantBody(
            @SerializedName("participant")
            val participantUrl: String,

            @SerializedName("form")
            val formUrl: String
    )

    class UnassignFormBody(val isDeleted: Boolean)

    class FormsPage(
            var results: List<Form> = emptyList(),
            val next: String? = null)

    class Forms(var results: List<Form>)

    /**
     * Retrofit leaves a null query parameter out of the URL, so a null appointmentId sends no
     * appointment filter.
     */
    @GET("/api/patientformassignments/")
    fun getAppointmentForms(
            @Query("appointment") appointmentId: Int?
    ): Call<FormsPage>

    @GET("/api/patientformassignments/")
    fun getContactForms(
            @Query("contact_id") contactId: Int,
            @Query("ordering") ordering: String = "-deliver_on_created_at"
    ): Call<FormsPage>

    @GET("/api/patientformassignments/")
    fun getIntakeForms(
            @Query("request") requestId: Int
    ): Call<FormsPage>

    /**
     * A null requiresAction or page is likewise left out of the URL by Retrofit.
     */
    @GET("/api/readonlypatientformassignments/")
    fun getPatientForms(
            @Query("requires_action") requiresAction: String? = null,
            @Query("ordering") ordering: String = "is_completed",
            @Query("page") page: Int? = null
    ): Call<FormsPage>

    @POST("/api/patientformassignments/")
    fun assignForm(@Body body: AssignFormToContactBody): Call<Unit>

    @POST("/api/patientformassignments/")
    fun assignForm(@Body body: AssignFormToParticipantBody): Call<Unit>

    @PATCH("/api/patientformassignments/{formId}/")
    fun unassignForm(@Path("formId") formId: Int, @Body body: UnassignFormBody): Call<Unit>

    @GET("/api/patientforms/")
    fun getAllForms(): Call<Forms>

    companion object {
        const val formRedirectUrl  = "oncallmobile://forms"
    }
}

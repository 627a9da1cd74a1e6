/*
 * Retrofit interface whose generated implementation sends the app's appointment-related HTTP
 * requests: creating and editing appointments and recurrences, charging, cancelling, listing,
 * fetching single appointments, handling pending requests, and fetching divisions, video SDK
 * tokens and custom fields. Most methods return a Call that the caller must execute or enqueue,
 * while the suspend ones return the decoded body directly and throw on failure. The nested classes
 * are the JSON request and response shapes that Gson maps to and from. Paths with a leading slash
 * resolve against the host root, while the slash-less ones resolve relative to the base URL's
 * path.
 */
package ca.qualalor.oncallhealthandroid.api

import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentCancellation
import ca.qualalor.oncallhealthandroid.models.AppointmentChargeType
import ca.qualalor.oncallhealthandroid.models.CustomAppointmentFieldResponse
import ca.qualalor.oncallhealthandroid.models.PendingAppointment
import ca.qualalor.oncallhealthandroid.models.RecurringAppointmentCancellationOperation
import ca.qualalor.oncallhealthandroid.models.RecurringAppointments

import com.google.gson.annotations.SerializedName
import com.qualalor.oncallformkit.models.Division

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface AppointmentAPI {
    @POST("/api/v1/appointments/")
    fun createAppointment(@Body body: AppointmentBody) : Call<Appointment>

    /**
     * Has no fixed path, so the caller passes the full target URL and Retrofit sends the PUT
     * there.
     */
    @PUT
    fun editAppointment(@Url url: String, @Body body: AppointmentBody): Call<Appointment>

    /**
     * The response is typed as Unit, so any body the server returns is ignored.
     */
    @POST("/api/appointmentrecurrences/")
    fun createRecurringAppointment(@Body body: RecurringAppointmentBody) : Call<Unit>

    @POST("/api/appointmentcharges/")
    fun chargeAppointment(@Body body: AppointmentChargesBody): Call<AppointmentChargesResult>

    /**
     * The charge id chooses the resource to patch, and the body also repeats the appointment id
     * and the participant's URL.
     */
    @PATCH("/api/appointmentparticipantcharges/{chargeId}/")
    fun chargeAppointmentParticipant(@Path("chargeId") chargeId: Int,
                            @Body body: AppointmentParticipantChargeBody): Call<AppointmentParticipantChargeResult>

    /**
     * A cancellation is created by posting the appointment's URL rather than its id.
     */
    @POST("/api/appointment_cancellations/")
    fun cancelAppointment(@Body body: AppointmentCancelBody): Call<Unit>

    /**
     * The path has no trailing slash, unlike most routes here.
     */
    @GET("/api/appointment_cancellations/{appointmentCancellationId}")
    fun getAppointmentCancellation(@Path("appointmentCancellationId") appointmentCancellationId: Int): Call<AppointmentCancellation>

    @PATCH("/api/appointmentparticipants/{participantId}/")
    fun cancelParticipant(@Path("participantId") participantId: Int,
                          @Body body: AppointmentParticipantCancelBody): Call<Unit>

    @POST("/api/appointment_recurrence_cancellations/")
    fun cancelRecurringAppointment(@Body body: RecurringAppointmentCancelBody): Call<Unit>

    /**
     * Retrofit leaves out query parameters whose value is null, so a call with no arguments sends
     * only ordering=datetime&completed=False. The completed flag is a string, not a Boolean.
     */
    @GET("/api/readonlyappointments/")
    suspend fun getAppointmentsReadOnlySuspending(
        @Query("ordering") ordering: String? = "datetime",
        @Query("upcoming_appointments") upcomingAppointments: String? = null,
        @Query("completed") completed: String? = "False",
        @Query("cancelled") cancelled: String? = null,
        @Query("timeframe") timeframe: String? = null,
        @Query("timezone") timezone: String? = null,
        @Query("page") page: Int? = null,
        @Query("page_size") pageSize: Int? = null,
        @Query("query") query: String? = null,
    ): AppointmentsResponse

    /**
     * Same query and defaults as the suspend variant but wrapped in a Call, so a change to either
     * default list should be made in both.
     */
    @GET("/api/readonlyappointments/")
    fun getAppointmentsReadOnly(
        @Query("ordering") ordering: String? = "datetime",
        @Query("upcoming_appointments") upcomingAppointments: String? = null,
        @Query("completed") completed: String? = "False",
        @Query("cancelled") cancelled: String? = null,
        @Query("timeframe") timeframe: String? = null,
        @Query("timezone") timezone: String? = null,
        @Query("page") page: Int? = null,
        @Query("page_size") pageSize: Int? = null,
        @Query("query") query: String? = null,
    ): Call<AppointmentsResponse>

    /**
     * A null appointmentId drops the filter from the request.
     */
    @GET("/api/appointmentattachments/")
    fun getAppointmentAttachments(
        @Query("appointment_id") appointmentId: Int?
    ): Call<AttachmentAPI.AttachmentPage>

    @GET("/api/v1/appointments/{appointmentId}/")
    fun getAppointment(@Path("appointmentId") appointmentId: Int): Call<Appointment>

    /**
     * forward defaults to 1 and is always sent.
     */
    @GET("/api/v1/appointments/{appointmentId}/join/")
    fun getUpdatedAppointment(
        @Path("appointmentId") appointmentId: Int,
        @Query("forward") forward: Int = 1
    ): Call<Appointment>

    /**
     * Shares its verb and path with declinePendingAppointment; only the body type differs.
     */
    @PATCH("/api/appointmentrequest/{appointmentId}/")
    fun acceptPendingAppointment(
        @Path("appointmentId") appointmentId: Int,
        @Body body: PendingAppointmentAcceptBody
    ): Call<Unit>

    @PATCH("/api/appointmentrequest/{appointmentId}/")
    fun declinePendingAppointment(
        @Path("appointmentId") appointmentId: Int,
        @Body body: PendingAppointmentDeclineBody
    ): Call<Unit>

    /**
     * The status filter is fixed in the path, and the result is a bare list rather than a
     * paginated wrapper.
     */
    @GET("/api/appointmentrequest/?status=pending")
    suspend fun getPendingAppointmentsV3(): List<PendingAppointment>

    /**
     * The path has no leading slash, so it resolves relative to the base URL rather than the host
     * root.
     */
    @GET("api/divisions/{divisionId}/")
    fun getDivision(@Path("divisionId") divisionId: Int) : Call<Division>

    /**
     * Meeting number, role and expiry are all sent as query parameters.
     */
    @GET("api/zoomsdktoken")
    fun getZoomSdkToken(@Query("meeting_number") meetingNumber: Long,
                        @Query("role") role: Int,
                        @Query("expiry") expiry: Long
    ): Call<ZoomSdkTokenResponse>

    @POST("/api/appointmentusersessions/")
    fun logVideoSession(@Body body: JoinVideoBody): Call<Unit>

    @POST("/api/appointmentprovidersummarys/")
    fun updateProviderSummary(@Body body: AppointmentSummaryBody): Call<Unit>

    @GET("/api/appointmentrecurrences/{recurrenceId}/")
    fun getRecurringAppointment(@Path("recurrenceId") recurrenceId: Int): Call<RecurringAppointments>

    @GET("/api/customappointmentfields/")
    fun getCustomAppointmentFields(
        @Query("division_id") divisionId: Int,
        @Query("enabled") enabled: Boolean = true
    ): Call<CustomAppointmentFieldResponse>

    /**
     * Uses the non-v1 join path without a trailing slash or a forward parameter.
     */
    @GET("/api/appointments/{appointmentId}/join")
    fun joinAppointment(@Path("appointmentId") appointmentId: Int): Call<Appointment>

    /**
     * The body carries divisionId and division as separate fields. dateTime is nullable and
     * serialized under the key datetime.
     */
    class AppointmentBody(
        val appointmentType: String,
        val divisionId: Int,
        val division: Int,
        val provider: String,
        val duration: String,
        val title: String,
        @SerializedName("datetime") val dateTime: String?,
        val participants: List<AppointmentParticipant>
    )

    class PendingAppointmentAcceptBody(
        val divisionId: Int,
        val providerId: Int,
        val status: String
    )

    class PendingAppointmentDeclineBody(
        val status: String
    )

    class AppointmentParticipant(
        val email: String,
        val fee: Float,
        val name: String,
        val addToRoster: Boolean
    )

    /**
     * The appointment is referenced by URL under the JSON key appointment.
     */
    class AppointmentChargesBody(
        @SerializedName("appointment") val appointmentUrl: String,
        val chargeType: AppointmentChargeType
    )

    class AppointmentChargesResult(
        val amountFailed: Float
    )

    /**
     * The participant is referenced by URL under the key participant.
     */
    class AppointmentParticipantChargeBody(
        val appointmentId: Int,
        @SerializedName("participant") val participantUrl: String,
        val chargeType: AppointmentChargeType
    )

    class AppointmentParticipantChargeResult(
        val status: String
    )

    class AppointmentCancelBody(
        @SerializedName("appointment") val appointmentUrl: String
    )

    /**
     * reason defaults to null, so a cancellation can be sent without one.
     */
    data class AppointmentParticipantCancelBody(
        @SerializedName("cancelled") val cancelled: String,
        @SerializedName("cancellation_reason") val reason: String? = null
    )

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor, and keys
     * missing from the JSON keep these defaults.
     */
    data class AppointmentsResponse(
        @SerializedName("count") val count: Int = 0,
        @SerializedName("next") val next: String? = null,
        @SerializedName("results") val appointments: List<Appointment> = listOf()
    )

    class JoinVideoBody(
        val appointmentId: Int
    )

    class AppointmentSummaryBody(
        val notes: String,
        val appointmentId: Int
    )

    /**
     * Pairs one appointment body with a list of datetime strings sent under datetime_list.
     */
    class RecurringAppointmentBody(
        val appointment: AppointmentBody,
        @SerializedName("datetime_list") val dateTimeList: List<String>
    )

    /**
     * contextAppointmentId is nullable, so the cancellation can be sent without a context
     * appointment.
     */
    class RecurringAppointmentCancelBody(
        val recurrenceId: Int,
        val operation: RecurringAppointmentCancellationOperation,
        val contextAppointmentId: Int?
    )

    class ProductsResult(
        val count: Int
    )

    companion object {
        // Nothing in this interface applies this value automatically, because the pageSize
        // parameters default to null.
        const val PAGE_SIZE = 15
    }
}

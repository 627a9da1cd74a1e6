/*
 * Wraps the appointment endpoints of AppointmentAPI. Most methods build a request on the inherited
 * apiService and hand it to makeCall together with the monitor and the caller's completion
 * callback, so results come back as a Result. getAppointmentsV3 and getPendingAppointmentsV3 are
 * the exceptions: they suspend and return the response directly. createAppointment,
 * createRecurringAppointment and editAppointment all build their request body through
 * transformIntoAppointmentBody. getRecurringAppointment and chargeAppointmentParticipant reshape
 * the response before calling completion, while the other callback methods pass it through
 * unchanged.
 */
package ca.qualalor.oncallhealthandroid.api

import android.content.Context
import ca.qualalor.oncallhealthandroid.appointments.pager.AppointmentTab
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentCancellation
import ca.qualalor.oncallhealthandroid.models.AppointmentChargeType
import ca.qualalor.oncallhealthandroid.models.CustomAppointmentFieldResponse
import ca.qualalor.oncallhealthandroid.models.PendingAppointment
import ca.qualalor.oncallhealthandroid.models.RecurringAppointmentCancellationOperation
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import com.qualalor.oncallformkit.models.Division
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * Serves as the HomeAppointmentService through getHomeAppointments. The remaining methods are
 * called on this class directly.
 */
class AppointmentService(
    context: Context,
    userProvider: UserProvider,
    private val monitor: Monitor,
    whitelabelHelper: WhitelabelHelper
) :
    OnCallRequest<AppointmentAPI>(
        context,
        userProvider, whitelabelHelper = whitelabelHelper, apiClass = AppointmentAPI::class.java
    ),
    HomeAppointmentService {

    /**
     * Holds the completed and timeframe query values for each list tab. PAST carries no timeframe,
     * so past appointments are filtered only by completed being "True".
     */
    private enum class ApiTab(val completed: String?, val timeframe: String?) {
        UPCOMING("False", "future"),
        INCOMPLETE("False", "past"),
        PAST("True", null)
    }

    /**
     * A null tab falls to the else branch and maps to null, which getAppointmentsV3 treats as "no
     * tab".
     */
    private fun AppointmentTab?.toApiTab(): ApiTab? =
        when (this) {
            AppointmentTab.UPCOMING -> ApiTab.UPCOMING
            AppointmentTab.INCOMPLETE -> ApiTab.INCOMPLETE
            AppointmentTab.PAST -> ApiTab.PAST
            else -> null
        }

    /**
     * Pages through the appointment list for one tab, with 15 items per page by default. The query
     * is passed through unchanged for searching.
     */
    suspend fun getAppointmentsV3(
        appointmentTab: AppointmentTab? = null,
        page: Int,
        pageSize: Int = 15,
        query: String?,
    ): AppointmentAPI.AppointmentsResponse {
        val tab = appointmentTab.toApiTab()
        // Only UPCOMING uses the plain "datetime" ordering. Every other case, including a null
        // tab, sends "-datetime". For example, a null tab sends completed "False", no timeframe
        // and "-datetime". PAST sends completed "True", no timeframe and "-datetime".
        return apiService.getAppointmentsReadOnlySuspending(
            ordering = (if (tab == ApiTab.UPCOMING) "" else "-") + "datetime",
            upcomingAppointments = null,
            completed = tab?.completed ?: "False",
            cancelled = null,
            timeframe = tab?.timeframe,
            timezone = null,
            page = page,
            pageSize = pageSize,
            query = query
        )
    }

    /**
     * Uses fixed filters for the home screen: upcoming, not completed, not cancelled, future,
     * ordered by "datetime". It sends the device's default time zone id and no paging values.
     */
    override fun getHomeAppointments(completion: (Result<AppointmentAPI.AppointmentsResponse>) -> Unit) {
        val call = apiService.getAppointmentsReadOnly(
            ordering = "datetime",
            upcomingAppointments = "True",
            completed = "False",
            cancelled = "False",
            timeframe = "future",
            timezone = TimeZone.getDefault().id,
            page = null,
            pageSize = null,
            query = null
        )
        makeCall(call, monitor, completion)
    }

    fun createAppointment(appointment: Appointment, completion: (Result<Appointment>) -> (Unit)) {
        val call = apiService.createAppointment(
            transformIntoAppointmentBody(appointment)
        )
        makeCall(call, monitor, completion)
    }

    /**
     * Every date in dateTimeList goes in one request, alongside a single body built from the
     * appointment. The strings are passed through as given, with no formatting here.
     */
    fun createRecurringAppointment(
        appointment: Appointment,
        dateTimeList: List<String>,
        completion: (Result<Unit>) -> Unit
    ) {
        val recurringBody = AppointmentAPI.RecurringAppointmentBody(
            appointment = transformIntoAppointmentBody(appointment),
            dateTimeList = dateTimeList
        )
        val call = apiService.createRecurringAppointment(body = recurringBody)
        makeCall(call, monitor, completion)
    }

    /**
     * Reports only the list of appointments from the recurrence response instead of the whole
     * response.
     */
    fun getRecurringAppointment(recurrenceId: Int, completion: (Result<List<Appointment>>) -> (Unit)) {
        val call = apiService.getRecurringAppointment(recurrenceId)
        // A Result is either a success or a failure, so exactly one of the two branches below
        // calls completion. The callback therefore runs once per response.
        makeCall(call, monitor) {
            if (it.isSuccess) {
                completion(Result.success(it.getOrNull()!!.appointments))
            }

            if (it.isFailure) {
                completion(Result.failure(it.exceptionOrNull()!!))
            }
        }
    }

    /**
     * Sends the edit to the appointment's own url instead of an id-based path. The body is built
     * the same way as for creation.
     */
    fun editAppointment(appointment: Appointment, completion: (Result<Appointment>) -> (Unit)) {
        val call = apiService.editAppointment(
            url = appointment.url.toString(),
            body = transformIntoAppointmentBody(appointment)
        )
        makeCall(call, monitor, completion)
    }

    fun getAppointment(appointmentId: Int, completion: (Result<Appointment>) -> (Unit)) {
        val call = apiService.getAppointment(appointmentId)
        makeCall(call, monitor, completion)
    }

    /**
     * The id is nullable and goes to the API unchanged.
     */
    fun getAppointmentAttachments(
        appointmentId: Int?,
        completion: (Result<AttachmentAPI.AttachmentPage>) -> (Unit)
    ) {
        val call = apiService.getAppointmentAttachments(appointmentId)
        makeCall(call, monitor, completion)
    }

    fun chargeAppointment(
        chargeType: AppointmentChargeType,
        appointmentUrl: String,
        completion: (Result<AppointmentAPI.AppointmentChargesResult>) -> (Unit)
    ) {
        val call = apiService.chargeAppointment(
            AppointmentAPI.AppointmentChargesBody(
                appointmentUrl = appointmentUrl,
                chargeType = chargeType
            )
        )
        makeCall(call, monitor, completion)
    }

    fun updateProviderSummary(notes: String, appointmentId: Int, completion: (Result<Unit>) -> (Unit)) {
        val call = apiService.updateProviderSummary(
            body = AppointmentAPI.AppointmentSummaryBody(
                notes = notes,
                appointmentId = appointmentId
            )
        )
        makeCall(call, monitor, completion)
    }

    /**
     * Charges one participant under an existing charge. Only a Boolean reporting whether the
     * charge went through reaches the caller.
     */
    fun chargeAppointmentParticipant(
        chargeId: Int,
        chargeType: AppointmentChargeType,
        participantUrl: String,
        appointmentId: Int,
        completion: (Result<Boolean>) -> Unit
    ) {
        val call = apiService.chargeAppointmentParticipant(
            chargeId,
            AppointmentAPI.AppointmentParticipantChargeBody(
                appointmentId = appointmentId,
                participantUrl = participantUrl,
                chargeType = chargeType
            )
        )
        makeCall(call, monitor) {
            if (it.isSuccess) {
                // Success yields true only when status equals "charged" exactly. Any other status,
                // such as "pending", still completes with success(false), not a failure.
                completion(Result.success(it.getOrNull()!!.status == "charged"))
            }

            if (it.isFailure) {
                completion(Result.failure(it.exceptionOrNull()!!))
            }
        }
    }

    fun logVideoSession(appointmentId: Int, completion: (Result<Unit>) -> (Unit)) {
        val call = apiService.logVideoSession(AppointmentAPI.JoinVideoBody(appointmentId))
        makeCall(call, monitor, completion)
    }

    /**
     * The body always sends cancelled as the string "true". The reason is optional and defaults to
     * null.
     */
    fun cancelParticipant(
        participantId: Int,
        reason: String? = null,
        completion: (Result<Unit>) -> (Unit)
    ) {
        val call = apiService.cancelParticipant(
            participantId,
            AppointmentAPI.AppointmentParticipantCancelBody(
                cancelled = "true",
                reason = reason
            )
        )
        makeCall(call, monitor, completion)
    }

    /**
     * Cancels a whole appointment by its url. Participants are cancelled one at a time through
     * cancelParticipant.
     */
    fun cancelAppointment(appointmentUrl: String, completion: (Result<Unit>) -> (Unit)) {
        val call = apiService.cancelAppointment(AppointmentAPI.AppointmentCancelBody(appointmentUrl))
        makeCall(call, monitor, completion)
    }

    fun getAppointmentCancellation(
        appointmentCancellationId: Int,
        completion: (Result<AppointmentCancellation>) -> (Unit)
    ) {
        val call = apiService.getAppointmentCancellation(appointmentCancellationId)
        makeCall(call, monitor, completion)
    }

    /**
     * Sends the recurrence id, the cancellation operation and an optional appointment id in one
     * body. The nullable contextAppointmentId is passed through as given.
     */
    fun cancelRecurringAppointment(
        recurrenceId: Int,
        operation: RecurringAppointmentCancellationOperation,
        contextAppointmentId: Int?,
        completion: (Result<Unit>) -> Unit
    ) {
        val call = apiService.cancelRecurringAppointment(
            AppointmentAPI.RecurringAppointmentCancelBody(
                recurrenceId = recurrenceId,
                operation = operation,
                contextAppointmentId = contextAppointmentId
            )
        )

        makeCall(call, monitor, completion)
    }

    /**
     * Completes with the Appointment returned by the join endpoint.
     */
    fun joinAppointment(appointmentId: Int, completion: (Result<Appointment>) -> (Unit)) {
        val call = apiService.joinAppointment(appointmentId)
        makeCall(call, monitor, completion)
    }

    /**
     * The same division id fills both division and divisionId. Duration is sent as
     * its string form.
     */
    private fun transformIntoAppointmentBody(appointment: Appointment): AppointmentAPI.AppointmentBody =
        AppointmentAPI.AppointmentBody(
            appointmentType = appointment.appointmentType.value,
            division = appointment.divisionId,
            divisionId = appointment.divisionId,
            provider = appointment.provider,
            duration = appointment.duration.toString(),
            title = appointment.title,
            dateTime = appointment.datetime?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(it) },
            participants = appointment.participants.map { p ->
                AppointmentAPI.AppointmentParticipant(
                    email = p.email,
                    fee = p.fee ?: 0f,
                    name = p.name,
                    addToRoster = p.addToRoster
                )
            }
        )

    /**
     * Does not go through makeCall, so the monitor does not see this request. Any failure surfaces
     * in the calling coroutine rather than as a Result.
     */
    suspend fun getPendingAppointmentsV3(): List<PendingAppointment> =
        apiService.getPendingAppointmentsV3()

    /**
     * Accepts the request with status "accepted". The division id comes from the caller and the
     * provider id from the pending appointment itself.
     */
    fun acceptPendingAppointment(
        appointment: PendingAppointment,
        divisionId: Int,
        completion: (Result<Unit>) -> (Unit)
    ) {
        val call = apiService.acceptPendingAppointment(
            appointment.id,
            AppointmentAPI.PendingAppointmentAcceptBody(
                status = "accepted",
                divisionId = divisionId,
                providerId = appointment.provider.id
            )
        )
        makeCall(call, monitor, completion)
    }

    /**
     * Declines the request by sending status "denied" for the pending appointment's id. No
     * division or provider is included.
     */
    fun declinePendingAppointment(
        appointment: PendingAppointment,
        completion: (Result<Unit>) -> (Unit)
    ) {
        val call = apiService.declinePendingAppointment(
            appointment.id,
            AppointmentAPI.PendingAppointmentDeclineBody(
                status = "denied"
            )
        )
        makeCall(call, monitor, completion)
    }

    /**
     * Fetches a Division model from the form kit library through the same appointment API.
     */
    fun getDivision(divisionId: Int, completion: (Result<Division>) -> (Unit)) {
        val call = apiService.getDivision(divisionId)
        makeCall(call, monitor, completion)
    }

    /**
     * Looks up custom appointment fields by division id.
     */
    fun getCustomAppointmentFields(
        divisionId: Int,
        completion: (Result<CustomAppointmentFieldResponse>) -> (Unit)
    ) {
        val call = apiService.getCustomAppointmentFields(divisionId)
        makeCall(call, monitor, completion)
    }

    /**
     * Passes meetingNumber, role and expiry to the token endpoint unchanged. No values are checked
     * or converted here.
     */
    fun getZoomSdkToken(
        meetingNumber: Long,
        role: Int,
        expiry: Long,
        completion: (Result<ZoomSdkTokenResponse>) -> (Unit)
    ) {
        val call = apiService.getZoomSdkToken(meetingNumber, role, expiry)
        makeCall(call, monitor, completion)
    }

    /**
     * Uses getUpdatedAppointment on the API, which is separate from getAppointment, though both
     * complete with an Appointment for the given id.
     */
    fun getUpdatedAppointment(
        appointmentId: Int,
        completion: (Result<Appointment>) -> (Unit)
    ) {
        val call = apiService.getUpdatedAppointment(appointmentId)
        makeCall(call, monitor, completion)
    }
}

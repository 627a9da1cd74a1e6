/*
 * Defines the analytics events the app sends: each subclass of the sealed class is one event,
 * carrying the enum choices that become its properties. A caller builds an event and hands it to
 * MixpanelTracking.track, which reads name for the event title and calls getProperties for the
 * JSON payload. Both lookups are exhaustive when expressions over the sealed type, so a new
 * subclass needs a branch in each before the code compiles.
 */
package ca.qualalor.oncallhealthandroid.helpers.mixpanel

import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper

import org.json.JSONObject

sealed class MixpanelEvent {
    /**
     * Fixed title per event class; events of the same class share a title whatever their
     * arguments, so distinctions such as upcoming versus past show up only in the properties.
     */
    val name: String
        get() =
            when (this) {
                is createNewAppointment -> "Appointment - Clicked create new appointment button"
                is newAppointmentSuccessfullyCreated -> "Appointment List booking - Successfully created appointment"
                is addAppointmentAttachment -> "Appointment - Click attach"
                is joinVideoAppointment -> "Appointment - Click join"
                is appointmentListLoaded -> "Appointments page loaded"
                is appointmentsListRefreshed -> "Appointments page refreshed"
                is completeAppointment -> "Appointment - Click complete"
                is appointmentAttachments -> "Appointment list - View attachments"
                is editAppointment -> "Appointment list - Edit appointment"
                is cancelAppointment -> "Appointment list - Cancelled appointment"
                is formAssigned -> "Appointment list - Form assigned"
                is fileAssigned -> "Appointment list - File assigned"
                is reprocessFailedPayment -> "Payments - Reprocess failed payment"
                is failedPaymentResponse -> "Payments - Payment response returned"
                is rosterViewContact -> "Roster - View contact"
                is rosterTab -> "Roster - View tab"
            }

    /**
     * Builds the JSON property map for an event. Three events carry the country read from the
     * whitelabel helper at send time; the rest carry the string value of their own enum fields, so
     * the helper is passed in even when a branch does not use it.
     */
    fun getProperties(
        whitelabelHelper: WhitelabelHelper,
    ): JSONObject =
        when (this) {
            is rosterViewContact -> createJsonObject("country", whitelabelHelper.country.value)
            is appointmentListLoaded -> createJsonObject("country", whitelabelHelper.country.value)
            is newAppointmentSuccessfullyCreated ->
                createJsonObject(
                    "country",
                    whitelabelHelper.country.value,
                )
            is createNewAppointment -> createJsonObject("source", source.value)
            is addAppointmentAttachment -> createJsonObject("source", source.value)
            is joinVideoAppointment -> createJsonObject("source", source.value)
            is appointmentsListRefreshed -> createJsonObject("source", source.value)
            is completeAppointment -> JSONObject().run {
                put("source", source.value)
                put("completion_type", completionType.value)
            }
            is appointmentAttachments -> createJsonObject("source", source.value)
            is editAppointment -> createJsonObject("source", source.value)
            is cancelAppointment -> createJsonObject("source", source.value)
            is formAssigned -> JSONObject().run {
                put("source", source.value)
                put("assignment_type", assignmentType.value)
            }
            is fileAssigned -> createJsonObject("source", source.value)
            is reprocessFailedPayment -> createJsonObject("source", source.value)
            is failedPaymentResponse -> createJsonObject("result", result.value)
            is rosterTab -> createJsonObject("tab_name", source.value)
        }

    /**
     * Single-entry helper; put returns its receiver, so the result is an object holding only name
     * mapped to value.
     */
    private fun createJsonObject(
        name: String,
        value: String,
    ): JSONObject =
        JSONObject().run {
            put(name, value)
        }

    /**
     * Events without constructor arguments; their only property is the country added in
     * getProperties.
     */
    class appointmentListLoaded : MixpanelEvent()

    class rosterViewContact : MixpanelEvent()

    class newAppointmentSuccessfullyCreated : MixpanelEvent()

    /**
     * Events with arguments keep the caller's enum choice and expose it through value in
     * getProperties.
     */
    class createNewAppointment(val source: MixpanelSource.NewAppointmentSource) : MixpanelEvent()

    class addAppointmentAttachment(val source: MixpanelSource.AddAttachmentSource) : MixpanelEvent()

    class joinVideoAppointment(val source: MixpanelSource.JoinVideoSource) : MixpanelEvent()

    class appointmentsListRefreshed(val source: MixpanelSource.AppointmentTabSource) : MixpanelEvent()

    class completeAppointment(val source: MixpanelSource.CompleteAppointmentSource, val completionType: MixpanelSource.AppointmentCompletionType) : MixpanelEvent()

    class appointmentAttachments(val source: MixpanelSource.AppointmentAttachmentsSource) : MixpanelEvent()

    class editAppointment(val source: MixpanelSource.EditAppointmentSource) : MixpanelEvent()

    class cancelAppointment(val source: MixpanelSource.CancelAppointmentSource) : MixpanelEvent()

    class formAssigned(val source: MixpanelSource.AttachmentAssignedSource, val assignmentType: MixpanelSource.FormAssignmentType) : MixpanelEvent()

    class fileAssigned(val source: MixpanelSource.AttachmentAssignedSource) : MixpanelEvent()

    class reprocessFailedPayment(val source: MixpanelSource.FailedPaymentSource) : MixpanelEvent()

    class failedPaymentResponse(val result: MixpanelSource.Result) : MixpanelEvent()

    class rosterTab(val source: MixpanelSource.RosterTabSource) : MixpanelEvent()
}

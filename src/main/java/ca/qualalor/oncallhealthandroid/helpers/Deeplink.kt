/*
 * Closed set of navigation targets that DeeplinkHelper keeps as its pending deeplink; each kind
 * carries only the id, token or URI its target needs.
 */
package ca.qualalor.oncallhealthandroid.helpers

sealed class Deeplink {
    class MessageThread(val threadId: Int) : Deeplink()
    class AppointmentOneHourReminder(val appointmentId: Int) : Deeplink()
    /**
     * At most one optional field is filled, naming the follow-up target.
     */
    class SecureLoginLink(
        val host: String,
        val token: String,
        val formId: Int? = null,
        val confirmUri: String? = null,
        val appointmentId: Int? = null
    ) : Deeplink()
    class ResetPassword(val token: String) : Deeplink()
    class Form(val formId: Int) : Deeplink()
    class CancelAppointment(val appointmentId: Int) : Deeplink()
    class ConfirmAppointment(val confirmUri: String) : Deeplink()
}

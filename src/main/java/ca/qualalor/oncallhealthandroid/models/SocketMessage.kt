/*
 * Describes a socket event by thread, appointment, type and user ids. Constants name the type and
 * userId fields and give three event type values.
 */
package ca.qualalor.oncallhealthandroid.models

class SocketMessage(val threadId: Int, val appointmentId: Int, val type: String, val userId: Int) {
    companion object {
        const val TYPE = "type"
        const val USER_ID = "userId"
        const val APPOINTMENT_CHANGED = "APPOINTMENT_CHANGED"
        const val MESSAGE_POSTED = "MESSAGE_POSTED"
        const val FORM_ASSIGNED = "FORM_ASSIGNED"
    }
}

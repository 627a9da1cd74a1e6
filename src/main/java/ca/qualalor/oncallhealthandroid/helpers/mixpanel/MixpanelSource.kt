/*
 * Groups the enum sets that fix which string each event property may take, one enum per argument
 * type used by MixpanelEvent. Each constant's value is the exact text sent, and the constant name
 * need not match it. The outer class has no members of its own and serves only as a namespace.
 */
package ca.qualalor.oncallhealthandroid.helpers.mixpanel

class MixpanelSource {
    enum class NewAppointmentSource(val value: String) {
        APPOINTMENT_LIST("appointment_list"),
        ROSTER_CONTACT("roster_contact"),
        MESSAGING("messaging"),
    }

    enum class JoinVideoSource(val value: String) {
        UPCOMING("upcoming"),
        ROSTER("roster"),
    }

    enum class AppointmentTabSource(val value: String) {
        UPCOMING("upcoming"),
        PAST("past"),
    }

    enum class CompleteAppointmentSource(val value: String) {
        UPCOMING("upcoming"),
        CALLSCREEN("callscreen"),
        ROSTER("roster"),
        MESSAGING("messaging"),
    }

    enum class AppointmentCompletionType(val value: String) {
        COMPLETE("complete"),
        /**
         * Wire values drop the underscore, so NO_SHOW is sent as noshow and NO_CHARGE as nocharge.
         */
        NO_SHOW("noshow"),
        NO_CHARGE("nocharge"),
        ;
    }

    enum class AppointmentAttachmentsSource(val value: String) {
        UPCOMING("upcoming"),
        PAST("past"),
        ROSTER("roster"),
    }

    enum class EditAppointmentSource(val value: String) {
        UPCOMING("upcoming"),
        ROSTER("roster"),
    }

    enum class CancelAppointmentSource(val value: String) {
        UPCOMING("upcoming"),
        ROSTER("roster"),
    }

    enum class AddAttachmentSource(val value: String) {
        UPCOMING("upcoming"),
        PAST("past"),
        ROSTER("roster"),
    }

    /**
     * Shared by formAssigned and fileAssigned, so both events report from the same set of sources.
     */
    enum class AttachmentAssignedSource(val value: String) {
        UPCOMING("upcoming"),
        PAST("past"),
        MESSAGES("messages"),
        ROSTER("roster"),
    }

    enum class FormAssignmentType(val value: String) {
        SINGLE("single"),
        MULTIPLE("multiple"),
    }

    enum class FailedPaymentSource(val value: String) {
        PAST("past"),
        ROSTER("roster"),
    }

    /**
     * Outcome of a payment reprocess, sent under the result key by failedPaymentResponse.
     */
    enum class Result(val value: String) {
        SUCCESS("success"),
        FAIL("fail"),
    }

    /**
     * Sent under tab_name rather than source by the rosterTab event.
     */
    enum class RosterTabSource(val value: String) {
        PROFILE("profile"),
        APPOINTMENTS("appointments"),
        FORMS("forms"),
        FILES("files"),
    }
}

/*
 * Holds the server path constants used to build API, web, SSO and messaging requests, plus one
 * helper that derives the websocket address from the active whitelabel configuration. The
 * constants hold only path fragments with no scheme or host; joining them to a base is left to
 * each caller. Entries differ in whether they start with a slash, end with one, or already carry a
 * query string, so each one is meant to be used exactly as written. Only getWebSocketUrl reads
 * shared state, through the WhitelabelHelper it is handed.
 */
package ca.qualalor.oncallhealthandroid.environment

/**
 * The paths are compile-time constants in a singleton, so callers reference them as URL.LOGIN
 * without creating an instance.
 */
object URL {
    const val LOGIN = "/api/api-token-auth/"
    /**
     * The query string is already part of this path, so any extra parameter must be added with an
     * ampersand rather than a second question mark; the same holds for CLINIC_PROVIDERS.
     */
    const val CURRENT_USER = "/api/oncallusers/?self=true"
    const val CLINIC_PROVIDERS = "/api/oncallusers/?clinic_providers=true"
    const val CUSTOM_APPOINTMENT_FIELDS = "/api/customappointmentfields/"
    const val RECURRING_APPOINTMENTS = "/api/appointmentrecurrences/"
    /**
     * This is the versioned appointments path; NON_VERSIONED_APPOINTMENTS below is a distinct path
     * without the v1 segment.
     */
    const val APPOINTMENTS = "/api/v1/appointments/"
    const val NON_VERSIONED_APPOINTMENTS = "/api/appointments/"
    const val APPOINTMENTS_READ_ONLY = "/api/readonlyappointments/"
    const val APPOINTMENTUSERSESSIONS = "/api/appointmentusersessions/"
    const val APPOINTMENT_CANCEL = "/api/appointment_cancellations/"
    const val APPOINTMENT_PROVIDER_SUMMARY = "/api/appointmentprovidersummarys/"
    const val RECURRING_APPOINTMENT_CANCEL = "/api/appointment_recurrence_cancellations/"
    const val ONCALL_USERS = "/api/oncallusers/"
    const val APPOINTMENT_ATTACHMENTS = "/api/appointmentattachments/"
    const val APPOINTMENT_CHARGES = "/api/appointmentcharges/"
    const val APPOINTMENT_PARTICIPANT_CHARGE = "/api/appointmentparticipantcharges/"
    const val APPOINTMENT_PARTICIPANTS = "/api/appointmentparticipants/"
    const val PENDING_APPOINTMENTS = "/api/appointmentrequest/"
    const val PATIENT_FORMS = "/api/patientforms/"
    const val HOME_APPOINTMENTS = "/home/appointments/"
    const val PATIENT_FILES = "/api/readonlyuseruploadedfiles/"
    const val PERSONAL_INFORMATION = "api/personalinformation/"
    const val LAB_RESULTS = "api/labresults/"
    const val MESSAGING_THREADS = "/messaging/api/threads/"
    const val MESSAGING_THREADS_V2 = "/messaging/api/v2/threads/"
    const val GMP_DOCUMENTS = "api/gmpdocuments/"
    const val CONTACTS = "/api/contacts/"
    const val WEB_LOGIN = "/api/login"
    const val GMP_PAYMENTS = "api/gmppayments/"
    const val GMP_STATEMENTS = "api/gmpstatements/"
    const val GMP_DOCUMENTS_ACTION_REQUIRED_COUNT = "api/gmpdocuments/action_required_count/"
    const val THEME = "api/theme/"
    const val MEDICATIONS = "api/medications/"
    const val CARE_TEAM = "api/careteam/"
    const val PATIENT_FORM_ASSIGNMENTS = "/api/patientformassignments/"
    const val MOBILE_FORM = "/forms/mobile/"
    const val MOBILE_DOCUMENT = "/documents/mobile/"
    const val DIAGNOSES = "api/diagnoses/"
    const val LANDING = "api/landing/"
    const val FORGOT_PASSWORD = "/api/request_reset_password_email/"
    const val RESET_PASSWORD = "/api/reset_password/"
    const val RESET_PASSWORD_BY_TOKEN = "api/v2/reset_password_by_token/"
    const val RESET_PASSWORD_USERNAME = "reset_password/username/"
    const val REQUEST_PASSWORD_RESET = "api/v2/request_password_reset_notification/"
    const val TWO_FACTOR_VALIDATION = "/api/second-factor/"
    const val ZOOM_SDK_TOKEN = "api/zoomsdktoken"
    const val DATA_RESTRICTION_REQUEST = "api/requestrestriction/"
    const val USER_NOTIFICATION_PREFERENCES = "api/usernotificationpreferences/"
    const val PUSH_NOTIFICATION_PREFERENCES = "api/notificationpreferences/"
    const val SEND_SECURE_LINK = "/api/secure_login_link/"
    const val SSL_LOGIN = "/api/mobile_securelogin/"
    const val PATIENT_FORMS_READ_ONLY = "/api/readonlypatientformassignments/"
    const val CLIENT_RECORDS = "api/clientrecords/"
    const val CONTACT_ATTACHMENTS = "/api/contactattachments/"
    const val CONTACT_DETAILS = "/api/contactdetail/"
    const val USER_CREDIT_CARD_INFO = "api/user_credit_card_info/"
    const val DOWNLOAD_APPOINTMENT_ATTACHMENT = "/download_appointment_attachment/"
    const val DOWNLOAD_CONTACT_ATTACHMENT = "/download_contact_attachment/"
    const val DIVISIONS = "api/divisions/"
    const val EXTERNAL_RESOURCES = "/api/organizations/"
    const val USER_PROFILE = "/api/userprofile/"
    const val SSO_LOGIN_INFO = "/sso/login-info"
    const val SSO_LOGIN_TOKEN = "/sso/api-login"

    /**
     * Builds the websocket endpoint from the configured websocketDomain. Surrounding whitespace is
     * trimmed first, then /mobile/ is appended, so a domain of "  abc " gives "abc/mobile/". No
     * trailing slash is removed from the domain itself.
     */
    fun getWebSocketUrl(whitelabelHelper: WhitelabelHelper): String {
        return "${whitelabelHelper.configuration.websocketDomain.trim()}/mobile/"
    }
}

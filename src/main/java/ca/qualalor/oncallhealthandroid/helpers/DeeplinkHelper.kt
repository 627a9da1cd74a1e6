/*
 * Keeps one process-wide pending Deeplink in the companion object and acts on it later.
 * resolveLink parses a notification tap or a VIEW URL into a Deeplink, and the setters can replace
 * it. openDeeplink then opens the screen for message, reminder and form links, and clears the slot
 * whatever the kind held. Any other kind must therefore be read through getPendingDeeplink before
 * openDeeplink runs.
 */
package ca.qualalor.oncallhealthandroid.helpers

import android.app.Activity
import android.content.Intent
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.api.LoginService
import ca.qualalor.oncallhealthandroid.appointments.summary.AppointmentSummaryActivityV2
import ca.qualalor.oncallhealthandroid.components.ActivityCodes
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.messaging.MessageThreadFragmentWrapper
import ca.qualalor.oncallhealthandroid.models.MessageThread

class DeeplinkHelper {

    companion object {
        private const val PUSH_NOTIFICATION_ACTION_IDENTIFIER = "default_click_action"
        private const val NOTIFICATION_TYPE = "notification_type"
        private const val MESSAGE_RECEIVED = "new_message_received"
        private const val APPOINTMENT_ONE_HOUR_REMINDER = "appointment_1_hour_reminder"
        private const val MESSAGE_THREAD_ID = "thread_id"
        private const val APPOINTMENT_ID = "appointment_id"
        private const val FORM_PATH = "/home/form/"
        private const val CANCEL_PATH = "/home/cancel/"
        private const val CONFIRM_PATH = "/confirm/"

        const val ENVIRONMENT = "environment"
        const val USERNAME = "username"
        const val PASSWORD = "password"

        /**
         * A single slot, so each new assignment overwrites any earlier link that was not yet
         * handled. It is kept in memory only.
         */
        private var pendingDeeplink: Deeplink? = null

        fun getPendingDeeplink(): Deeplink? = pendingDeeplink

        /**
         * Any missing or unparseable field ends the call early and leaves the pending value
         * unchanged. An unknown notification type is also ignored.
         */
        fun resolveLink(intent: Intent, whitelabelHelper: WhitelabelHelper) {
            if (intent.action == PUSH_NOTIFICATION_ACTION_IDENTIFIER) {
                val notificationType = intent.extras?.getString(NOTIFICATION_TYPE) ?: return

                when (notificationType) {
                    MESSAGE_RECEIVED -> {
                        // The id arrives as a string extra. A value such as "abc" fails
                        // toIntOrNull, so no link is stored.
                        val messageThreadId = intent.extras?.getString(MESSAGE_THREAD_ID)
                            ?.toIntOrNull()?.let { it } ?: return

                        pendingDeeplink = Deeplink.MessageThread(messageThreadId)
                    }

                    APPOINTMENT_ONE_HOUR_REMINDER -> {
                        val appointmentId = intent.extras?.getString(APPOINTMENT_ID)
                            ?.toIntOrNull()?.let { it } ?: return

                        pendingDeeplink = Deeplink.AppointmentOneHourReminder(appointmentId)
                    }
                }
            } else if (intent.action == Intent.ACTION_VIEW) {
                // A VIEW intent without a data URI is ignored.
                val deepLinkUrl = intent.data ?: return

                // The authority: the host, with the port when the domain has one.
                val host = deepLinkUrl.authority

                val urlHost = whitelabelHelper.configuration.domain
                    .removePrefix("https://")

                if (urlHost == host) {

                    val path = deepLinkUrl.path ?: return

                    // Is it a secure login link?
                    if (path == "/securelogin/") {
                        val host = deepLinkUrl.authority ?: return

                        // A secure login link is stored only when it carries an sll_token query
                        // parameter.
                        val token = deepLinkUrl.getQueryParameter("sll_token") ?: return

                        val nextParameter = deepLinkUrl.getQueryParameter("next")

                        pendingDeeplink = getPendingDeeplink(nextParameter, host, token)
                    } else {
                        // Any path containing reset_password matches. The token is the last path
                        // segment, or an empty string when there is none.
                        if (path.contains("reset_password")) {
                            val passwordToken = deepLinkUrl.lastPathSegment ?: ""

                            pendingDeeplink = Deeplink.ResetPassword(passwordToken)
                        }
                    }
                }
            }
        }

        /**
         * Reads the optional "next" URL to choose the follow-up target. Checks run in order, so a
         * value containing both the form and cancel paths becomes a form link. For next
         * "/home/form/12/", formId is whatever getIdFromUrl extracts from it.
         */
        private fun getPendingDeeplink(
            nextParameter: String?,
            host: String,
            token: String
        ): Deeplink =
            when {
                // Securelogin link for form?
                nextParameter?.contains(FORM_PATH) == true -> {
                    val formId = nextParameter.getIdFromUrl()

                    Deeplink.SecureLoginLink(host, token, formId)
                }
                // Securelogin link for confirming appointment?
                nextParameter?.contains(CONFIRM_PATH) == true -> {
                    // The entire next value is kept as the URI, not just an id.
                    Deeplink.SecureLoginLink(host, token, confirmUri = nextParameter)
                }
                // Securelogin link for cancelling appointment?
                nextParameter?.contains(CANCEL_PATH) == true -> {
                    val appointmentId = nextParameter.getIdFromUrl()

                    Deeplink.SecureLoginLink(host, token, appointmentId = appointmentId)
                }
                // Otherwise, a plain secure login link without a follow-up target
                else -> {
                    Deeplink.SecureLoginLink(host, token)
                }
            }

        /**
         * Leaves any other kind of pending link in place.
         */
        fun clearSecureLoginDeeplink() {
            if (pendingDeeplink is Deeplink.SecureLoginLink)
                pendingDeeplink = null
        }

        fun clearAllDeeplink() {
            pendingDeeplink = null
        }

        /**
         * A null id keeps the current pending link. Otherwise the new link replaces whatever was
         * pending, a secure login link included.
         */
        fun setFormDeeplink(formId: Int?) {
            if (formId == null) return

            pendingDeeplink = Deeplink.Form(formId)
        }

        /**
         * A null URI keeps the current pending link. Otherwise the confirm link replaces whatever
         * was pending.
         */
        fun setConfirmDeeplink(confirmUri: String?) {
            if (confirmUri == null) return

            pendingDeeplink = Deeplink.ConfirmAppointment(confirmUri)
        }

        fun openDeeplink(
            activity: Activity,
            appointmentService: AppointmentService,
            loginService: LoginService,
            whitelabelHelper: WhitelabelHelper
        ) {
            // With nothing pending, returns before clearing.
            val deeplink = pendingDeeplink ?: return

            when (deeplink) {
                is Deeplink.MessageThread -> {
                    val intent = Intent(activity, MessageThreadFragmentWrapper::class.java)
                    // The screen receives a stub built only from the thread id.
                    val stubbedMessageThread = MessageThread.createStub(deeplink.threadId)

                    intent.putExtra("MessageThread", stubbedMessageThread)

                    activity.startActivity(intent)
                }

                is Deeplink.AppointmentOneHourReminder -> {
                    // The request completes asynchronously. The link was already copied into
                    // deeplink, so clearing the slot at the end of this method does not affect the
                    // callback.
                    appointmentService.getAppointment(deeplink.appointmentId, completion = { result ->
                        if (result.isSuccess) {
                            val appointment = result.getOrThrow()

                            val intent =
                                Intent(
                                    activity,
                                    AppointmentSummaryActivityV2::class.java
                                )

                            intent.putExtra("Appointment", appointment)

                            // SUMMARY_ACTIVITY_V2 identifies this result in the activity's
                            // onActivityResult.
                            activity.startActivityForResult(intent, ActivityCodes.SUMMARY_ACTIVITY_V2)
                        }

                        if (result.exceptionOrNull() != null) {
                            // Any failure result shows a generic error instead of opening the
                            // summary.
                            activity.displaySnackbar(activity.getString(R.string.unexpected_error))
                        }
                    })
                }

                is Deeplink.Form -> activity.openFormInWebView(
                    deeplink.formId.toString(),
                    loginService,
                    whitelabelHelper
                )

                else -> {}
            }

            // Runs for every kind, so links the when leaves alone, such as secure login, reset
            // password and confirm links, are dropped here too.
            clearAllDeeplink()
        }
    }
}

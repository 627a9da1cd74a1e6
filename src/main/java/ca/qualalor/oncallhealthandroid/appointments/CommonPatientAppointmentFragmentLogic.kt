/*
 * Implements the appointment card's delegate callbacks for patient screens by building intents and
 * launching them through the host's startActivityForResult, under the summary, video or
 * payment-update request codes. Implementers supply the context, activity, services and monitor.
 * Network-backed actions show the loading toast first, then handle the result inside the toast's
 * hide completion, so any navigation or snackbar follows its dismissal.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.app.Activity
import android.content.Context
import android.content.Intent
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.api.ReceiptService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.UserService
import ca.qualalor.oncallhealthandroid.appointments.card.PatientAppointmentCardDelegate
import ca.qualalor.oncallhealthandroid.appointments.summary.AppointmentSummaryActivityV2
import ca.qualalor.oncallhealthandroid.components.ActivityCodes
import ca.qualalor.oncallhealthandroid.components.LoadableActivity
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelSource
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.showInvoice
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import ca.qualalor.oncallhealthandroid.profile.payment.PaymentActivity

/**
 * Common logic to be reused between patient appts.
 */
interface CommonPatientAppointmentFragmentLogic: PatientAppointmentCardDelegate {
    /**
     * Used to build every intent and to resolve error strings. The activity may be null, and then
     * the toast helpers do nothing.
     */
    fun getSharedContext() : Context
    fun getActivity() : Activity?
    val userService : UserService
    val userProvider : UserProvider
    val appointmentService : AppointmentService
    val receiptService : ReceiptService
    val monitor : Monitor

    fun startActivityForResult(intent: Intent, requestCode: Int)

    /**
     * Takes effect only when the host activity is a LoadableActivity.
     */
    fun showLoadingToast() {
        (getActivity() as? LoadableActivity)?.loadingToast?.show()
    }

    /**
     * The completion runs only through the toast's hide, so when the activity is null or not a
     * LoadableActivity the completion is never called.
     */
    fun hideLoadingToast(completion : (() -> Unit)) {
        (getActivity() as? LoadableActivity)?.loadingToast?.hide(completion)
    }

    /**
     * These three taps open the same summary screen, each on a different starting tab.
     */
    override fun didTapMoreButton(appointment: Appointment) =
        navigateToSummaryV2(appointment, AppointmentSummaryActivityV2.ViewState.INFO)

    override fun didTapViewFormsButton(appointment: Appointment) =
        navigateToSummaryV2(appointment, AppointmentSummaryActivityV2.ViewState.FORMS)

    override fun didTapProvider(appointment: Appointment) =
        navigateToSummaryV2(appointment, AppointmentSummaryActivityV2.ViewState.PROVIDER)

    fun navigateToSummaryV2(appointment: Appointment, startTab: AppointmentSummaryActivityV2.ViewState) {
        val intent = Intent(getSharedContext(), AppointmentSummaryActivityV2::class.java)
        // Passing the Appointment and ViewState as extras requires both to be Parcelable or
        // Serializable.
        intent.putExtra("Appointment", appointment)
        intent.putExtra("START_TAB", startTab)
        // SUMMARY_ACTIVITY_V2 lets the caller tell summary results apart.
        startActivityForResult(intent, ActivityCodes.SUMMARY_ACTIVITY_V2)
    }

    override fun generateMeetingLink(appointment: Appointment, completion: (String?) -> Unit) {
        // Refetches the appointment by id so the link reflects the server rather than the card's
        // copy. Any failure completes with null.
        appointmentService.getUpdatedAppointment(appointment.id) { result ->
            result.onSuccess { completion(it.resolvedZoomUrl) }
            result.exceptionOrNull()?.let {
                // TODO: Handle
                completion(null)
            }
        }
    }

    override fun didTapJoinButton(appointment: Appointment) {
        // The toast stays up while VideoCallInitiator works, and both outcomes are handled only
        // after it hides.
        showLoadingToast()
        val joiner = VideoCallInitiator()
        joiner.joinCall(
                appointmentService,
                userService,
                userProvider,
                appointment,
                getSharedContext(),
                MixpanelSource.JoinVideoSource.UPCOMING,
                monitor
        ) { result ->
            hideLoadingToast {
                // TODO: Is there a specific response for when a call hasn't started?
                result.onSuccess {
                    // Uses the same request code as the simplified web view, so the caller
                    // sees both results alike.
                    startActivityForResult(it, ActivityCodes.VIDEO_ACTIVITY)
                }
                result.exceptionOrNull()?.let { ex ->
                    val error =  ex.message ?: getSharedContext().getString(R.string.unexpected_error)
                    displaySnackbar(getSharedContext(), error)
                }
            }
        }
    }

    override fun didTapUseSimplifiedView(appointment: Appointment) {
        val intent = Intent(getSharedContext(), WebViewActivity::class.java)
        val webUrl = appointment.resolvedZoomUrl?.let {
            var temp = it.replace("https://zoom.us/j/" , "https://zoom.us/wc/join/")
            temp = temp.replace("https://zoom.us/w/" , "https://zoom.us/wc/join/")
            temp
        }
        // Null here means the appointment had no resolved link, so nothing is launched.
        if (webUrl == null) {
            displaySnackbar(getSharedContext(), getSharedContext().getString(R.string.unexpected_error))
            return
        }
        // The separator depends on whether the link already carries a query string.
        val separator = if (webUrl.contains("?")) "&" else "?"
        // In the example above the link already has "?", so the result ends in "&prefer=1". A link
        // without a query ends in "?prefer=1".
        intent.putExtra("website_address", webUrl + separator + "prefer=1")
        intent.putExtra("is_zoom_web_client", true)
        startActivityForResult(intent, ActivityCodes.VIDEO_ACTIVITY)
    }

    override fun didTapInvoiceButton(appointment: Appointment) {
        // Picks the first participant whose email equals the logged-in user's email and whose
        // invoice is shown. If none matches, the tap does nothing.
        appointment.participants.find {
            it.email == userProvider.loggedInUser?.email && it.showInvoice
        }?.let { downloadInvoice(it.patientInvoiceUrl.toString()) }
    }

    fun downloadInvoice(url: String) {
        val context = getSharedContext()
        showLoadingToast()
        // On failure the toast is hidden and an error message is shown.
        receiptService.downloadReceipt(url) { result ->
            hideLoadingToast { ->
                result.onSuccess {
                    // InvoiceActivity gets no extras and is started without a request code, so no
                    // result comes back. If the activity is null, nothing opens.
                    val intent = Intent(context, InvoiceActivity::class.java)
                    getActivity()?.startActivity(intent)
                }
                result.exceptionOrNull()?.let { ex ->
                    val error = ex.message ?: context.getString(R.string.unexpected_error)
                    displaySnackbar(context, error)
                }
            }
        }
    }

    override fun didTapUpdatePaymentButton(appointment: Appointment) {
        val intent = Intent(getSharedContext(), PaymentActivity::class.java)
        // Opens the payment screen with isPaymentInvalid set, under PAYMENT_UPDATE, so the caller
        // can tell its result apart.
        intent.putExtra("isPaymentInvalid", true)
        startActivityForResult(intent, ActivityCodes.PAYMENT_UPDATE)
    }
}

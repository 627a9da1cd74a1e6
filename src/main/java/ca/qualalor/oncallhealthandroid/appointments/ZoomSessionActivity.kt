/*
 * Runs a Zoom meeting for the appointment passed in the launching intent. onCreate stores that
 * appointment and starts Zoom SDK initialization with the room's SDK token. The init callback then
 * registers this activity as a meeting listener and joins or starts the call, depending on query
 * parameters in the appointment's resolved Zoom URL. Failures during init or listener registration
 * go to the monitor and are not shown. When the meeting reports it is disconnecting, the activity
 * leaves the meeting, returns the appointment as an OK result and finishes.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.getZoomName
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import org.koin.android.ext.android.inject
import java.net.URL
import us.zoom.sdk.JoinMeetingOptions
import us.zoom.sdk.JoinMeetingParams
import us.zoom.sdk.MeetingParameter
import us.zoom.sdk.MeetingServiceListener
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.StartMeetingOptions
import us.zoom.sdk.StartMeetingParamsWithoutLogin
import us.zoom.sdk.ZoomSDK
import us.zoom.sdk.ZoomSDKInitParams
import us.zoom.sdk.ZoomSDKInitializeListener

class ZoomSessionActivity : AppCompatActivity(), ZoomSDKInitializeListener,
    MeetingServiceListener {
    /**
     * Assigned only in onCreate, before the SDK is initialized, so every callback that follows
     * initialization can read it.
     */
    private lateinit var appointment: Appointment

    private val userProvider by inject<UserProvider>()
    private val monitor: Monitor by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the extra, onCreate returns before initializing the SDK, so no callbacks arrive
        // and no meeting is joined.
        val appointment = intent.getParcelableExtra<Appointment>("Appointment") ?: return
        this.appointment = appointment

        initializeSdk()
    }

    private fun initializeSdk() {
        val zoomSdk = ZoomSDK.getInstance()
        val initParams = ZoomSDKInitParams()
        initParams.domain = "zoom.us"
        // The token is null when the appointment has no meeting room.
        initParams.jwtToken = appointment.zoomMeetingRoom?.sdkToken
        zoomSdk.initialize(this, this, initParams)
    }

    override fun onZoomSDKInitializeResult(errorCode: Int, internalErrorCode: Int) {
        // A nonzero value in either code counts as failure, and the call is not joined.
        if (errorCode != 0 || internalErrorCode != 0) {
            val message = "Zoom SDK initialization failed. Error code: $errorCode, internal error code: $internalErrorCode"
            monitor.notify(IllegalStateException(message))
            return
        }

        // Registration comes before joining so that status changes caused by the join reach
        // onMeetingStatusChanged.
        registerMeetingServiceListeners()
        joinZoomCall()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ZoomSDK.getInstance().meetingService.leaveCurrentMeeting(true)
    }

    override fun onDestroy() {
        val zoomSDK = ZoomSDK.getInstance()
        // Mirrors registration, which also only happens once the SDK is initialized.
        if (zoomSDK.isInitialized) {
            zoomSDK.meetingService.removeListener(this)
        }

        super.onDestroy()
    }

    private fun registerMeetingServiceListeners() {
        val zoomSdk = ZoomSDK.getInstance()
        if (zoomSdk.isInitialized) {
            zoomSdk.meetingService.addListener(this)
            zoomSdk.meetingSettingsHelper.setAutoConnectVoIPWhenJoinMeeting(true)
            zoomSdk.meetingSettingsHelper.enableForceAutoStartMyVideoWhenJoinMeeting(true)
        } else {
            val message = "Cannot register meeting service listeners, as Zoom SDK was not initialized"
            monitor.notify(IllegalStateException(message))
        }
    }

    private fun joinZoomCall() {
        val url = URL(appointment.resolvedZoomUrl ?: return)
        // For the path "/j/123456" the split gives "", "j" and "123456", and the last non-empty
        // part is "123456". A trailing slash yields the same ID. With no usable segment, nothing
        // is joined.
        val meetingId = url.path?.split("/")?.lastOrNull { it.isNotEmpty() } ?: return
        val uri = Uri.parse(url.toString())
        val meetingPassword = uri.getQueryParameter("pwd")
        val webinarToken = uri.getQueryParameter("tk")
        val zak = uri.getQueryParameter("zak")

        // A zak starts the meeting and takes precedence even when pwd is also present. With
        // neither parameter, nothing happens.
        if (zak != null) {
            startMeeting(meetingId, zak, appointment)
        } else if (meetingPassword != null) {
            joinMeeting(meetingId, meetingPassword, webinarToken, appointment)
        }
    }

    private fun startMeeting(meetingNo: String, zak: String, appointment: Appointment) {
        val sdk = ZoomSDK.getInstance()
        // Starting requires a logged-in user with a Zoom user ID. Otherwise the method returns
        // silently.
        if (userProvider.loggedInUser?.zoomUserId == null ||
            !sdk.isInitialized
        ) {
            return
        }

        val meetingService = sdk.meetingService
        val startMeetingOptions = StartMeetingOptions()
        val clientParam = StartMeetingParamsWithoutLogin()
        clientParam.userType = 2
        // Falls back to the provider name when no user is logged in or getZoomName returns null.
        clientParam.displayName =
            userProvider.loggedInUser?.getZoomName(appointment) ?: appointment.providerName
        clientParam.zoomAccessToken = zak
        clientParam.meetingNo = meetingNo
        meetingService.startMeetingWithParams(this, clientParam, startMeetingOptions)
    }

    private fun joinMeeting(meetingId: String, password: String, token: String?, appointment: Appointment) {
        val sdk = ZoomSDK.getInstance()
        if (!sdk.isInitialized) {
            return
        }

        val meetingService = sdk.meetingService
        val opts = JoinMeetingOptions()
        opts.no_driving_mode = true
        opts.no_dial_in_via_phone = true
        opts.no_dial_out_to_phone = true
        // Bit flags selecting which invite options are offered
        opts.invite_options = 262
        opts.no_meeting_error_message = true
        opts.customer_key = "participant id"
        val params = JoinMeetingParams()
        params.meetingNo = meetingId
        params.password = password
        params.webinarToken = token
        // A display name is set only when there is no webinar token. With a token, displayName is
        // left unset.
        if (token == null) {
            // With no logged-in user, an empty email is passed. If getParticipantName returns
            // null, the participant string resource is used.
            val email = userProvider.loggedInUser?.email ?: ""
            params.displayName =
                appointment.getParticipantName(email) ?: resources.getString(R.string.participant)
        }
        meetingService.joinMeetingWithParams(this, params, opts)
    }

    override fun onMeetingStatusChanged(meetingStatus: MeetingStatus, errorCode: Int, internalErrorCode: Int) {
        // Every other status is ignored.
        if (meetingStatus == MeetingStatus.MEETING_STATUS_DISCONNECTING) { // If left the meeting go back
            // Removing the listener first means status events produced by the leave call are not
            // delivered back to this handler.
            ZoomSDK.getInstance().meetingService.removeListener(this)
            ZoomSDK.getInstance().meetingService.leaveCurrentMeeting(true)

            val intent = Intent()
            // The caller receives back the same appointment it sent in.
            intent.putExtra("Appointment", appointment)
            setResult(RESULT_OK, intent)

            finish()
        }
    }

    /**
     * The listener interface requires this method, and parameter notifications are ignored.
     */
    override fun onMeetingParameterNotification(meetingParameter: MeetingParameter) {

    }

    /**
     * The listener interface requires this method, and expiry of the auth identity is not handled.
     */
    override fun onZoomAuthIdentityExpired() {

    }
}

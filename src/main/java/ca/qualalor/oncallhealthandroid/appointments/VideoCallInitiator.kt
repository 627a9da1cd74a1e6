/*
 * Starts a video call for an appointment through two nested callbacks: the appointment service
 * joins the appointment, then the current user is fetched again and stored in the user provider
 * before a path is chosen from the joined appointment's video provider. Only Zoom and Zoom-pool
 * providers go on to joinZoomCall, which checks for a Zoom URL and the user's Zoom id and then
 * builds an Intent for ZoomSessionActivity that carries the appointment. The caller gets the
 * Intent or a failure holding a localized message only through completion, and past the first
 * provider check each failure is also reported to the monitor.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.UserService
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelEvent
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelSource
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelTracking
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.OnCallAppointment
import ca.qualalor.oncallhealthandroid.models.ownsAppointment
import ca.qualalor.oncallhealthandroid.monitoring.Monitor

import com.qualalor.oncallformkit.models.User
import com.qualalor.oncallformkit.models.VideoProvider

class VideoCallInitiator {
    fun joinCall(appointmentService: AppointmentService,
                 userService: UserService,
                 userProvider: UserProvider,
                 appointment: Appointment,
                 context: Context,
                 source: MixpanelSource.JoinVideoSource,
                 monitor: Monitor,
                 completion: (Result<Intent>) -> Unit) {

        // Fails before any network call when the division has no video provider.
        if (appointment.division.videoProvider == null) {
            completion(Result.failure(Throwable(context.getString(R.string.unsupported_appointment))))
            return
        }

        appointmentService.joinAppointment(appointment.id) {
            // A Result is either a success or holds an exception, so only one of this block and
            // the check below runs, and each callback leads to exactly one completion call.
            if (it.isSuccess) {
                val joinedAppointment = it.getOrThrow()

                userService.fetchCurrentUser { userResult ->
                    if (userResult.isSuccess) {
                        val user = userResult.getOrThrow()
                        // The refreshed user is stored before the Zoom checks, which read
                        // zoomUserId from this object.
                        userProvider.setLoggedInUser(user)
                        // Switches on the appointment the service returned, not on the one passed
                        // in.
                        when (joinedAppointment.division.videoProvider) {
                            VideoProvider.ZOOM,
                            VideoProvider.ZOOM_POOL -> {
                                joinZoomCall(context, appointmentService, user, joinedAppointment, source, monitor, completion)
                            }
                            else -> {
                                monitor.notify(Exception("Division ${joinedAppointment.divisionId} has an unrecognizable video provider."))
                                completion(Result.failure((Throwable((context.getString(R.string.unsupported_appointment))))))
                            }
                        }
                    }

                    if (userResult.exceptionOrNull() != null) {
                        // The id comes from the cached user and is null if no user is logged in.
                        monitor.notify(Exception("Unable to fetch user object for: ${userProvider.loggedInUser?.id}"))
                        completion(Result.failure(Throwable(context.getString(R.string.unexpected_error))))
                    }
                }
            }

            if (it.exceptionOrNull() != null) {
                monitor.notify(Exception("Unable to create room for appointment: ${appointment.id}"))
                completion(Result.failure(Throwable(context.getString(R.string.unexpected_error))))
            }
        }
    }

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    internal fun joinZoomCall(context: Context,
                              appointmentService: AppointmentService,
                              user: User,
                              appointment: Appointment,
                              source: MixpanelSource.JoinVideoSource,
                              monitor: Monitor,
                              completion: (Result<Intent>) -> Unit) {

        // A null resolvedZoomUrl ends joinZoomCall through the non-local return in run; otherwise
        // the URL is not used here.
        appointment.resolvedZoomUrl.takeIf {
            it != null
        } ?: run {
            monitor.notify(Exception("Appointment ${appointment.id} has its division set to either zoom or zoom pool but does not have a zoom url."))
            completion(Result.failure(Throwable(context.getString(R.string.unexpected_error))))
            return
        }

        // Throws ClassCastException if the appointment is not an OnCallAppointment.
        val zoomAppointment = appointment as OnCallAppointment
        // The whole condition is true only when the user owns the appointment and has no
        // zoomUserId; users who do not own it always pass.
        if (user.ownsAppointment(zoomAppointment) && (user.ownsAppointment(zoomAppointment).not() || user.zoomUserId == null)) {
            monitor.notify(Exception("Appointment ${appointment.id} failed pre-condition checks. It is possible that the provider does not have a zoomUserId attached to their user object."))
            completion(Result.failure(Throwable(context.getString(R.string.unexpected_error))))
            return
        }

        completion(Result.success(startCall(Intent(context, ZoomSessionActivity::class.java), appointmentService, appointment, source)))
    }

    private fun startCall(intent: Intent,
                          appointmentService: AppointmentService,
                          appointment: Appointment,
                          source: MixpanelSource.JoinVideoSource): Intent {
        MixpanelTracking.track(MixpanelEvent.joinVideoAppointment(source))
        // The empty callback ignores the logging result, so the Intent is returned without waiting
        // for it.
        appointmentService.logVideoSession(appointment.id) {}
        // The cast throws if the appointment is not Parcelable, and whatever reads this intent has
        // to use the key "Appointment".
        intent.putExtra("Appointment", appointment as Parcelable)
        return intent
    }
}

/*
 * Extension helpers on User and UserProvider for appointment access and display. They cover
 * ownership by provider id, join permission through ownership or participant email, provider
 * lookup, initials, a Zoom display name that may be shortened per division, and a participant's
 * confirmation status.
 */
package ca.qualalor.oncallhealthandroid.models

import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.helpers.orEmpty

import com.qualalor.oncallformkit.models.User

fun User.ownsAppointment(appointment: OnCallAppointment?) = appointment != null && appointment.providerId == this.id
fun User.allowedToJoinAppointment(appointment: Appointment): Boolean {
    if (this.ownsAppointment(appointment)) {
        return true
    }

    // A non-owner may join only when their email equals a participant's email.
    for (participant in appointment.participants) {
        if (participant.email == this.email) {
            return true
        }
    }

    return false
}

fun UserProvider.getProvider(providerId: Int): User? {
    val user = this.loggedInUser

    // The logged-in user is checked first, so it is returned even when it is absent from
    // providers.
    if (user != null && user.id == providerId) {
        return this.loggedInUser
    }

    return this.providers.firstOrNull { it.id == providerId }
}

fun User.getInitials(): String {
    // Takes the first character of each name, e.g. Ana Lee gives AL.
    return this.firstName?.getOrNull(0).orEmpty() + this.lastName?.getOrNull(0).orEmpty()
}

private fun shouldAnonymizeZoomUserInAppointment(user: User?, appointment: Appointment): Boolean {
    if (user != null) {
        // Anonymizing applies only when the user has a membership in the appointment's division
        // and that division's anonymizeZoomUsers feature is true. A missing membership or division
        // gives false.
        val membership = user.memberships?.firstOrNull { it.division.id == appointment.divisionId } ?: return false
        val division = membership.division ?: return false

        return division.features?.anonymizeZoomUsers == true
    }

    return false
}

fun User.getZoomName(appointment: Appointment): String {
    val firstName = this.firstName
    var lastName = this.lastName

    // Only the last name's initial is shown when the division anonymizes Zoom users
    if (shouldAnonymizeZoomUserInAppointment(this, appointment)) {
        // For example, Lee becomes L, so the name reads Ana L. An empty last name becomes null, so
        // only the first name is shown.
        lastName = lastName?.getOrNull(0)?.toString()
    }

    return if (firstName != null && lastName != null) {
        "$firstName $lastName"
    } else if (firstName != null) {
        firstName
    } else if (lastName != null) {
        lastName
    } else {
        ""
    }
}

fun User?.getConfirmationStatus(appointment: Appointment): ConfirmationStatus? {
    // Returns the status of the first participant whose email equals this user's, or null when
    // none matches.
    return appointment.participants.firstOrNull { this?.email == it.email }?.confirmationStatus
}

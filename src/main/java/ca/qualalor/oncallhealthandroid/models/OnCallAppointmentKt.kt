/*
 * Decides whether a user may act as owner of an appointment: direct ownership, or coordinator
 * membership in its division.
 */
package ca.qualalor.oncallhealthandroid.models

import com.qualalor.oncallformkit.models.User

fun OnCallAppointment.isOwnedBy(user: User?): Boolean {
    if (user == null) return false
    val ownsAppointment = user.ownsAppointment(this)
    val hasDivisionAccess = user.isCoordinator && user.memberships.any { it.division.id == divisionId }
    return ownsAppointment || hasDivisionAccess
}

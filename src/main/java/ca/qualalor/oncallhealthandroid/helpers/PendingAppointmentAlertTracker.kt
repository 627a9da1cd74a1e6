/*
 * Records, per user, which pending-appointment alerts (accept or decline) have been seen. Marking
 * an alert writes both a string set and a boolean flag for it, but the check reads only the
 * boolean.
 */
package ca.qualalor.oncallhealthandroid.helpers

import android.content.Context
import android.content.SharedPreferences

import ca.qualalor.oncallhealthandroid.api.UserProvider

class PendingAppointmentAlertTracker(
    val context: Context,
    userProvider: UserProvider,
) {

    /**
     * The file name is fixed when the tracker is built, so a tracker made with no logged-in user
     * uses the id-0 file even after login.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(
            "PendingAppointmentAlertTracker.${userProvider.getLoggedInUser()?.id ?: 0}",
            Context.MODE_PRIVATE
        )

    enum class PendingAppointmentAlertIdentifier(val value: String) {
        ACCEPT("accept"),
        DECLINE("decline")
    }

    fun markAlertAsSeen(identifier: PendingAppointmentAlertIdentifier) {
        // The stored set is copied to a list before it is changed, and the identifier is added
        // only once; the early return happens only if getStringSet yields null.
        val seenAlerts =
            sharedPreferences.getStringSet("seenLearningCards", emptySet())?.toMutableList()
                ?: return

        // Add the identifier if it's not already present
        if (!seenAlerts.contains(identifier.value)) {
            seenAlerts.add(identifier.value)
        }

        sharedPreferences.edit().putStringSet("seenLearningCards", seenAlerts.toSet()).apply()

        // This boolean is the value wasPendingAppointmentAlertSeen reads.
        when (identifier) {
            PendingAppointmentAlertIdentifier.ACCEPT -> {
                sharedPreferences.edit().putBoolean("accept", true).apply()
            }

            PendingAppointmentAlertIdentifier.DECLINE -> {
                sharedPreferences.edit().putBoolean("decline", true).apply()
            }
        }
    }

    fun wasPendingAppointmentAlertSeen(identifier: PendingAppointmentAlertIdentifier): Boolean {
        return when (identifier) {
            PendingAppointmentAlertIdentifier.ACCEPT -> {
                sharedPreferences.getBoolean("accept", false)
            }

            PendingAppointmentAlertIdentifier.DECLINE -> {
                sharedPreferences.getBoolean("decline", false)
            }

            else -> {
                false
            }
        }
    }
}

/*
 * Common shape for appointment kinds; being sealed, all implementations share this module and
 * package.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcelable

sealed interface OnCallAppointment: Parcelable {
    val id: Int
    val url: String?
    val participants: List<Participant>?
    val providerId: Int
    val divisionId: Int
}

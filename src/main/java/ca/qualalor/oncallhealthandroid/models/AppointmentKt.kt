/*
 * Extension helpers on Appointment that turn its stored fields into screen decisions: whether the
 * patient may cancel, how payment went per participant, the cancellation id, past-banner labels
 * and participant text. A user is matched to a participant only by email equality, so a null user
 * matches participants whose email is null. Several helpers choose allParticipants when
 * integrationSystem is GMP and participants otherwise. Every helper reads only the appointment and
 * its arguments, and isCancellable also reads the current time from CalendarUtils.
 */
package ca.qualalor.oncallhealthandroid.models

import android.content.Context
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils
import ca.qualalor.oncallhealthandroid.helpers.addMinutes
import com.qualalor.oncallformkit.models.User

private const val JOINABLE_INTERVAL_BEFORE_AFTER_MINUTES = 10
private const val CREDIBLE = "Credible"
private const val CARELOGIC = "Carelogic"

/**
 * Ensures :
 *   *  the appointment has not been completed
 *   *  is at least one minute before the start time
 */
fun Appointment.isCancellable(calendarUtils: CalendarUtils): Boolean {
    // A null status or an INCOMPLETE status is the only case that passes the first test, since
    // isComplete is true for every other status, PENDING included. The time test is strict: for a
    // 10:00 appointment, 9:58 passes but 9:59 exactly does not.
    val now = calendarUtils.currentDateTime
    return (status == null || !status.isComplete) &&
        isPatientCancellationEnabled &&
        now.before(datetime.addMinutes(-1))
}

fun Appointment.getParticipantsWithFailedPayment(): List<Participant> {
    return participants.filter {
        it.charge?.status == AppointmentChargeStatus.FAILED
    }
}

fun Appointment.didPaymentFailForAnyParticipant(): Boolean =
    participants.any { it.charge?.status == AppointmentChargeStatus.FAILED }

fun Appointment.isUserPaymentSuccessful(user: User?): Boolean {
    // find takes the first participant with a matching email; with none, or no invoice flag, the
    // result is false.
    val participant = participants.find {
        it.email == user?.email
    }
    return participant != null && participant.showInvoice
}

fun Appointment.isThereASuccessfulPayment(): Boolean =
    participants.any { it.showInvoice }

/**
 * When no participant matches, the chain yields null, which is not FAILED, so the result is false.
 */
fun Appointment.didPaymentFailForUser(user: User?): Boolean =
    participants.find { it.email == user?.email }
        ?.charge?.status == AppointmentChargeStatus.FAILED

/**
 * Takes the last non-empty segment after splitting on "/": "cancellations/42/" gives "42" and so
 * 42. A non-numeric last segment or a null cancellation gives null.
 */
val Appointment.cancellationId: Int?
    get() = this.cancellation
        ?.split("/")
        ?.findLast { it.isNotEmpty() }
        ?.toIntOrNull()


/**
 * Requires exactly one entry in allParticipants, so a group appointment never counts as a solo
 * cancellation.
 */
val Appointment.soloAppointmentCancelled: Boolean
    get() = status == AppointmentStatus.PATIENT_CANCELLED && allParticipants.size == 1

fun Appointment.getShouldShowCancelBannerForHost(user: User?): Boolean {
    return (soloAppointmentCancelled || isCancelledByProviderOrCoordinator) &&
        isOwnedBy(user)
}

/**
 * Keeps only the participants whose email equals the user's and joins their names with ", ". With
 * no match, the result is an empty string.
 */
fun Appointment.getParticipantNamesForDisplay(user: User?): String {
    val participantsToUse = when (this.integrationSystem) {
        IntegrationSystem.GMP -> this.allParticipants
        else -> this.participants
    }
    val participantNames = participantsToUse.filter {
        it.email == user?.email
    }.map { it.name }

    return participantNames.joinToString(", ")
}

/**
 * Counts the participants whose email differs from the user's, so with a null user only those with
 * a null email are left out.
 */
fun Appointment.getNumberOfOtherParticipants(user: User?): Int {
    val participantsToUse =  when (this.integrationSystem) {
        IntegrationSystem.GMP -> this.allParticipants
        else -> this.participants
    }
    val filteredParticipants = participantsToUse.filter {
        it.email != user?.email
    }
    return filteredParticipants.count()
}

fun Appointment.getPastBannerLabel(context: Context, user: User?): PastBannerLabel {
    return if (integrationSystem == IntegrationSystem.GMP){
        val participantsToUse =this.allParticipants
        val filteredParticipants = participantsToUse.filter {
            it.email == user?.email
        }

        // all is true on an empty list, so when no participant matches the user the patient branch
        // below is taken first.
        val allPatientsCancelled = filteredParticipants.all {it.cancelledBy == Canceller.PATIENT}
        val allProviderCancelled = filteredParticipants.all {it.cancelledBy == Canceller.PROVIDER}
        val allNoShow = filteredParticipants.all {it.gmpStatus == GmpStatus.NOSHOW}
        when {
            allPatientsCancelled -> PastBannerLabel.Cancelled(context.getString(R.string.patient_cancelled))
            allProviderCancelled -> PastBannerLabel.Cancelled(context.getString(R.string.provider_cancelled))
            allNoShow -> PastBannerLabel.NoShow
            else -> PastBannerLabel.None
        }
    } else {
        // A null status, like any status that is neither COMPLETE nor cancelled, gives None.
        if (status == AppointmentStatus.COMPLETE) PastBannerLabel.Completed
        else if (status?.isCancelled() == true) PastBannerLabel.Cancelled(status.localized(context))
        else PastBannerLabel.None
    }
}

/**
 * EDA always maps to the Carelogic name; GMP depends on gmpEhr. Every other combination yields an
 * empty string.
 */
fun Appointment.getIntegrationName(): String {
    return when (integrationSystem) {
        IntegrationSystem.EDA -> CARELOGIC
        IntegrationSystem.GMP -> when (gmpEhr) {
            GmpEhr.Credible -> CREDIBLE
            GmpEhr.Carelogic -> CARELOGIC
            else -> ""
        }
        else -> ""
    }
}

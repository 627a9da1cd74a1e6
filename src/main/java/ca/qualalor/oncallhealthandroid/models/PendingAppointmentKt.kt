/*
 * Extension helpers for PendingAppointment: one decides whether its discount code cancels the
 * whole product fee, the other converts it into a regular Appointment. The JvmName annotation
 * fixes the class name Java callers use for these top-level members.
 */
@file:JvmName("PendingAppointmentKt")

package ca.qualalor.oncallhealthandroid.models

import com.qualalor.oncallformkit.models.Division
import com.qualalor.oncallformkit.models.User

private const val HUNDRED_PERCENT_DISCOUNT = "1.00"

private const val ZERO_PERCENT_DISCOUNT = "0.00"

/**
 * True for a 100 percent discount, or when the percentage is "0.00" and the fixed amount covers
 * the fee; for example, percentage "0.00", amount "50" and fee 40 gives true. Percentages are
 * compared as exact strings, and a null discountCode gives false.
 */
val PendingAppointment.isProductFeeFullyDiscounted: Boolean
    get() {
        return discountCode?.discountPercentage == HUNDRED_PERCENT_DISCOUNT ||
                (discountCode?.discountPercentage == ZERO_PERCENT_DISCOUNT && discountCode.discountAmount.toFloat() >= product.fee)
    }

/**
 * Both allParticipants and participants are built from the requesters list.
 */
fun PendingAppointment.toRegularAppointment(user: User? = null) = Appointment(
    id = id,
    appointmentType = product.appointmentType,
    allParticipants = requesters.map {
        // A null requiresPaymentInfo becomes false, and the fee is converted with toFloat.
        Participant(
            id = it.id,
            firstName = it.firstName,
            lastName = it.lastName,
            email = it.email,
            phone = it.phone,
            fee = it.fee.toFloat(),
            requiresPaymentInfo = it.requiresPaymentInfo == true,
            url = it.url
        )
    },
    participants = requesters.map {
        // Same mapping as allParticipants, so both lists hold equal entries.
        Participant(
            id = it.id,
            firstName = it.firstName,
            lastName = it.lastName,
            email = it.email,
            phone = it.phone,
            fee = it.fee.toFloat(),
            requiresPaymentInfo = it.requiresPaymentInfo == true,
            url = it.url
        )
    },
    formAssignmentCount = formAssignmentCount,
    datetime = date,
    division = Division(
        id = divisionId,
        name = user?.memberships?.firstOrNull {
            // Name and organization come from the user's first membership in this division;
            // without a user or a match they stay null.
            it.division.id == divisionId
        }?.division?.name,
        organizationName = user?.memberships?.firstOrNull {
            it.division.id == divisionId
        }?.division?.organizationName,
        false,
        null,
        null,
        isActive = true
    ),
    divisionId = divisionId,
    duration = product.duration,
    provider = provider.url ?: "",
    providerDescription = provider.profile.description,
    providerLocalizedDescription = provider.profile.localizedDescription,
    providerName = provider.fullName,
    providerPhoto = provider.profile.photo,
    providerSpecialization = provider.profile.specialization,
    status = status,
    title = product.name,
    fee = product.fee,
    formsRequiresUserAction = formsRequiresUserAction
)

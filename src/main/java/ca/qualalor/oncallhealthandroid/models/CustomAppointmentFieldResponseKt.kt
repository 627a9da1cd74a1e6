/*
 * Reports whether any result is required; null or empty results give false.
 */
@file:JvmName("CustomAppointmentFieldResponseKt")

package ca.qualalor.oncallhealthandroid.models

fun CustomAppointmentFieldResponse.hasAnyRequiredField(): Boolean {
    return this.results?.any { it.isRequired } ?: false
}

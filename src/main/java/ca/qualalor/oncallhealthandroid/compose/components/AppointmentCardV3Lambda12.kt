/*
 * Holds a shared no-argument callback whose body does nothing.
 */
package ca.qualalor.oncallhealthandroid.compose.components

@Suppress("unused")
internal val AppointmentCardV3Lambda12: () -> Unit = {}

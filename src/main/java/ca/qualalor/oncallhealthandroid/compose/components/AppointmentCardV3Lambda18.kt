/*
 * Holds a callback that receives a string callback and never calls it.
 */
package ca.qualalor.oncallhealthandroid.compose.components

@Suppress("unused")
internal val AppointmentCardV3Lambda18: ((String) -> Unit) -> Unit = {}

/*
 * Provides a callback that does nothing, usable wherever a parameterless handler is required.
 */
package ca.qualalor.oncallhealthandroid.compose.components

internal val headerNoOp1: () -> Unit = {}

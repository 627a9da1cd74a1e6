/*
 * Defines a lambda with no body, for handlers that must be present.
 */
package ca.qualalor.oncallhealthandroid.compose.components

internal val headerNoOp5: () -> Unit = {}

/*
 * Holds an empty handler for slots that need a callback but no action.
 */
package ca.qualalor.oncallhealthandroid.compose.components

internal val headerNoOp2: () -> Unit = {}

/*
 * Supplies a parameterless lambda that performs no work when it is invoked.
 */
package ca.qualalor.oncallhealthandroid.compose.components

internal val headerNoOp3: () -> Unit = {}

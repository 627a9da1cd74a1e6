/*
 * Offers an empty callback value; invoking it has no effect at all.
 */
package ca.qualalor.oncallhealthandroid.compose.components

internal val headerNoOp4: () -> Unit = {}

/*
 * Gives every caller a new, independent expanded flag that starts out false.
 */
package ca.qualalor.oncallhealthandroid.compose.appointment.summary

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ExpandedStateInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

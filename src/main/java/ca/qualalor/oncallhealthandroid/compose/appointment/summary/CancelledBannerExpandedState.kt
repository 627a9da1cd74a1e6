/*
 * Function object, private to this file, that creates a new Compose MutableState holding false
 * each time it is invoked.
 */
package ca.qualalor.oncallhealthandroid.compose.appointment.summary

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object CancelledBannerExpandedState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}

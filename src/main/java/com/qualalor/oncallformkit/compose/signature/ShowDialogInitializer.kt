/*
 * Factory that creates a fresh observable Boolean state starting at false, so the dialog begins
 * hidden.
 */
package com.qualalor.oncallformkit.compose.signature

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ShowDialogInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}

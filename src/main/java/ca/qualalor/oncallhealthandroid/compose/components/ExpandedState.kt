/*
 * A function object that creates a fresh expanded flag, initially false, on each invocation.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ExpandedState: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}

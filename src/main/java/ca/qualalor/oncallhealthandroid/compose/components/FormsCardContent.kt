package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable

/**
 * Passes a single space as the value, not the "2" used by formsTaggedCardContent.
 */
internal val formsCardContent: @Composable () -> Unit = {
    NavigationCard(
        title = "Forms",
        value = " "
    )
}

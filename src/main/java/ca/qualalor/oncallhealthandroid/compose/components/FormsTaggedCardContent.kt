package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable

/**
 * Same card as formsCardContent, but with the non-blank value "2".
 */
internal val formsTaggedCardContent: @Composable () -> Unit = {
    NavigationCard(
        title = "Forms",
        value = "2"
    )
}

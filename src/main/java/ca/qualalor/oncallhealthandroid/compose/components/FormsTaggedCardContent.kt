package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable

/**
 * Same card as formsCardContent, but with the non-blank tag "2".
 */
internal val formsTaggedCardContent: @Composable () -> Unit = {
    NavigationCard(
        title = "Forms",
        tag = "2"
    )
}

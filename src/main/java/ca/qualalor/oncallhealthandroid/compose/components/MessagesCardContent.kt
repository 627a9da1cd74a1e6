/*
 * Builds a Messages card with a comments icon at the start and a right-chevron trailing icon.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.R

internal val messagesCardContent: @Composable () -> Unit = {
    NavigationCard(
        title = "Messages",
        iconStart = R.drawable.ic_comments,
        trailingIcon = R.drawable.ic_chevron_right
    )
}

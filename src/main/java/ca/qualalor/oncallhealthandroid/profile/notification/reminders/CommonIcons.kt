/*
 * Groups composable icons shared by the reminder dialogs under one object. Close draws the
 * material close vector, with its content description from string resources and its tint from the
 * current MaterialTheme.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ca.qualalor.oncallhealthandroid.R

/**
 * Icons shared by the reminder dialogs, tinted with the theme's primary colour.
 */
object CommonIcons {
    @Composable
    fun Close(modifier: Modifier = Modifier) {
        // The content description is read by screen readers. Size and click handling come from the
        // caller's modifier.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(R.string.close),
            modifier = modifier,
            tint = MaterialTheme.colors.primary
        )
    }
}

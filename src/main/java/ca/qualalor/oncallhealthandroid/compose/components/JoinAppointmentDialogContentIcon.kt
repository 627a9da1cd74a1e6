/*
 * Draws the close drawable tinted with the theme's primary color, with a null content description,
 * so accessibility services treat it as decorative.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ca.qualalor.oncallhealthandroid.R

@Composable
internal fun JoinAppointmentDialogContentIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = null,
        tint = MaterialTheme.colors.primary
    )
}

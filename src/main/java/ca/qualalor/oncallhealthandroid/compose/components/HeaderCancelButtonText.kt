/*
 * Defines reusable content that shows the localized cancel label in bold 16sp text, tinted with
 * the current theme's primary color.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R

/**
 * The RowScope receiver matches the content slot of Material buttons, so this lambda can be passed
 * directly as their content.
 */
internal val cancelButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.cancel),
        color = MaterialTheme.colors.primary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

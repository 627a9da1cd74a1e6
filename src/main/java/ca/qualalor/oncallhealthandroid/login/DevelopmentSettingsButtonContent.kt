/*
 * Draws the development settings button label as semi-bold text, called like a function through
 * the invoke operator.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Content of the "Development Settings" button.
internal object DevelopmentSettingsButtonContent {
    @Composable
    operator fun invoke(
        buttonScope: RowScope,
    ) {
        // The label is a literal rather than a string resource, and 17.sp follows the user's font
        // scale setting.
        Text(
            text = "Development Settings",
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/*
 * Draws the sign-in help text button label from R.string.sign_in_help, resolved with
 * stringResource during composition, so it follows the current locale and configuration.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R

// Content of the sign-in help text button.
internal object EmailScreenSignInHelpButtonContent {
    @Composable
    operator fun invoke(
        textButtonScope: RowScope,
    ) {
        // Uses the same 17.sp semi-bold style as the Next label, so the screen's button labels
        // look alike.
        Text(
            text = stringResource(id = R.string.sign_in_help),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
